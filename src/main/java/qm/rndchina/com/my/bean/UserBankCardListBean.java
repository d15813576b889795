package qm.rndchina.com.my.bean;

import java.util.List;

import qm.rndchina.com.protocol.ResponseResult;

/**
 * The user's bank cards.
 */
public class UserBankCardListBean extends ResponseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One card: bank name, card number, is_default "1" for a card that is not the default (the list shows
     * any other value, the backend's "2", checked).
     */
    public static class DataBean {
        private String cardid;
        private String kaihuhang;
        private String kahao;
        private String is_default;

        public String getCardid() {
            return cardid;
        }

        public String getKaihuhang() {
            return kaihuhang;
        }

        public String getKahao() {
            return kahao;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
