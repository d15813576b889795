/*
 * Groups the home payload into five lists: activity entries, notices, carousel banners, categories
 * and companies. Each list has a getter and setter and stays null until set. Three nested static
 * classes describe the element types of the activity, notice and category lists. Banners and
 * companies reuse BannerListBean and CompanyItemInfoBean. A fourth nested class, activityList,
 * describes a fuller article record with creation time, rich-text content and a web page address.
 */
package qm.rndchina.com.home.bean;

import java.util.List;

public class HomeContextBean {
    /**
     * The element type is the nested ActivityListBean, not the similarly named nested class
     * activityList further down.
     */
    private List<ActivityListBean> activityList;

    /**
     * Each notice entry carries an id, a title and a web page address.
     */
    private List<NoticeListBean> noticeList;

      /**
     *  banerList当前轮播图数据
     */

    private List<BannerListBean> banerList;

      /**
     *'类别列表数据'
     */

    private List<CategoryListBean> categoryList;

    /**
     * Shares its element type with CompanyListBean.data.
     */
    private List<CompanyItemInfoBean> companyList;

    public List<BannerListBean> getBanerList() {
        return banerList;
    }

    public void setBanerList(List<BannerListBean> banerList) {
        this.banerList = banerList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }


    public List<NoticeListBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeListBean> noticeList) {
        this.noticeList = noticeList;
    }

    public List<CompanyItemInfoBean> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<CompanyItemInfoBean> companyList) {
        this.companyList = companyList;
    }

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityListBean> activityList) {
        this.activityList = activityList;
    }

    /**
     * One activity entry: picture reference, id, title, type id and news_minxid, all kept as
     * strings with no conversion or checks.
     */
    public static class ActivityListBean {
        private String news_pics;
        private String newsid;
        private String news_title;
        private String news_typeid;
        private String news_minxid;


        public String getNews_pics() {
            return news_pics;
        }

        public void setNews_pics(String news_pics) {
            this.news_pics = news_pics;
        }

        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getNews_typeid() {
            return news_typeid;
        }

        public void setNews_typeid(String news_typeid) {
            this.news_typeid = news_typeid;
        }


        public String getNews_minxid() {
            return news_minxid;
        }

        public void setNews_minxid(String news_minxid) {
            this.news_minxid = news_minxid;
        }

    }

    /**
     * One notice entry: id, title and webview_url. The setters store the given values unchanged,
     * nulls included.
     */
    public static class NoticeListBean {
        private String newsid;
        private String news_title;
        private String webview_url;


        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getWebview_url() {
            return webview_url;
        }

        public void setWebview_url(String webview_url) {
            this.webview_url = webview_url;
        }

    }
    /**
     * One category entry with a display name, an id and a picture reference, all kept as strings.
     */
    public static class CategoryListBean {
        private String type_name;
        private String typeid;
        private String type_pic;

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getType_pic() {
            return type_pic;
        }

        public void setType_pic(String type_pic) {
            this.type_pic = type_pic;
        }
    }

    /**
     * Article record with creation time, rich-text body, picture, title, id and web page address.
     * Unlike the other nested classes, it keeps its setters before its getters. Creation time is
     * stored as a string with no date parsing.
     */
    public static class activityList {
        //创建时间
        private String create_time;
        //文章富文本 内容
        private String news_content;
        //文章图片
        private String news_pics;
        //文章标题
        private String news_title;
        //文章ID
        private String newsid;

        /**
         * Web page address for the article, stored next to the rich-text content as a plain
         * string.
         */
        private String webview_url;

        public void setWebview_url(String webview_url) {
            this.webview_url = webview_url;
        }

        public String getWebview_url() {
            return webview_url;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setNews_content(String news_content) {
            this.news_content = news_content;
        }

        public void setNews_pics(String news_pics) {
            this.news_pics = news_pics;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getNews_content() {
            return news_content;
        }

        public String getNews_pics() {
            return news_pics;
        }

        public String getNews_title() {
            return news_title;
        }

        public String getNewsid() {
            return newsid;
        }
    }

}
