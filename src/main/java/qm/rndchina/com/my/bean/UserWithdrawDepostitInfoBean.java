package qm.rndchina.com.my.bean;

import qm.rndchina.com.protocol.ResponseResult;

/**
 * Withdrawal limits of this month and the card to pay out to.
 */
public class UserWithdrawDepostitInfoBean extends ResponseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * tmoney/tnumber: monthly amount and count; smoney/snumber: what is left of them this month;
     * min_money/max_money: bounds of one withdrawal.
     */
    public static class DataBean {
        private String tmoney;
        private String tnumber;
        private double smoney;
        private int snumber;
        private double min_money;
        private double max_money;
        private UserBankCardListBean.DataBean cardInfo;

        public String getTmoney() {
            return tmoney;
        }

        public String getTnumber() {
            return tnumber;
        }

        public double getSmoney() {
            return smoney;
        }

        public int getSnumber() {
            return snumber;
        }

        public double getMin_money() {
            return min_money;
        }

        public double getMax_money() {
            return max_money;
        }

        public UserBankCardListBean.DataBean getCardInfo() {
            return cardInfo;
        }
    }
}
