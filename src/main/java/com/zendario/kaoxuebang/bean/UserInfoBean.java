/*
 * Read-only model of the user-info response: values holds the student's school id, school name and
 * major as strings.
 */
package com.zendario.kaoxuebang.bean;

public class UserInfoBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private String school_id;
        private String school_name;
        private String major;
        public String getSchool_id() { return school_id; }
        public String getSchool_name() { return school_name; }
        public String getMajor() { return major; }
    }
}
