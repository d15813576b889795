/*
 * Holds the message list answer in nested classes whose fields match the answer's keys: the outer
 * object, its data object, and one ListBean per message.
 */
package qm.rndchina.com.backBean;

import java.util.List;

/**
 * Message server list answer: code 1 is success, data.list holds one page of messages.
 */
public class MessageQueryRequest {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One message. content may hold three "|"-separated parts; status 0 is unread, 1 read.
         */
        public static class ListBean {
            private int id;
            private String title;
            private String content;
            private String createtimetext;
            private int status;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetimetext() {
                return createtimetext;
            }

            public int getStatus() {
                return status;
            }

            /**
             * This is the only setter, so a caller can change a message's status, e.g. from 0 to
             * 1, in the list it already holds.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
