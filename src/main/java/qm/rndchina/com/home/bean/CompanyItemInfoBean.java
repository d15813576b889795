/*
 * Holds one company entry as plain strings: id, names, picture reference, brand, first product,
 * and a remark title and description. Each field has a getter and setter with no validation, so
 * any field is null until set. It is the element type of both CompanyListBean.data and
 * HomeContextBean.companyList. SearchAssociateBean.DataBean repeats its companyid and
 * company_names fields in a lighter form. Being Serializable, an entry can be put into an Intent
 * or Bundle as a whole.
 */
package qm.rndchina.com.home.bean;

import java.io.Serializable;

public class CompanyItemInfoBean implements Serializable{

    private String company_remark_title;
    private String company_remark_desc;
    private String companyid;
    private String company_pics;
    private String company_names;
    private String company_product_1;
    private String company_brand;

    public String getCompany_remark_title() {
        return company_remark_title;
    }

    public void setCompany_remark_title(String company_remark_title) {
        this.company_remark_title = company_remark_title;
    }

    public String getCompany_remark_desc() {
        return company_remark_desc;
    }

    public void setCompany_remark_desc(String company_remark_desc) {
        this.company_remark_desc = company_remark_desc;
    }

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

    public String getCompany_product_1() {
        return company_product_1;
    }

    public void setCompany_product_1(String company_product_1) {
        this.company_product_1 = company_product_1;
    }

    public String getCompany_brand() {
        return company_brand;
    }

    public void setCompany_brand(String company_brand) {
        this.company_brand = company_brand;
    }
}
