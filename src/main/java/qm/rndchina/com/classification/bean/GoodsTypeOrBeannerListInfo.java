/*
 * Describes the sub-category answer as nested classes: code and message come from ResponseResult,
 * data holds banners plus a list of groups, and each group holds its child types. Each level is
 * reached through a getter, from data down to cateList and then to each group's childList.
 */
package qm.rndchina.com.classification.bean;

import java.util.List;

import qm.rndchina.com.home.bean.BannerListBean;
import qm.rndchina.com.protocol.ResponseResult;

/**
 * Banners and grouped child types of one sub-category.
 */
public class GoodsTypeOrBeannerListInfo extends ResponseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerListBean> banerList;
        /**
         * If the answer lacks these lists, the getters return null rather than an empty list.
         */
        private List<CateListBean> cateList;

        public List<BannerListBean> getBanerList() {
            return banerList;
        }

        public List<CateListBean> getCateList() {
            return cateList;
        }

        /**
         * A named group of child types.
         */
        public static class CateListBean {
            private String type_name;
            private List<ChildListBean> childList;

            public String getType_name() {
                return type_name;
            }

            public List<ChildListBean> getChildList() {
                return childList;
            }

            /**
             * A child type; type_pid is the id of its parent type.
             */
            public static class ChildListBean {
                /**
                 * All ids are strings, so matching a child's type_pid to a parent's typeid needs
                 * equals, not ==.
                 */
                private String typeid;
                private String type_pid;
                private String type_name;
                private String type_pic;

                public String getTypeid() {
                    return typeid;
                }

                public String getType_pid() {
                    return type_pid;
                }

                public String getType_name() {
                    return type_name;
                }

                public String getType_pic() {
                    return type_pic;
                }
            }
        }
    }
}
