/*
 * Holds one company entry as five string fields with plain accessors, and because it is
 * Serializable, entries can be put into an Intent or Bundle.
 */
package qm.rndchina.com.classification.bean;

import java.io.Serializable;

public class CompanyListBean implements Serializable {

    private String companyid;
    private String company_names;
    private String company_pics;
    private String company_desc;
    /**
     * Stored as a String, not a number, so ordering entries by it requires parsing first; it stays
     * null until set.
     */
    private String juli;

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getCompany_pics() {
        return company_pics;
    }

    public void setCompany_pics(String company_pics) {
        this.company_pics = company_pics;
    }

    public String getCompany_names() {
        return company_names;
    }

    public void setCompany_names(String company_names) {
        this.company_names = company_names;
    }

    public String getCompany_desc() {
        return company_desc;
    }

    public void setCompany_desc(String company_desc) {
        this.company_desc = company_desc;
    }


    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

}
