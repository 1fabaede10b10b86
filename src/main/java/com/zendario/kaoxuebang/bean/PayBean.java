/*
 * Read-only model of a payment-page response: values.info holds the teacher's name, order count,
 * rating, portrait, the price as a string and a list of coupons.
 */
package com.zendario.kaoxuebang.bean;

import java.util.List;

public class PayBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private InfoBean info;
        public InfoBean getInfo() { return info; }
        public static class InfoBean {
            private String teacher_name;
            private String order_number;
            private String point;
            private String portrait;
            private String price;
            /**
             * The elements are typed only as Object, so callers must inspect or cast each one
             * before using it as a coupon.
             */
            private List<Object> coupon_list;
            public String getTeacher_name() { return teacher_name; }
            public String getOrder_number() { return order_number; }
            public String getPoint() { return point; }
            public String getPortrait() { return portrait; }
            public String getPrice() { return price; }
            public List<Object> getCoupon_list() { return coupon_list; }
        }
    }
}
