/*
 * Read-only model of a credentials response: values.credentials groups an access key id, an access
 * key secret and a security token, each as a string.
 */
package com.zendario.kaoxuebang.bean;

public class TokenBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private CredentialsBean credentials;
        public CredentialsBean getCredentials() { return credentials; }
        public static class CredentialsBean {
            private String accessKeyId;
            private String accessKeySecret;
            private String securityToken;
            public String getAccessKeyId() { return accessKeyId; }
            public String getAccessKeySecret() { return accessKeySecret; }
            public String getSecurityToken() { return securityToken; }
        }
    }
}
