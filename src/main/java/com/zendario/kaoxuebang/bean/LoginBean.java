/*
 * Server reply to a login: values carries token, easemob_token and easemob_teacher_token, all
 * three as strings.
 */
package com.zendario.kaoxuebang.bean;

public class LoginBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private String token;
        private String easemob_token;
        private String easemob_teacher_token;
        public String getToken() { return token; }
        public String getEasemob_token() { return easemob_token; }
        public String getEasemob_teacher_token() { return easemob_teacher_token; }
    }
}
