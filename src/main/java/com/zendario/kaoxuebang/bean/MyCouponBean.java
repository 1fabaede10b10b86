/*
 * Read-only model of a coupon list response: values.list holds one entry per coupon with its id,
 * type, validity, creation time and money, all as strings.
 */
package com.zendario.kaoxuebang.bean;

import java.util.List;

public class MyCouponBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public static class ListBean {
            private String id;
            private String coupon_type;
            private String valid_time;
            private String create_time;
            /**
             * The amount is a String, so any sum or comparison has to parse it first.
             */
            private String money;
            public String getId() { return id; }
            public String getCoupon_type() { return coupon_type; }
            public String getValid_time() { return valid_time; }
            public String getCreate_time() { return create_time; }
            public String getMoney() { return money; }
        }
    }
}
