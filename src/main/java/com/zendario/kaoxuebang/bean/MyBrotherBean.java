/*
 * Read-only model of a response whose values carry a list of teacher entries. Each entry holds the
 * teacher's id, chat token, name, starting grade, school, college, major, order count, rating and
 * portrait, all as strings.
 */
package com.zendario.kaoxuebang.bean;

import java.util.List;

public class MyBrotherBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        /**
         * Has no setter and no initial value, so it stays null unless the parsed response fills
         * it. Callers should check for null before iterating.
         */
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public static class ListBean {
            private String teacher_id;
            private String easemob_teacher_token;
            private String teacher_name;
            private String begin_grade;
            private String school_name;
            private String college;
            private String major;
            /**
             * Order count and rating are Strings, not numbers, so any sorting or arithmetic on
             * them needs parsing by the caller first.
             */
            private String order_number;
            private String point;
            private String portrait;
            public String getTeacher_id() { return teacher_id; }
            public String getEasemob_teacher_token() { return easemob_teacher_token; }
            public String getTeacher_name() { return teacher_name; }
            public String getBegin_grade() { return begin_grade; }
            public String getSchool_name() { return school_name; }
            public String getCollege() { return college; }
            public String getMajor() { return major; }
            public String getOrder_number() { return order_number; }
            public String getPoint() { return point; }
            public String getPortrait() { return portrait; }
        }
    }
}
