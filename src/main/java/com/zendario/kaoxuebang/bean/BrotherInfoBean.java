/*
 * Server reply with a short profile under values.info: teacher name, portrait and brief, all
 * strings.
 */
package com.zendario.kaoxuebang.bean;

public class BrotherInfoBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private InfoBean info;
        public InfoBean getInfo() { return info; }
        public static class InfoBean {
            private String teacher_name;
            private String portrait;
            private String brief;
            public String getTeacher_name() { return teacher_name; }
            public String getPortrait() { return portrait; }
            public String getBrief() { return brief; }
        }
    }
}
