/*
 * Server reply with entries under values.list. Each entry has its type as an int and as a display
 * name, a creation time and an amount kept as a string.
 */
package com.zendario.kaoxuebang.bean;

import java.util.List;

public class BillHistoryBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public static class ListBean {
            private String detail_type_name;
            private String create_time;
            private int detail_type;
            private String money;
            public String getDetail_type_name() { return detail_type_name; }
            public String getCreate_time() { return create_time; }
            public int getDetail_type() { return detail_type; }
            public String getMoney() { return money; }
        }
    }
}
