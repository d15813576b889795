/*
 * Shows the user's wallet balance and two paged record lists, collect-people records and
 * withdrawal records, with one list visible at a time. Tab clicks in OnViewClick and the
 * pull-to-refresh and load-more listeners set page and isLoadMore, then call getUserCollectPeople
 * or getPutForward, which post the token, a list type and the page number. onResponsed matches
 * each reply by its ApiType, stops the refresh animations and the dialog, and either replaces or
 * extends the matching accumulated list before handing it to that list's adapter. Both lists share
 * a single page counter and a single isLoadMore flag, so every change of the visible list resets
 * both.
 */
package qm.rndchina.com.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.my.adapter.WalletCollectPeopleAdapter;
import qm.rndchina.com.my.adapter.WalletPutForwardAdapter;
import qm.rndchina.com.my.bean.CollectPeopleBean;
import qm.rndchina.com.my.bean.UserPutForwardBean;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.SpaceItemDecoration;
import qm.rndchina.com.util.Util;

public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.tv_wallet_balance)
    TextView tvWalletBalance;
    @BindView(R.id.tv_wallet_collect_people)
    TextView tvWalletCollectPeople;
    @BindView(R.id.tv_wallet_expenditure)
    TextView tvWalletExpenditure;
    @BindView(R.id.rv_my_wallet_collect_people)
    RecyclerView rvMyWalletCollectPeople;
    @BindView(R.id.rv_my_wallet_put_forward)
    RecyclerView rvMyWalletPutForward;
    /**
     * Each refresh layout wraps one of the two lists, and its listeners are installed in
     * initRefreshView; OnViewClick toggles which layout is visible.
     */
    @BindView(R.id.tr_my_wallet_collect_people_refresh)
    TwinklingRefreshLayout tr_my_wallet_collect_people_refresh;
    @BindView(R.id.tr_my_wallet_list_put_forward_refresh)
    TwinklingRefreshLayout tr_my_wallet_list_put_forward_refresh;
    @BindView(R.id.iv_wallet_collect_people)
    ImageView ivWalletCollectPeople;
    @BindView(R.id.ll_wallet_collect_people)
    LinearLayout llWalletCollectPeople;
    @BindView(R.id.iv_wallet_expenditure)
    ImageView ivWalletExpenditure;
    @BindView(R.id.ll_wallet_expenditure)
    LinearLayout llWalletExpenditure;

    /**
     * Each adapter is created on the first non-empty response for its list, and later responses
     * reuse it.
     */
    private WalletCollectPeopleAdapter walletCollectPeopleAdpater;
    private WalletPutForwardAdapter walletPutForwardAdapter;

    /**
     * Page number sent with either request: 1 after a tab switch or a refresh, one more after each
     * load-more gesture, whichever list is showing.
     */
    private int page=1;
    /**
     * Null until the first collect-people response arrives, because only that reply carries the
     * balance; the withdrawal button checks it before opening.
     */
    private String userMoney;
    /**
     * Decides in onResponsed whether a non-empty page is appended (true) or replaces the list
     * (false), and which "empty" toast is shown.
     */
    private boolean isLoadMore=false;
    /**
     * Accumulated rows across pages, passed to the adapter as a whole after each response.
     */
    private List<CollectPeopleBean.DataBean.MoneyListBean> collectPeopleAllList = new ArrayList<>();
    private List<UserPutForwardBean.DataBean.MoneyListBean> putForwardAllList = new ArrayList<>();
    /**
     * 1 means the collect-people list is showing and 2 the withdrawal list; OnViewClick compares
     * against it so a tap on the active tab does nothing.
     */
    private int listType=1; //1--收支人

    @Override
    public void initView() {
        setLeftIamgeBack();
        setTitle("我的钱包");
        initRefreshView();
        showProgressDialog();
        // Only the collect-people list loads at start, matching listType's initial value of 1.
        getUserCollectPeople();

        rvMyWalletPutForward.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMyWalletCollectPeople.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMyWalletCollectPeople.addItemDecoration(new SpaceItemDecoration(0, 0, 5, 5));
        rvMyWalletPutForward.addItemDecoration(new SpaceItemDecoration(0, 0, 5, 5));
        // Clicks on these three ids are routed to OnViewClick.
        setViewClick(R.id.ll_wallet_collect_people);
        setViewClick(R.id.ll_wallet_expenditure);
        setViewClick(R.id.my_wallet_expenditure);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_wallet_layout;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()){
            case R.id.ll_wallet_collect_people: //收支人明细
                // Returning early on the active tab avoids resetting the page and reloading a list
                // that is already shown.
                if(listType==1){
                    return;
                }
                listType=1;
                // The active tab gets the "yes" icon and the first color, the inactive one the
                // "no" icon and the grey color; the second case mirrors this.
                ivWalletCollectPeople.setImageResource(R.mipmap.my_wallet_state_yes);
                ivWalletExpenditure.setImageResource(R.mipmap.my_wallet_state_no);
                tr_my_wallet_list_put_forward_refresh.setVisibility(View.GONE);
                tr_my_wallet_collect_people_refresh.setVisibility(View.VISIBLE);
                tvWalletCollectPeople.setTextColor(Color.parseColor("#25A2FF"));
                tvWalletExpenditure.setTextColor(Color.parseColor("#CACACA"));
                rvMyWalletCollectPeople.setVisibility(View.VISIBLE);
                rvMyWalletPutForward.setVisibility(View.GONE);
                // Because page is shared, it must be reset here: after loading page 3 of
                // withdrawals, switching back would otherwise request page 3 of this list and
                // append it.
                page=1;
								isLoadMore=false;
								showProgressDialog();
								getUserCollectPeople();
                break;
            case R.id.ll_wallet_expenditure:  //提现明细
                if(listType==2){
                    return;
                }
                listType=2;
                tr_my_wallet_list_put_forward_refresh.setVisibility(View.VISIBLE);
                tr_my_wallet_collect_people_refresh.setVisibility(View.GONE);
                ivWalletCollectPeople.setImageResource(R.mipmap.my_wallet_state_no);
                ivWalletExpenditure.setImageResource(R.mipmap.my_wallet_state_yes);
                tvWalletCollectPeople.setTextColor(Color.parseColor("#CACACA"));
                tvWalletExpenditure.setTextColor(Color.parseColor("#25A2FF"));
                rvMyWalletCollectPeople.setVisibility(View.GONE);
                rvMyWalletPutForward.setVisibility(View.VISIBLE);
								page=1;
								isLoadMore=false;
								showProgressDialog();
								getPutForward();
                break;
            case R.id.my_wallet_expenditure:  //我的提现
                // The withdrawal screen needs the balance, so nothing opens before it arrives.
                if(userMoney==null){
                    return;
                }
                Intent intent=new Intent();
                intent.setClass(mContext, MyPutForwardActivity.class);
                intent.putExtra("userMoney",userMoney);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResponsed(Request mRequest) {
        //收支明细
        if(mRequest.getApi().equals(ApiType.getUserCollectPeopleList)){
            // Both finish calls run since either a pull-down or a load-more may have started this
            // request.
            tr_my_wallet_collect_people_refresh.finishRefreshing();
            tr_my_wallet_collect_people_refresh.finishLoadmore();
            disMissDialog();
            CollectPeopleBean collectPeopleBean= (CollectPeopleBean) mRequest.getData();
            CollectPeopleBean.DataBean dataBean=collectPeopleBean.getData();
            // The balance is refreshed on every page of this list, including load-more pages.
            tvWalletBalance.setText("￥"+dataBean.getUser_money());
            userMoney=dataBean.getUser_money();
            List<CollectPeopleBean.DataBean.MoneyListBean> list= dataBean.getMoneyList();
            // A null or empty page leaves the shown rows unchanged; only a toast tells the user
            // whether this was an empty first page or the end of the list.
            if (list != null && list.size() > 0) {
                if(isLoadMore){
                    collectPeopleAllList.addAll(list);
                }else{
                    collectPeopleAllList.clear();
                    collectPeopleAllList.addAll(list);
                }
                // setDataList plus notifyDataSetChanged redraws the whole list, since the same
                // accumulated list is given each time.
                if(walletCollectPeopleAdpater!=null){
                    walletCollectPeopleAdpater.setDataList(collectPeopleAllList);
                    walletCollectPeopleAdpater.notifyDataSetChanged();
                }else{
                    walletCollectPeopleAdpater=new WalletCollectPeopleAdapter();
                    walletCollectPeopleAdpater.setDataList(collectPeopleAllList);
                    rvMyWalletCollectPeople.setAdapter(walletCollectPeopleAdpater);
                }
            }else{
                if(isLoadMore){
                    ShowToast("没有更多了");
                }else {
                    ShowToast("暂无收入记录");
                }
            }
        }
        //提现记录
        if(mRequest.getApi().equals(ApiType.getUserPutForwardList)){
            // Same flow as the collect-people branch, but this reply carries no balance, so
            // userMoney is left as it is.
            tr_my_wallet_list_put_forward_refresh.finishLoadmore();
            tr_my_wallet_list_put_forward_refresh.finishRefreshing();
            disMissDialog();
            UserPutForwardBean userPutForwardBean= (UserPutForwardBean) mRequest.getData();
            List<UserPutForwardBean.DataBean.MoneyListBean> list= userPutForwardBean.getData().getMoneyList();
            if (list != null && list.size() > 0) {
                if(isLoadMore){
                    putForwardAllList.addAll(list);
                }else{
                    putForwardAllList.clear();
                    putForwardAllList.addAll(list);
                }
                if(walletPutForwardAdapter!=null){
                    walletPutForwardAdapter.setDataList(putForwardAllList);
                    walletPutForwardAdapter.notifyDataSetChanged();
                }else{
                    walletPutForwardAdapter=new WalletPutForwardAdapter();
                    walletPutForwardAdapter.setDataList(putForwardAllList);
                    rvMyWalletPutForward.setAdapter(walletPutForwardAdapter);
                }
            }else{
                if(isLoadMore){
                    ShowToast("没有更多了");
                }else {
                    ShowToast("暂无提现记录");
                }
            }
        }
    }


    /**
     * Both refresh layouts get the same setup: a head height of 140 and no bottom overscroll, each
     * calling its own request method.
     */
    private void initRefreshView() {
        tr_my_wallet_collect_people_refresh.setMaxHeadHeight(140);
        tr_my_wallet_collect_people_refresh.setOverScrollBottomShow(false);
        tr_my_wallet_collect_people_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down restarts at page 1 so the response replaces the list rather than
                // appending duplicates.
                page=1;
                isLoadMore=false;
                getUserCollectPeople();
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 loaded, page becomes 3, isLoadMore is true and the
                // reply's rows are added after the existing ones.
                page++;
                isLoadMore=true;
                getUserCollectPeople();
            }
        });
        tr_my_wallet_list_put_forward_refresh.setMaxHeadHeight(140);
        tr_my_wallet_list_put_forward_refresh.setOverScrollBottomShow(false);
        tr_my_wallet_list_put_forward_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page=1;
                isLoadMore=false;
                getPutForward();
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                isLoadMore=true;
                getPutForward();
            }
        });

    }



    //获取收支人明细
    private void getUserCollectPeople() {
        // Type "1" selects this list, while getPutForward sends "2"; the page goes as its decimal
        // string.
        FormBody body = new FormBody.Builder()
                .add("token", Util.getToken(mContext))
                .add("type", "1")
                .add("page",page+"")
                .build();
        execApi(ApiType.getUserCollectPeopleList, body);
    }

    //获取提现明细
    private void getPutForward() {
        FormBody body = new FormBody.Builder()
                .add("token", Util.getToken(mContext))
                .add("type", "2")
                .add("page",page+"")
                .build();
        // Answered in onResponsed under ApiType.getUserPutForwardList.
        execApi(ApiType.getUserPutForwardList, body);
    }
}
