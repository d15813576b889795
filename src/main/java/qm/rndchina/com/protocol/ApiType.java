/*
 * Lists the server endpoints the app calls. Each constant pairs a path with the response class its
 * JSON is parsed into. getOpt builds every URL as the host followed by the constant's path; the
 * host comes from the api.host system property, with a built-in default. Request reads
 * getRequestMethod to pick how to send and getClazz to decode the reply. Each constant is a single
 * shared instance, so state set on it through setMethod is seen by every later user.
 */
package qm.rndchina.com.protocol;

import qm.rndchina.com.bean.BaseBean;
import qm.rndchina.com.bean.PayMentList;
import qm.rndchina.com.classification.bean.CollectBean;
import qm.rndchina.com.classification.bean.CompanyInfoBean;
import qm.rndchina.com.classification.bean.CompanyListInfoBean;
import qm.rndchina.com.classification.bean.GoodsTypeListInfoBean;
import qm.rndchina.com.classification.bean.GoodsTypeOrBeannerListInfo;
import qm.rndchina.com.home.bean.BranchOfficeLocationList;
import qm.rndchina.com.home.bean.CompanyListBean;
import qm.rndchina.com.home.bean.HomeBean;
import qm.rndchina.com.home.bean.Search;
import qm.rndchina.com.home.bean.SearchAssociateBean;
import qm.rndchina.com.home.bean.UserNoticInfoBean;
import qm.rndchina.com.my.bean.AddressesList;
import qm.rndchina.com.my.bean.BankNameListBean;
import qm.rndchina.com.my.bean.CollectPeopleBean;
import qm.rndchina.com.my.bean.MessageListBean;
import qm.rndchina.com.my.bean.MyCollectBean;
import qm.rndchina.com.my.bean.Register;
import qm.rndchina.com.my.bean.SearchBean;
import qm.rndchina.com.my.bean.ServiceTel;
import qm.rndchina.com.my.bean.UserBankCardListBean;
import qm.rndchina.com.my.bean.UserPutForwardBean;
import qm.rndchina.com.my.bean.UserWithdrawDepostitInfoBean;
import qm.rndchina.com.my.bean.VersionBean;

/**
 * Constants built with the two-argument constructor default to POST; DOWNFILE uses the
 * one-argument form and so has no response class. Paths are joined to the host exactly as written,
 * so SEARCHLIST, getMessageList, getUserCollect and getAssociate yield URLs ending in a slash.
 * getUserCollectPeopleList and getUserPutForwardList hit the same path and differ only in the
 * class the reply is parsed into. Constants declared with ResponseResult parse into the same base
 * class Request uses for its code check.
 */
public enum ApiType {

    /**
     * 下载文件
     */
    DOWNFILE(""),

    /**
     * 注册
     */
    REQ("/Api/user/reg", Register.class),
    /**
     * 验证码
     */
    SMS("/Api/index/sms", BaseBean.class),
    /**
     * 登录
     */
    LOGIN("/Api/user/login", Register.class),
    /**
     * 修改密码
     */
    UPDATA("/Api/user/findUserPasswordInfo", ResponseResult.class),
    /**
     * 首页
     */
    HOME("/Api/index/getIndexListInfo", HomeBean.class),
    /**
     * 修改地址
     */
    UPDATAADDRESS("/api/UserAddress/addOrUpdateUserAddressInfo", BaseBean.class),

    /**
     * 删除地址
     */
    DELETEADDRESS("/api/UserAddress/delUserAddressInfo", BaseBean.class),
    /**
     * 删除购物车
     */
    DELETESHOPPINGCAR("/api/cart/delShoppingCartInfo", BaseBean.class),
    /**
     * 修改购物车
     */
    UPDATASHOPPINGCAR("/api/cart/addShoppingCartInfo", BaseBean.class),
    /**
     * 改变购物车状态
     */
    SHOPPINGSTATC("/api/cart/addShoppingSelectCartListInfo", BaseBean.class),

