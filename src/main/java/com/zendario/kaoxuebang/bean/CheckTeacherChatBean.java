/*
 * Server reply with the same values as CheckChatBean, minus has_commented and order_no: left_time,
 * the access_voice and privilege flags, portrait and name.
 */
package com.zendario.kaoxuebang.bean;

public class CheckTeacherChatBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private String left_time;
        private boolean access_voice;
        private boolean privilege;
        private String portrait;
        private String name;
        public String getLeft_time() { return left_time; }
        public boolean isAccess_voice() { return access_voice; }
        public boolean isPrivilege() { return privilege; }
        public String getPortrait() { return portrait; }
        public String getName() { return name; }
    }
}
