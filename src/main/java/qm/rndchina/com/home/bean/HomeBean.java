/*
 * Response wrapper whose data field carries a single HomeContextBean grouping the home lists.
 */
package qm.rndchina.com.home.bean;

import qm.rndchina.com.protocol.ResponseResult;

public class HomeBean extends ResponseResult {

    private HomeContextBean data;

    public HomeContextBean getData() {
        return data;
    }

    public void setData(HomeContextBean data) {
        this.data = data;
    }

}
