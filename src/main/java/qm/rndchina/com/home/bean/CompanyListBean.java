/*
 * Response wrapper whose data field carries a list of company entries alongside whatever
 * ResponseResult itself holds.
 */
package qm.rndchina.com.home.bean;

import java.util.List;

import qm.rndchina.com.protocol.ResponseResult;

public class CompanyListBean extends ResponseResult{
    private List<CompanyItemInfoBean> data;

    public List<CompanyItemInfoBean> getData() {
        return data;
    }

    public void setData(List<CompanyItemInfoBean> data) {
        this.data = data;
    }
}
