/*
 * Response wrapper whose data field holds a list of CompanyListBean entries, alongside whatever
 * ResponseResult itself carries.
 */
package qm.rndchina.com.my.bean;

import java.util.List;

import qm.rndchina.com.classification.bean.CompanyListBean;
import qm.rndchina.com.protocol.ResponseResult;

public class MyCollectBean extends ResponseResult {

    /**
     * Null until set, so callers should check it before iterating.
     */
    private List<CompanyListBean> data;
    public List<CompanyListBean> getData() {
        return data;
    }

    public void setData(List<CompanyListBean> data) {
        this.data = data;
    }

}
