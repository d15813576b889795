/*
 * Holds the branch office list from a server answer. Each office has a name, address, phone and
 * position, and the class only offers getters.
 */
package qm.rndchina.com.home.bean;

import java.util.List;

import qm.rndchina.com.protocol.ResponseResult;

/**
 * Branch offices shown on the map.
 */
public class BranchOfficeLocationList extends ResponseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One office; company_lng_lat is "lng,lat".
     */
    public static class DataBean {
        private String company_names;
        private String company_addresss;
        private String company_tel;
        /**
         * Both coordinates share one string, so a reader must split it on the comma, longitude
         * first; for example "121.47,31.23" gives longitude 121.47 and latitude 31.23.
         */
        private String company_lng_lat;

        public String getCompany_names() {
            return company_names;
        }

        public String getCompany_addresss() {
            return company_addresss;
        }

        public String getCompany_tel() {
            return company_tel;
        }

        public String getCompany_lng_lat() {
            return company_lng_lat;
        }
    }
}
