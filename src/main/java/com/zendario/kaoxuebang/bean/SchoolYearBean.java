/*
 * Read-only model of a response whose values.list is a plain list of strings rather than objects,
 * exposed as the concrete ArrayList type.
 */
package com.zendario.kaoxuebang.bean;

import java.util.ArrayList;

public class SchoolYearBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private ArrayList<String> list;
        public ArrayList<String> getList() { return list; }
    }
}
