package qm.rndchina.com.classification.bean;

import qm.rndchina.com.protocol.ResponseResult;

/**
 * Answer of the collect toggle: status 1 now collected, 0 removed.
 */
public class CollectBean extends ResponseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
