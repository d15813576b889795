/*
 * Response wrapper carrying one RegisterData object in data; MyFragment casts GETUSERINFO replies
 * to this type to read the profile and share fields.
 */
package qm.rndchina.com.my.bean;

import qm.rndchina.com.protocol.ResponseResult;

public class Register  extends ResponseResult {

    private RegisterData data;

    public Register(String code, String msg, RegisterData data) {
        this.data = data;
    }

    public void setData(RegisterData data) {
        this.data = data;
    }

    public RegisterData getData() {
        return data;
    }

}
