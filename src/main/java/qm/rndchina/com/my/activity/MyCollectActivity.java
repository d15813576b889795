/*
 * Shows the user's saved companies as a paged list with pull-to-refresh and load-more, and opens a
 * company's detail screen when an item is tapped. initView sets up the list and sends the first
 * request; each gesture adjusts the shared page and isLoadMore fields before getCollectList posts
 * the token and page. onResponsed reads isLoadMore to decide whether the returned page replaces or
 * extends collectAll, which is the list shown by the single CompanyAdapter.
 */
package qm.rndchina.com.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.classification.activity.CompanyInfoActivity;
import qm.rndchina.com.classification.adapter.CompanyAdapter;
import qm.rndchina.com.classification.bean.CompanyListBean;
import qm.rndchina.com.classification.interfaces.CompanyListItemOnClickListener;
import qm.rndchina.com.my.bean.MyCollectBean;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.SpaceItemDecoration;
import qm.rndchina.com.util.Util;

/**
 * Receives item taps from CompanyAdapter through CompanyListItemOnClickListener, since it
 * registers itself as the adapter's listener.
 */
public class MyCollectActivity extends BaseActivity implements CompanyListItemOnClickListener {

    @BindView(R.id.rv_my_collect_list)
    RecyclerView rvMyCollectList;

    @BindView(R.id.tr_collect_refresh)
    TwinklingRefreshLayout tr_collect_refresh;

    private CompanyAdapter companyAdapter;
    /**
     * Page number sent to the server: it starts at 1, a refresh resets it to 1, and each load-more
     * adds 1 before the request is sent.
     */
    private int page = 1;
    /**
     * Set by the refresh listener before each request and read in onResponsed to choose between
     * appending and replacing.
     */
    private boolean isLoadMore = false;
    /**
     * The same list instance is handed to the adapter on every reply, so it holds every page
     * loaded since the last refresh.
     */
    private List<CompanyListBean> collectAll = new ArrayList<>();


    @Override
    public void initView() {
        setTitle("我的收藏");
        setLeftIamgeBack();
        showProgressDialog();
        // The first request goes out with page 1 and isLoadMore false, so its reply replaces the
        // list contents.
        getCollectList();

        rvMyCollectList.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        rvMyCollectList.addItemDecoration(new SpaceItemDecoration(0, 0, 10, 10));
        tr_collect_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                isLoadMore = false;
                page = 1;
                getCollectList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isLoadMore = true;
                page = page + 1;
                getCollectList();
            }
        });

    }

    @Override
    public void onResponsed(Request request) {
        if (request.getApi().equals(ApiType.getUserCollect)) {
            // Both indicators are finished because the reply does not record which gesture started
            // the request.
            tr_collect_refresh.finishRefreshing();
            tr_collect_refresh.finishLoadmore();
            disMissDialog();
            MyCollectBean myCollectBean = (MyCollectBean) request.getData();
            List<CompanyListBean> companyList = myCollectBean.getData();
            // A null or empty page leaves collectAll and the adapter untouched and only shows a
            // toast, worded by whether it was a load-more or a first or refreshed load.
            if (companyList != null && companyList.size() > 0) {
                // Example: page 1 returns 10 items and page 2 returns 5, giving 15 entries; a
                // later refresh clears them and keeps only the new page 1.
                if (isLoadMore) collectAll.addAll(companyList);
                else {
                    collectAll.clear();
                    collectAll.addAll(companyList);
                }

                // The adapter is created on the first non-empty reply; later replies reuse it and
                // redraw the whole list.
                if (companyAdapter == null) {
                    companyAdapter = new CompanyAdapter();
                    companyAdapter.setListItemOnClickListener(this);
                    companyAdapter.setDataList(collectAll);
                    rvMyCollectList.setAdapter(companyAdapter);
                } else {
                    companyAdapter.setDataList(collectAll);
                    companyAdapter.notifyDataSetChanged();
                }
            } else {
                if (isLoadMore) ShowToast("没有更多数据了");
                else ShowToast("暂无收藏");
            }

        }
    }

    @Override
    public void OnViewClick(View view) {

    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Fills the @BindView fields through MyCollectActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_collect_layout;
    }

    private void getCollectList() {
        // The page is sent as its decimal text, for example "2" after one load-more.
        FormBody formBody = new FormBody.Builder()
                .add("token", Util.getToken(mContext))
                .add("page", "" + page)
                .build();
        execApi(ApiType.getUserCollect, formBody);
    }

    @Override
    public void onItemClickListener(String id) {
        Intent intent = new Intent();
        intent.setClass(mContext, CompanyInfoActivity.class);
        intent.putExtra("companyId", id);
        startActivity(intent);
    }
}