    /**
     * 搜索
     */
    SEARCH("/Api/company/getCompanyKeywordsListInfo", Search.class),

    /**
     * 获取商品列表
     */
    SEARCHLIST("/Api/goods/getGoodsListInfo/", SearchBean.class),
    /**
     * 添加购物车
     */
    ADDSHOPPINGCAT("/api/cart/addShoppingCartMoreInfo", BaseBean.class),

    /**
     * 更新订单信息
     */
    ORDERINFO("/api/userorder/updateUserOrderOneInfo", BaseBean.class),

    /**
     * 退货退款
     */
    UPDATAORDERINFO("/api/userorderreturn/addUserOrderReturnInfo", BaseBean.class),

    /**
     * 添加评价
     */
    ADDEVALUATE("/api/comment/addUserOrderOneCommentInfo", BaseBean.class),

    /**
     * 授权登录用户是否绑定
     */
    LOGINTHIRD("/api/user/getAppidIsBindUserName", Register.class),

    /**
     * 第三方登录
     */
    LOGINGNFOR("/api/user/extendLogin", Register.class),

    /**
     * 意见反馈
     */
    FEEDBACK("/api/user/addApiUserFeedbackInfo", Register.class),

    /**
     * 推荐企业列表
     */
    getRecommendListInfo("/Api/index/getRecommendListInfo", CompanyListBean.class),

    /**
     * 版本更新
     */
    UPDATAVERSION("/api/index/getVersionOneInfo", VersionBean.class),
    /**
     * 修改用户信息
     */
    UPDATAUESR("/Api/user/updateUserInfo", Register.class),

    /**
     * 用户信息
     */
    GETUSERINFO("/api/user/getUserinfo", Register.class),
    /**
     * 获取支行列表
     */
    BRANCHOFFICELIST("/api/map/getMapListInfo", BranchOfficeLocationList.class),

    /**
     * payment列表
     */
    PAYMENTLISTINFO("/api/order/getApiPaymentListInfo", PayMentList.class),

    /**
     * 添加关注
     */

    addUserCollect("/api/Collection/addUserCollectionOneInfo", CollectBean.class),
    /**
     * 商品类型
     */

    getApiGoodsTypeListInfo("/api/category/getApiGoodsTypeListInfo", GoodsTypeListInfoBean.class),

    /**
     * 根据商品id或企业id获取商品列表
     */
    getApiGoodsTypeOrBannerListInfo("/api/category/getApiGoodsTypeOrBannerListInfo", GoodsTypeOrBeannerListInfo.class),
    /**
     * 企业列表
     */
    getApiCompanyListInfo("/api/company/getApiCompanyListInfo", CompanyListInfoBean.class),


    /**
     * 企业详情
     */
    getApiCompanyOneInfo("/api/company/getApiCompanyOneInfo", CompanyInfoBean.class),


    /**
     * 常用提现人列表
     */

    getUserCollectPeopleList("/api/deposit/getUserWithdrawDepositListInfo", CollectPeopleBean.class),


    /**
     * 提现记录列表
     */
    getUserPutForwardList("/api/deposit/getUserWithdrawDepositListInfo", UserPutForwardBean.class),


    /**
     * 获取余额信息
     */
    getUserWithdrawDepositInfo("/api/deposit/getUserWithdrawDepositInfo", UserWithdrawDepostitInfoBean.class),


    /**
     * 银行卡列表
     */
    getUserCardList("/api/deposit/getUserApiUserCardListInfo", UserBankCardListBean.class),


    /**
     * 修改获取默认银行卡
     */
    updateUserApiBankIsDefaultOneInfo("/api/deposit/updateUserApiBankIsDefaultOneInfo", ResponseResult.class),


    /**
     * 提交提现
     */
    addUserWithdrawDepositInfo("/api/deposit/addUserWithdrawDepositInfo", ResponseResult.class),


    /**
     * 银行列表
     */
    getBankList("/api/deposit/getApiBankListInfo", BankNameListBean.class),


