/*
 * Server reply for a balance. values.info carries the total, available and frozen amounts, all
 * kept as strings, so any arithmetic needs parsing first.
 */
package com.zendario.kaoxuebang.bean;

public class BalanceBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private InfoBean info;
        public InfoBean getInfo() { return info; }
        public static class InfoBean {
            private String total_amt;
            private String available_amt;
            private String frozen_amt;
            public String getTotal_amt() { return total_amt; }
            public String getAvailable_amt() { return available_amt; }
            public String getFrozen_amt() { return frozen_amt; }
        }
    }
}
