/*
 * Holds one company banner entry as four string fields with plain getters and setters and no
 * checks, so each field stays null until set. Because it implements Serializable, instances can be
 * put into an Intent or Bundle.
 */
package qm.rndchina.com.classification.bean;

import java.io.Serializable;

public class CompanyInfoBannerListBean implements Serializable {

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