    /**
     * 添加修改银行卡
     */
    addBankCard("/api/deposit/addOrUpdateUserApiBankOneInfo", ResponseResult.class),


    /**
     * 消息列表
     */
    getMessageList("/api/message/getMessageListInfo/", MessageListBean.class),


    /**
     * 关注列表
     */
    getUserCollect("/api/Collection/getUserCollectionListInfo/", MyCollectBean.class),


    /**
     * 申请管理企业
     */
    applyCompanyInfo("/api/user/applyCompanyInfo2", ResponseResult.class),

    /**
     * 关键字联想
     */
    getAssociate("/api/index/", SearchAssociateBean.class),

    /**
     * 删除当前卡
     */
    deleteCardId("/api/deposit/delUserApiUserCardOneInfo", ResponseResult.class),


    /**
     * 未读信息数量
     */
    getUserNoticInfo("/api/user/getUserNoticInfo", UserNoticInfoBean.class),


    /**
     * 地址列表
     */
    ADDRESS("/api/UserAddress/getUserAddressListInfo", AddressesList.class),

    /**
     * 删除消息
     */
    DELETEMESSAGE("/api/message/delMessageOneInfo", ResponseResult.class),

    /**
     * 获取客服电话
     */
    GETSERVICETEL("/api/index/getConfigInfo", ServiceTel.class);

    /**
     * Evaluated for each constant before its constructor body runs, so the four-argument
     * constructor can still replace it. Example: REQ resolves to this host followed by
     * /Api/user/reg.
     */
    private String host = System.getProperty("api.host", "http://203.0.113.1:8082");
    /**
     * Path appended to host; it is read only through getOpt.
     */
    private String opt;
    /**
     * Class that Request hands to ResultCallback and to Gson for decoding a successful reply; null
     * for DOWNFILE.
     */
    private Class<? extends ResponseResult> clazz;
    /**
     * Starts as POST and is reassigned by every constructor; setMethod is the only other writer.
     */
    private RequestMethod requestMethod = RequestMethod.POST;


    /**
     * Each name string equals its constant's name. Request dispatches by comparing these strings,
     * so a new method needs a matching branch in extRquest.
     */
    public enum RequestMethod {
        POST("POST"), GET("GET"), FILE("FILE"), DOWNFILE("DOWNFILE");
        /**
         * This default is always overwritten by the constructor.
         */
        private String requestMethodName = "POST";

        private RequestMethod(String requestMethodName) {
            this.requestMethodName = requestMethodName;
        }

        public String getRequestMethodName() {
            return requestMethodName;
        }
    }

    /**
     * Used only by DOWNFILE, which leaves clazz null.
     */
    ApiType(String opt) {
        this.opt = opt;
        this.requestMethod = RequestMethod.POST;
    }

    ApiType(String opt, Class<? extends ResponseResult> clz) {
        this.opt = opt;
        this.clazz = clz;
        this.requestMethod = RequestMethod.POST;
    }

    /**
     * Lets a constant choose GET, FILE or DOWNFILE instead of POST at declaration.
     */
    ApiType(String opt, Class<? extends ResponseResult> clz, RequestMethod requestMethodType) {
        this.opt = opt;
        this.clazz = clz;
        this.requestMethod = requestMethodType;
    }

    /**
     * Replaces the property-derived host for this one constant.
     */
    ApiType(String host, String opt, Class<? extends ResponseResult> clz) {
        this.host = host;
        this.opt = opt;
        this.clazz = clz;
        this.requestMethod = RequestMethod.POST;
    }

    public String getHost() {
        return host;
    }

    /**
     * Returns the full URL, not just the path; Request's POST, GET and upload sends pass it
     * straight to OkHttp.
     */
    public String getOpt() {
        return host + opt;
    }


    public Class<? extends ResponseResult> getClazz() {
        return clazz;
    }

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    /**
     * Changes the shared constant, so the new method stays for every later request using it until
     * set again. Returns this so the call can be chained.
     */
    public ApiType setMethod(RequestMethod requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }


}
