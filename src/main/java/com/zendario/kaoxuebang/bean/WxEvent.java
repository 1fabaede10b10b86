/*
 * Value object carrying a WeChat result: an int error code and a login code, both set once in the
 * constructor and exposed only through getters.
 */
package com.zendario.kaoxuebang.bean;

public class WxEvent {
    private int errorCode;
    private String loginCode;
    public WxEvent(int errorCode, String loginCode) {
        this.errorCode = errorCode;
        this.loginCode = loginCode;
    }
    public int getErrorCode() { return errorCode; }
    public String getLoginCode() { return loginCode; }
}
