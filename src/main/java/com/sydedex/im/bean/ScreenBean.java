/*
 * All rules are strings mapped by name, so values such as age keep the text form the server sent
 * and are not parsed here.
 */
package com.sydedex.im.bean;

import com.sydedex.im.NetWork.Bean.SMResponse;

/**
 * Reply of api/user/get_rule: the filter rules the user saved with api/user/rule_add, under the
 * same names.
 */
public class ScreenBean extends SMResponse<ScreenBean.DataBean> {

    public static class DataBean {
        private String distance;
        private String age;
        private String height;
        private String sex;
        /**
         * Gson reads the key orgin by this field name; renaming the field would leave the value
         * null.
         */
        private String orgin;

        public String getDistance() {
            return distance;
        }

        public String getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public String getSex() {
            return sex;
        }

        public String getOrgin() {
            return orgin;
        }
    }
}
