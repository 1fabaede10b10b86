/*
 * Server reply whose values is a single string, next to BaseBean's code and msg.
 */
package com.zendario.kaoxuebang.bean;

public class AliPayBean extends BaseBean {
    private String values;
    public String getValues() { return values; }
}
