/*
 * Carries the logged-in user's unread notice count as an int under data; if nothing sets the field
 * it keeps Java's default of 0.
 */
package qm.rndchina.com.home.bean;

import qm.rndchina.com.protocol.ResponseResult;

/**
 * Unread notice count of the logged-in user.
 */
public class UserNoticInfoBean extends ResponseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int notic_1;

        public int getNotic_1() {
            return notic_1;
        }
    }
}
