/*
 * Read-only model of a WeChat pay order response: values carries the fields a pay request needs,
 * namely app id, partner id, prepay id, nonce, timestamp, package and sign, all as strings.
 */
package com.zendario.kaoxuebang.bean;

import com.google.gson.annotations.SerializedName;

public class WxPayBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * "package" is a Java keyword and cannot be a field name, so the field is renamed and this
         * annotation maps it back to the JSON key.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;
        public String getAppid() { return appid; }
        public String getPartnerid() { return partnerid; }
        public String getPrepayid() { return prepayid; }
        public String getNoncestr() { return noncestr; }
        public String getTimestamp() { return timestamp; }
        public String getPackageX() { return packageX; }
        public String getSign() { return sign; }
    }
}
