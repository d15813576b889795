/*
 * Carries the hot search keywords from a server answer, one keyword string per list item, with
 * getters only.
 */
package qm.rndchina.com.home.bean;

import java.util.List;

import qm.rndchina.com.protocol.ResponseResult;

/**
 * Hot search keywords.
 */
public class Search extends ResponseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String keyword_name;

        public String getKeyword_name() {
            return keyword_name;
        }
    }
}
