/*
 * Read-only model of a school list response: values.list holds one entry per school, each with its
 * id and school name as strings.
 */
package com.zendario.kaoxuebang.bean;

import java.util.List;

public class SchoolListBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public static class ListBean {
            private String id;
            private String school_name;
            public String getId() { return id; }
            public String getSchool_name() { return school_name; }
        }
    }
}
