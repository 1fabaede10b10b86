/*
 * Read-only model of a notice list response: values.list holds one entry per pushed message,
 * giving its push type, text content and creation time as strings.
 */
package com.zendario.kaoxuebang.bean;

import java.util.List;

public class NoticeBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public static class ListBean {
            private String push_type;
            private String content;
            private String create_time;
            public String getPush_type() { return push_type; }
            public String getContent() { return content; }
            public String getCreate_time() { return create_time; }
        }
    }
}
