/*
 * Read-only model of an order response whose values can carry up to three lists of the same entry
 * type. Each entry holds order number, status, type, price, pay time, a comment flag, the
 * teacher's identity and chat token, and the customer's name and chat token.
 */
package com.zendario.kaoxuebang.bean;

import java.util.List;

public class OrderBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        /**
         * Any of the three lists may be null when the response omits it, since none has an initial
         * value.
         */
        private List<ListBean> list;
        private List<ListBean> ongoing_list;
        private List<ListBean> end_list;
        public List<ListBean> getList() { return list; }
        public List<ListBean> getOngoing_list() { return ongoing_list; }
        public List<ListBean> getEnd_list() { return end_list; }
        public static class ListBean {
            private String order_no;
            /**
             * Unlike most fields here this is an int, so an unset value reads as 0 rather than
             * null.
             */
            private int order_status;
            private String order_type;
            private String order_price;
            private String pay_time;
            /**
             * Also an int, so it reads 0 when the response never set it.
             */
            private int has_commented;
            private String portrait;
            private String teacher_id;
            private String teacher_name;
            /**
             * Two separate chat tokens per order, one for the teacher side and one for the
             * customer side.
             */
            private String easemob_teacher_token;
            private String customer_name;
            private String easemob_token;
            public String getOrder_no() { return order_no; }
            public int getOrder_status() { return order_status; }
            public String getOrder_type() { return order_type; }
            public String getOrder_price() { return order_price; }
            public String getPay_time() { return pay_time; }
            public int getHas_commented() { return has_commented; }
            public String getPortrait() { return portrait; }
            public String getTeacher_id() { return teacher_id; }
            public String getTeacher_name() { return teacher_name; }
            public String getEasemob_teacher_token() { return easemob_teacher_token; }
            public String getCustomer_name() { return customer_name; }
            public String getEasemob_token() { return easemob_token; }
        }
    }
}
