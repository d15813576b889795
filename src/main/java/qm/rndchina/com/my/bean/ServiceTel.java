package qm.rndchina.com.my.bean;

import qm.rndchina.com.protocol.ResponseResult;

/**
 * App settings; the app reads the customer service phone.
 */
public class ServiceTel extends ResponseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String config_service_tel;

        public String getConfig_service_tel() {
            return config_service_tel;
        }
    }
}
