/*
 * Server reply whose values.list entries reuse every field of HomeBean's TeacherListBean
 * unchanged, through an empty subclass.
 */
package com.zendario.kaoxuebang.bean;

import java.util.List;

public class FindBrotherBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public static class ListBean extends HomeBean.ValuesBean.TeacherListBean {
        }
    }
}
