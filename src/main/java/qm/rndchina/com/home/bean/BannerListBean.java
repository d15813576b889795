/*
 * Holds one carousel banner entry as strings: an id, a type, a title, a picture reference and
 * content text, each with a plain getter and setter and no checks, so an unset field stays null.
 * Being Serializable, an entry can be passed whole where Java serialization is required, such as
 * Intent extras.
 */
package qm.rndchina.com.home.bean;

import java.io.Serializable;

public class BannerListBean implements Serializable {

    private String bannid;
    private String bann_type;
    private String bann_title;
    private String bann_pics;
    private String bann_content;

    public String getBannid() {
        return bannid;
    }

    public void setBannid(String bannid) {
        this.bannid = bannid;
    }

    public String getBann_type() {
        return bann_type;
    }

    public void setBann_type(String bann_type) {
        this.bann_type = bann_type;
    }

    public String getBann_title() {
        return bann_title;
    }

    public void setBann_title(String bann_title) {
        this.bann_title = bann_title;
    }

    public String getBann_pics() {
        return bann_pics;
    }

    public void setBann_pics(String bann_pics) {
        this.bann_pics = bann_pics;
    }

    public String getBann_content() {
        return bann_content;
    }

    public void setBann_content(String bann_content) {
        this.bann_content = bann_content;
    }
}
