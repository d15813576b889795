/*
 * Response wrapper whose DataBean describes one app version: an update flag, a version id and
 * name, a download address, release text, a show flag and a creation time, all held as strings.
 */
package qm.rndchina.com.my.bean;

import qm.rndchina.com.protocol.ResponseResult;

public class VersionBean extends ResponseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder with no logic; every field is a String, so flags such as isupdate and
     * version_isshow must be compared as text by their readers.
     */
    public static class DataBean {
        private String typeid;

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getIsupdate() {
            return isupdate;
        }
        /**
         * Declared below its getter; the order of fields inside a Java class does not affect
         * access, so this placement changes nothing.
         */
        private String isupdate;

        public void setIsupdate(String isupdate) {
            this.isupdate = isupdate;
        }

        private String version_id;
        private String version_name;
        /**
         * Kept as raw text and not checked to be a well-formed address, so callers should validate
         * it before opening it.
         */
        private String version_downurl;
        private String version_content;
        private String version_isshow;
        private String create_time;

        public String getVersion_id() {
            return version_id;
        }

        public void setVersion_id(String version_id) {
            this.version_id = version_id;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getVersion_downurl() {
            return version_downurl;
        }

        public void setVersion_downurl(String version_downurl) {
            this.version_downurl = version_downurl;
        }

        public String getVersion_content() {
            return version_content;
        }

        public void setVersion_content(String version_content) {
            this.version_content = version_content;
        }

        public String getVersion_isshow() {
            return version_isshow;
        }

        public void setVersion_isshow(String version_isshow) {
            this.version_isshow = version_isshow;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
