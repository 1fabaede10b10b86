/*
 * Server reply for the home screen. Under values come a version string, share_info with title, url
 * and desc, a banner list with image and target urls and a title, and a teacher list.
 * TeacherListBean is also the row type of FindBrotherBean's list through a subclass, so a field
 * added to it shows up in both replies.
 */
package com.zendario.kaoxuebang.bean;

import java.util.List;

public class HomeBean extends BaseBean {
    private ValuesBean values;
    public ValuesBean getValues() { return values; }
    public static class ValuesBean {
        /**
         * version is kept as a plain string; nothing here compares or parses it.
         */
        private String version;
        private ShareInfoBean share_info;
        private List<BannerListBean> banner_list;
        private List<TeacherListBean> teacher_list;
        public String getVersion() { return version; }
        public ShareInfoBean getShare_info() { return share_info; }
        public List<BannerListBean> getBanner_list() { return banner_list; }
        public List<TeacherListBean> getTeacher_list() { return teacher_list; }
        public static class ShareInfoBean {
            private String title;
            private String url;
            private String desc;
            public String getTitle() { return title; }
            public String getUrl() { return url; }
            public String getDesc() { return desc; }
        }
        public static class BannerListBean {
            private String image_url;
            private String target_url;
            private String title;
            public String getImage_url() { return image_url; }
            public String getTarget_url() { return target_url; }
            public String getTitle() { return title; }
        }
        /**
         * Every field is a String, id, order_number and point included. easemob_teacher_token is
         * carried in each row next to the display fields.
         */
        public static class TeacherListBean {
            private String id;
            private String easemob_teacher_token;
            private String teacher_name;
            private String begin_grade;
            private String school_name;
            private String college;
            private String major;
            private String order_number;
            private String point;
            private String portrait;
            public String getId() { return id; }
            public String getEasemob_teacher_token() { return easemob_teacher_token; }
            public String getTeacher_name() { return teacher_name; }
            public String getBegin_grade() { return begin_grade; }
            public String getSchool_name() { return school_name; }
            public String getCollege() { return college; }
            public String getMajor() { return major; }
            public String getOrder_number() { return order_number; }
            public String getPoint() { return point; }
            public String getPortrait() { return portrait; }
        }
    }
}
