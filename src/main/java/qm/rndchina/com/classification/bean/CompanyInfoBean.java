/*
 * Models a company-detail response. The top object adds one data payload to whatever
 * ResponseResult carries, and that payload pairs one company record with a list of banner entries.
 * All accessors are plain field reads and writes with no validation or copying, so a list that is
 * set is the same list handed back. The nested classes are static, so they can be built without an
 * outer instance.
 */
package qm.rndchina.com.classification.bean;

import java.util.List;

import qm.rndchina.com.protocol.ResponseResult;

public class CompanyInfoBean extends ResponseResult{

    /**
     * Stays null until setData is called, so callers must null-check it before reaching
     * companyList or banerList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the top-level bean classes, this class and its nested classes do not implement
     * Serializable, so as they stand they cannot be placed in an Intent or Bundle as Serializable
     * extras.
     */
    public static class DataBean {

        private CompanyListBean companyList;
        /**
         * Typed with the top-level CompanyInfoBannerListBean rather than the nested BanerListBean
         * below, so items read from it can be passed on as Serializable.
         */
        private List<CompanyInfoBannerListBean> banerList;

        public CompanyListBean getCompanyList() {
            return companyList;
        }

        public void setCompanyList(CompanyListBean companyList) {
            this.companyList = companyList;
        }

        /**
         * Returns the stored list itself, which may be null, so edits made through it change this
         * object's state.
         */
        public List<CompanyInfoBannerListBean> getBanerList() {
            return banerList;
        }

        public void setBanerList(List<CompanyInfoBannerListBean> banerList) {
            this.banerList = banerList;
        }

        /**
         * A flat record of company details in which every field is a String except iscollect; its
         * getters and setters are direct field access.
         */
        public static class CompanyListBean {

            private String company_desc;
            private String company_addresss;
            private String companyid;
            private String company_names;
            private String company_brand;
            private String company_product_1;
            /**
             * As the only int field it reads 0 until set, while the String fields read null.
             */
            private int iscollect;
            /**
             * Kept as one raw String; nothing here splits or parses it, so any format checks fall
             * to the caller.
             */
            private String company_lng_lat;

            private String company_weixin;
            private String company_tel;
            private String company_qrcode;

            private String company_username1;
            private String company_mobile;
            /**
             * Held as a String rather than a number, so sorting or arithmetic needs the caller to
             * parse it first.
             */
            private String distance;


            public String getCompanyid() {
                return companyid;
            }

            public void setCompanyid(String companyid) {
                this.companyid = companyid;
            }

            public String getCompany_brand() {
                return company_brand;
            }

            public void setCompany_brand(String company_brand) {
                this.company_brand = company_brand;
            }

            public String getCompany_names() {
                return company_names;
            }

            public void setCompany_names(String company_names) {
                this.company_names = company_names;
            }

            public String getCompany_product_1() {
                return company_product_1;
            }

            public void setCompany_product_1(String company_product_1) {
                this.company_product_1 = company_product_1;
            }

            public String getCompany_desc() {
                return company_desc;
            }

            public void setCompany_desc(String company_desc) {
                this.company_desc = company_desc;
            }

            public String getCompany_tel() {
                return company_tel;
            }

            public void setCompany_tel(String company_tel) {
                this.company_tel = company_tel;
            }

            public String getCompany_weixin() {
                return company_weixin;
            }

            public void setCompany_weixin(String company_weixin) {
                this.company_weixin = company_weixin;
            }

            public String getCompany_qrcode() {
                return company_qrcode;
            }

            public void setCompany_qrcode(String company_qrcode) {
                this.company_qrcode = company_qrcode;
            }

            public String getCompany_addresss() {
                return company_addresss;
            }

            public void setCompany_addresss(String company_addresss) {
                this.company_addresss = company_addresss;
            }

            public String getCompany_lng_lat() {
                return company_lng_lat;
            }

            public void setCompany_lng_lat(String company_lng_lat) {
                this.company_lng_lat = company_lng_lat;
            }

            public int getIscollect() {
                return iscollect;
            }

            public void setIscollect(int iscollect) {
                this.iscollect = iscollect;
            }

            public String getCompany_username1() {
                return company_username1;
            }

            public void setCompany_username1(String company_username1) {
                this.company_username1 = company_username1;
            }

            public String getCompany_mobile() {
                return company_mobile;
            }

            public void setCompany_mobile(String company_mobile) {
                this.company_mobile = company_mobile;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }

        /**
         * Has the same four string fields as CompanyInfoBannerListBean but is a separate type, so
         * instances of the two cannot be assigned to one another.
         */
        public static class BanerListBean {

            private String picsid;
            private String companyid;
            private String pics_big;
            private String pics_video_url;

            public String getPicsid() {
                return picsid;
            }

            public void setPicsid(String picsid) {
                this.picsid = picsid;
            }

            public String getCompanyid() {
                return companyid;
            }

            public void setCompanyid(String companyid) {
                this.companyid = companyid;
            }

            public String getPics_big() {
                return pics_big;
            }

            public void setPics_big(String pics_big) {
                this.pics_big = pics_big;
            }

            public String getPics_video_url() {
                return pics_video_url;
            }

            public void setPics_video_url(String pics_video_url) {
                this.pics_video_url = pics_video_url;
            }
        }
    }
}
