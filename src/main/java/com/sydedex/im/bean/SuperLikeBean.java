/*
 * Here data is read on a failure reply: when status is 9001, conf lists the options to offer.
 */
package com.sydedex.im.bean;

import com.sydedex.im.NetWork.Bean.SMResponse;

import java.util.List;

/**
 * Reply of api/user/favourite_add. When it fails with status 9001 the user has to pay first, and
 * data holds the price options.
 */
public class SuperLikeBean extends SMResponse<SuperLikeBean.DataBean> {

    public static class DataBean {
        /**
         * Null when the reply carries no conf; the entries keep the server's order.
         */
        private List<ConfBean> conf;

        public List<ConfBean> getConf() {
            return conf;
        }

        /**
         * One price option: num items for price yuan.
         */
        public static class ConfBean {
            private int num;
            private String price;

            public int getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
