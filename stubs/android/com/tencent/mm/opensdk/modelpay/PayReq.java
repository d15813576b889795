// Stand-in for WeChat's PayReq: the order fields the app fills in.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
