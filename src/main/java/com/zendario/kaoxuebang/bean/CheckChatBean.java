/*
 * Server reply for a chat check. values holds left_time as a string, three flags (access_voice,
 * privilege, has_commented), and the order number, portrait and name. The boolean getters use the
 * is prefix.
 */
package com.zendario.kaoxuebang.bean;

public class CheckChatBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private String left_time;
        private boolean access_voice;
        private boolean privilege;
        private boolean has_commented;
        private String order_no;
        private String portrait;
        private String name;
        public String getLeft_time() { return left_time; }
        public boolean isAccess_voice() { return access_voice; }
        public boolean isPrivilege() { return privilege; }
        public boolean isHas_commented() { return has_commented; }
        public String getOrder_no() { return order_no; }
        public String getPortrait() { return portrait; }
        public String getName() { return name; }
    }
}
