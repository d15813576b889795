/*
 * Holds the user as the account answers return it: id, token, name, phone, picture, gender, a
 * message setting and four share fields. All fields are strings with getters only, and the class
 * is Serializable so it can be put into an Intent or Bundle.
 */
package qm.rndchina.com.my.bean;

import java.io.Serializable;

/**
 * The user as login, register, bind and user info answer it; the share fields feed the
 * share board on the My tab.
 */
public class RegisterData implements Serializable {

    private String userid;
    /**
     * The logout in Setup_Activity empties the stored "token" preference, not this object.
     */
    private String token;
    private String user_username;
    private String user_mobile;
    private String user_pics;
    private String user_gender;
    private String user_ismessage;
    private String shareCon;
    private String shareTit;
    private String shareUrl;
    private String sharePic;

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }

    public String getUser_username() {
        return user_username;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_pics() {
        return user_pics;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public String getUser_ismessage() {
        return user_ismessage;
    }

    public String getShareCon() {
        return shareCon;
    }

    public String getShareTit() {
        return shareTit;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSharePic() {
        return sharePic;
    }
}
