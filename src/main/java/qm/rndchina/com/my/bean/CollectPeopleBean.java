/*
 * Carries the user's balance and a list of incoming payments from a server answer. data holds the
 * balance string and the list, and each list item holds the payer's phone, the time and the
 * amount, all as strings.
 */
package qm.rndchina.com.my.bean;

import java.util.List;

import qm.rndchina.com.protocol.ResponseResult;

/**
 * Balance and income records (the withdrawal list api with type 1).
 */
public class CollectPeopleBean extends ResponseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_money;
        private List<MoneyListBean> moneyList;

        public String getUser_money() {
            return user_money;
        }

        public List<MoneyListBean> getMoneyList() {
            return moneyList;
        }

        /**
         * One income: who paid, when (seconds) and how much.
         */
        public static class MoneyListBean {
            private String touser_mobile;
            /**
             * Seconds as a string, so multiply by 1000 before passing it to APIs that take
             * milliseconds; for example "1500000000" becomes 1500000000000 ms.
             */
            private String create_time;
            private String alize_money;

            public String getTouser_mobile() {
                return touser_mobile;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getAlize_money() {
                return alize_money;
            }
        }
    }
}
