/*
 * Read-only model of the user-centre response: values holds the customer name, portrait, coupon
 * count as a string, and a teacher status.
 */
package com.zendario.kaoxuebang.bean;

public class UserCenterBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private String customerName;
        /**
         * An int, so it reads 0 when the response did not set it, while the String fields read
         * null.
         */
        private int teacher_status;
        private String portrait;
        private String couponCount;
        public String getCustomerName() { return customerName; }
        public int getTeacher_status() { return teacher_status; }
        public String getPortrait() { return portrait; }
        public String getCouponCount() { return couponCount; }
    }
}
