package qm.rndchina.com.classification.bean;

import java.util.List;

import qm.rndchina.com.home.bean.BannerListBean;
import qm.rndchina.com.protocol.ResponseResult;

/**
 * One page of companies (by sub-category or keyword) with the banners shown above them.
 */
public class CompanyListInfoBean extends ResponseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerListBean> banerList;
        private List<CompanyListBean> companyList;

        public List<BannerListBean> getBanerList() {
            return banerList;
        }

        public List<CompanyListBean> getCompanyList() {
            return companyList;
        }
    }
}
