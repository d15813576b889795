/*
 * Response wrapper for search suggestions. Its data field holds a list of DataBean entries, each
 * with a company id, company names and a juli string. SearchAssociateAdapter shows company_names
 * for each entry and hands that same string to its listener on tap.
 */
package qm.rndchina.com.home.bean;

import java.util.List;

import qm.rndchina.com.protocol.ResponseResult;

public class SearchAssociateBean extends ResponseResult{

    private List<DataBean> data;



    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * All fields are strings, so juli is kept as text with no numeric parsing.
     */
    public static class DataBean {
        private String companyid;
        private String company_names;
        private String juli;

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getCompany_names() {
            return company_names;
        }

        public void setCompany_names(String company_names) {
            this.company_names = company_names;
        }

        public String getJuli() {
            return juli;
        }

        public void setJuli(String juli) {
            this.juli = juli;
        }
    }
}
