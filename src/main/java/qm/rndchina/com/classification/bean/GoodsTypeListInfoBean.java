package qm.rndchina.com.classification.bean;

import java.util.List;

import qm.rndchina.com.home.bean.HomeContextBean;
import qm.rndchina.com.protocol.ResponseResult;

/**
 * The sub-categories of a category.
 */
public class GoodsTypeListInfoBean extends ResponseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One sub-category, the same entry as a home category (typeid, type_name, type_pic).
     */
    public static class DataBean extends HomeContextBean.CategoryListBean {
    }
}
