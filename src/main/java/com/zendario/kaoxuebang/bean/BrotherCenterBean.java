/*
 * Server reply with one info object under values: teacher name, portrait, school, college, major
 * and begin_grade, plus point, order_number and balance. Every field, the numeric ones included,
 * is a String, so callers show them as they are or parse them.
 */
package com.zendario.kaoxuebang.bean;

public class BrotherCenterBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private InfoBean info;
        public InfoBean getInfo() { return info; }
        /**
         * Same fields as HomeBean's TeacherListBean, without id and easemob_teacher_token but with
         * balance.
         */
        public static class InfoBean {
            private String teacher_name;
            private String portrait;
            private String school_name;
            private String college;
            private String major;
            private String begin_grade;
            private String point;
            private String order_number;
            private String balance;
            public String getTeacher_name() { return teacher_name; }
            public String getPortrait() { return portrait; }
            public String getSchool_name() { return school_name; }
            public String getCollege() { return college; }
            public String getMajor() { return major; }
            public String getBegin_grade() { return begin_grade; }
            public String getPoint() { return point; }
            public String getOrder_number() { return order_number; }
            public String getBalance() { return balance; }
        }
    }
}
