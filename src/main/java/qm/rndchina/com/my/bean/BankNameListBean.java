package qm.rndchina.com.my.bean;

import java.io.Serializable;
import java.util.List;

import qm.rndchina.com.protocol.ResponseResult;

/**
 * Banks to pick from when adding a card.
 */
public class BankNameListBean extends ResponseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One bank; Serializable so the picked one goes back in an Intent.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String bank_title;

        public String getId() {
            return id;
        }

        public String getBank_title() {
            return bank_title;
        }
    }
}
