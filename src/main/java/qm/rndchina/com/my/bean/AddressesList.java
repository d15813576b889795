/*
 * Holds a server answer listing the user's delivery addresses. Each entry carries its id, contact
 * name and phone, postcode, street detail, the province, city and district each as an id and name
 * pair, and the default flag. The fields have getters only.
 */
package qm.rndchina.com.my.bean;

import java.io.Serializable;
import java.util.List;

import qm.rndchina.com.protocol.ResponseResult;

/**
 * The user's delivery addresses.
 */
public class AddressesList extends ResponseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One address; Serializable so the edit screen gets it in a Bundle. is_default "1" marks
     * the default one.
     */
    public static class DataBean implements Serializable {
        private String addressid;
        private String addr_name;
        private String addr_mobile;
        private String addr_postcode;
        private String addr_detail;
        /**
         * Each of the three region levels comes as an id beside its name, such as province_id with
         * province_name; when one of a pair changes, the other must change with it.
         */
        private String province_id;
        private String province_name;
        private String city_id;
        private String city_name;
        private String area_id;
        private String area_name;
        /**
         * This is a string, not a boolean: compare it with "1", because null and every other value
         * mean not default.
         */
        private String is_default;

        public String getAddressid() {
            return addressid;
        }

        public String getAddr_name() {
            return addr_name;
        }

        public String getAddr_mobile() {
            return addr_mobile;
        }

        public String getAddr_postcode() {
            return addr_postcode;
        }

        public String getAddr_detail() {
            return addr_detail;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
