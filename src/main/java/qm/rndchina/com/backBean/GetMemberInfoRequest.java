package qm.rndchina.com.backBean;

/**
 * Member lookup answer, read at its top level. user_expire_time is in seconds; a time in the
 * past means not a member.
 */
public class GetMemberInfoRequest {

    private String user_expire_time;
    private String company_name;
    private String user_username;
    private String user_mobile;
    private String company_addr;

    public String getUser_expire_time() {
        return user_expire_time;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getUser_username() {
        return user_username;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getCompany_addr() {
        return company_addr;
    }
}
