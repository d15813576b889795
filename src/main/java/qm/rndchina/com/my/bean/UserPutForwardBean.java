/*
 * Response wrapper for a user money record. Its data holds a DataBean with a user_money string and
 * a list of MoneyListBean rows, and each row describes one draw entry with its amount, card,
 * refund and operation details. The nested classes are plain holders with no logic, so any checks
 * on the values are left to the code that reads them. Every amount and time is kept as text, so
 * readers must parse it before doing arithmetic or comparing dates.
 */
package qm.rndchina.com.my.bean;

import java.util.List;

import qm.rndchina.com.protocol.ResponseResult;

public class UserPutForwardBean extends ResponseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so instances need no enclosing UserPutForwardBean object and can be built
     * on their own.
     */
    public static class DataBean {

        /**
         * Kept as a String, for example "12.50", so it can be shown without formatting; any
         * conversion must allow for text that is not a number, which would fail a numeric parse.
         */
        private String user_money;

        /**
         * Null when unset; a null list and an empty list are separate cases for callers to handle.
         */
        private List<MoneyListBean> moneyList;

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        public List<MoneyListBean> getMoneyList() {
            return moneyList;
        }

        public void setMoneyList(List<MoneyListBean> moneyList) {
            this.moneyList = moneyList;
        }

        /**
         * One row of moneyList; like DataBean it is static, so it can exist without an outer
         * instance.
         */
        public static class MoneyListBean {

            private String drawid;
            /**
             * Typed Object rather than String, so it can hold whatever value it is given,
             * including null or a number; callers must check the runtime type before casting.
             */
            private Object schoolid;
            private Object schoolareaid;
            private String userid;
            private String trade_sn;
            /**
             * Amount as text, for example "100.00"; parse it, for instance with BigDecimal, before
             * summing rows so decimals are not lost to double rounding.
             */
            private String draw_money;
            private String draw_name;
            private String cardid;
            private String draw_bandcard;
            private String draw_bandname;
            /**
             * Status values are held as strings, so comparisons must use equals on the text, not
             * numeric ==.
             */
            private String refund_status;
            private String refund_note;
            private String status;
            private String operation_id;
            /**
             * Object-typed like schoolid, so readers need an instanceof check before treating it
             * as text.
             */
            private Object operation_name;

            /**
             * The getter and setter names follow the field name letter for letter, so renaming the
             * field means renaming both accessors too.
             */
            private String opercation_desc;

            private String opercation_time;

            /**
             * Times are plain strings whose format is set by whoever fills the object, so check
             * the format before parsing.
             */
            private String create_time;

            private String update_time;

            public String getDrawid() {
                return drawid;
            }

            public void setDrawid(String drawid) {
                this.drawid = drawid;
            }

            public Object getSchoolid() {
                return schoolid;
            }

            public void setSchoolid(Object schoolid) {
                this.schoolid = schoolid;
            }

            public Object getSchoolareaid() {
                return schoolareaid;
            }

            public void setSchoolareaid(Object schoolareaid) {
                this.schoolareaid = schoolareaid;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getTrade_sn() {
                return trade_sn;
            }

            public void setTrade_sn(String trade_sn) {
                this.trade_sn = trade_sn;
            }

            public String getDraw_money() {
                return draw_money;
            }

            public void setDraw_money(String draw_money) {
                this.draw_money = draw_money;
            }

            public String getDraw_name() {
                return draw_name;
            }

            public void setDraw_name(String draw_name) {
                this.draw_name = draw_name;
            }

            public String getCardid() {
                return cardid;
            }

            public void setCardid(String cardid) {
                this.cardid = cardid;
            }

            public String getDraw_bandcard() {
                return draw_bandcard;
            }

            public void setDraw_bandcard(String draw_bandcard) {
                this.draw_bandcard = draw_bandcard;
            }

            public String getDraw_bandname() {
                return draw_bandname;
            }

            public void setDraw_bandname(String draw_bandname) {
                this.draw_bandname = draw_bandname;
            }

            public String getRefund_status() {
                return refund_status;
            }

            public void setRefund_status(String refund_status) {
                this.refund_status = refund_status;
            }

            public String getRefund_note() {
                return refund_note;
            }

            public void setRefund_note(String refund_note) {
                this.refund_note = refund_note;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOperation_id() {
                return operation_id;
            }

            public void setOperation_id(String operation_id) {
                this.operation_id = operation_id;
            }

            public Object getOperation_name() {
                return operation_name;
            }

            public void setOperation_name(Object operation_name) {
                this.operation_name = operation_name;
            }

            public String getOpercation_desc() {
                return opercation_desc;
            }

            public void setOpercation_desc(String opercation_desc) {
                this.opercation_desc = opercation_desc;
            }

            public String getOpercation_time() {
                return opercation_time;
            }

            public void setOpercation_time(String opercation_time) {
                this.opercation_time = opercation_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }
        }
    }
}
