/*
 * Shows the signed-in user's notices in a pull-to-refresh list, fetched 20 per page.
 * getMessageList posts the current page with request code 0 to this activity, and onResponse
 * either replaces allMessageList or appends to it, depending on isLoadMore, then hands that list
 * to the adapter. Tapping an item posts a read mark and opens its detail screen; a long press
 * records the position and opens a confirm popup, and that popup's confirm button sends the
 * delete. The page counter, isLoadMore and deletePosition are shared by the refresh callbacks, the
 * click handlers and the response callbacks, so each request uses the values set just before it.
 */
package qm.rndchina.com.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.MyApplication;
import qm.rndchina.com.R;
import qm.rndchina.com.backBean.MessageOtherId;
import qm.rndchina.com.backBean.MessageQueryBean;
import qm.rndchina.com.backBean.MessageQueryRequest;
import qm.rndchina.com.http.Https;
import qm.rndchina.com.http.OkCallBack;
import qm.rndchina.com.http.OkHttpUtils;
import qm.rndchina.com.my.adapter.MessageListAdapter;
import qm.rndchina.com.my.interfaces.MessageItemClickListenerC;
import qm.rndchina.com.my.interfaces.MessageLongClickListenerC;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.PopupWindowUtils;
import qm.rndchina.com.util.SpaceItemDecoration;

/**
 * Acts as its own item-click, long-click and HTTP callback. The list request uses code 0, and
 * onResponse and onFailure act only on that code, while the read and delete requests have their
 * own anonymous callbacks.
 */
public class MessageListActivity extends BaseActivity implements MessageItemClickListenerC,MessageLongClickListenerC,OkCallBack {

    @BindView(R.id.rv_message_list)
    RecyclerView rvMessageList;
    @BindView(R.id.tr_message_list_refresh)
    TwinklingRefreshLayout trMessageListRefresh;
    private MessageListAdapter mAdapter;
    /**
     * Page number sent with the next list request, starting at 1. A refresh resets it, load-more
     * adds one, and a failed load-more takes one back, so a failure while loading page 3 leaves it
     * at 2.
     */
    private int page=1;
    /**
     * Tells onResponse whether the new page is appended to allMessageList or replaces it.
     */
    private boolean isLoadMore=false;
    private PopupWindow mPopupWindow;
    private View mPopuView;
    /**
     * Position saved on a long press and read later by deleteMessage, once the popup's confirm
     * button is pressed.
     */
    private int deletePosition;
    /**
     * The one list given to the adapter. Item clicks and deletes index into it by adapter
     * position, so it must stay in the same order as the rows on screen.
     */
    private List<MessageQueryRequest.DataBean.ListBean> allMessageList=new ArrayList<>();
    @Override
    public void initView() {
        setLeftIamgeBack();
        setTitle("通知");
        // The dialog opened here is closed by the code-0 branch of onResponse or onFailure.
        showProgressDialog();
        getMessageList();
        rvMessageList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvMessageList.addItemDecoration(new SpaceItemDecoration(0, 0,10, 10));
        initRefresh();

    }
    private void initRefresh() {
        // The pull-down header is limited to a height of 140, and the bottom overscroll view is
        // hidden.
        trMessageListRefresh.setMaxHeadHeight(140);
        trMessageListRefresh.setOverScrollBottomShow(false);
        trMessageListRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh starts over at page 1, and isLoadMore false makes onResponse replace
                // the list instead of appending to it.
                page = 1;
                isLoadMore = false;
                getMessageList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more asks for the next page; for example, page 2 becomes 3 and the new rows
                // are appended.
                page += 1;
                isLoadMore = true;
                getMessageList();
            }
        });
    }
    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            // These are the buttons of the popup built in createDeletePopupwindow. Cancel only
            // closes the popup, and the popup's dismiss listener restores the screen brightness.
            case R.id.tv_delete_address_cancel:
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.tv_delete_address_confirm:
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // Confirm closes the popup and deletes the message at deletePosition, with the
                // dialog shown until the delete callback answers.
                showProgressDialog();
                deleteMessage();
                break;
        }
    }

    @Override
    public void onResponsed(Request request) {
        if (!request.getApi().equals(ApiType.getMessageList) && request.getApi().equals(ApiType.DELETEMESSAGE)) {
            ShowToast("删除成功");
            getMessageList();
        }
    }

    /**
     * Builds the query for the current page with 20 rows and the stored userid as recipient, and
     * sends nothing when no userid is stored. For page 3 it sends page "3" and pageSize "20".
     */
    private void getMessageList() {
        if(MyApplication.preferenceUtil.getString("userid","").length()>0){
            MessageQueryBean bean = new MessageQueryBean();
            bean.page=""+page;
            bean.pageSize="20";
            bean.touid=""+MyApplication.preferenceUtil.getString("userid","");
            // Request code 0, with this activity as the callback, routes the reply to onResponse
            // or onFailure below.
            OkHttpUtils.post(this, 0, Https.URL_MESSAGE_QUERYLIST, bean);
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_message__list_layout;
    }

    @Override
    public void messageItemClickListener(final String json,final int position) {
        // The adapter passes the item as JSON. It is parsed here only to get the id for the read
        // request, and the raw JSON is forwarded unchanged to the detail screen.
        final MessageQueryRequest.DataBean.ListBean listBean = new Gson().fromJson(json, MessageQueryRequest.DataBean.ListBean.class);
        MessageOtherId otherId = new MessageOtherId();
        otherId.id=""+listBean.getId();
        // Uses a separate callback with code 1, so the list handlers are not involved.
        OkHttpUtils.post(new OkCallBack() {
            @Override
            public void onResponse(int code, String response) throws JSONException, Exception {
                disMissDialog();
                // On success, the row at the clicked position is marked with status 1 locally and
                // redrawn before the detail screen opens with the JSON under the extra "str".
                allMessageList.get(position).setStatus(1);
                mAdapter.notifyDataSetChanged();
                Intent it=new Intent();
                it.putExtra("str", json);
                it.setClass(mContext, MessageInfoActivity.class);
                startActivity(it);
            }

            @Override
            public void onFailure(int code, String response) {
                disMissDialog();
            }
        }, 1, Https.URL_MESSAGE_READ, otherId);
    }

    @Override
    public void messageLongClickListener(String json,int position) {
        // Only the position is kept here; the delete itself waits for the popup's confirm button.
        deletePosition=position;
        createDeletePopupwindow();
    }

    private void deleteMessage(){
        MessageOtherId otherId = new MessageOtherId();
        // The id is read from allMessageList at the saved position when confirm is pressed, not
        // from the long-pressed JSON.
        otherId.id=""+allMessageList.get(deletePosition).getId();
        OkHttpUtils.post(new OkCallBack() {
            @Override
            public void onResponse(int code, String response) throws JSONException, Exception {
                disMissDialog();
                // The row is removed locally only after the server answers, using the same saved
                // position.
                allMessageList.remove(deletePosition);
                mAdapter.setDataList(allMessageList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String response) {
                disMissDialog();
            }
        }, 3, Https.URL_MESSAGE_DEL, otherId);
    }
    /**
     * 创建popupwindow
     */
    private void createDeletePopupwindow() {
        // Dims the screen first; the dismiss listener set below brightens it again.
        showScreenDark();
        mPopuView = View.inflate(mContext, R.layout.popupview_delete_address_layout, null);
        TextView tvDeleteRemind = (TextView) mPopuView.findViewById(R.id.tv_delete_remind);
        TextView tvDeleteTitle = (TextView) mPopuView.findViewById(R.id.tv_delete_title);
        TextView tvDeleteConfirm = (TextView) mPopuView.findViewById(R.id.tv_delete_address_confirm);
        TextView tvDeleteCancel = (TextView) mPopuView.findViewById(R.id.tv_delete_address_cancel);
        tvDeleteConfirm.setOnClickListener(this);
        tvDeleteCancel.setOnClickListener(this);
        tvDeleteTitle.setText("删除提醒");
        tvDeleteRemind.setText("确认要删除吗?");
        // Acts as a toggle. If a popup is still held, it is dismissed and cleared instead of being
        // shown again. Otherwise a new popup is shown, and its dismiss listener nulls the field so
        // that the next long press opens a fresh one.
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        } else {
            mPopupWindow = PopupWindowUtils.showPopupWindows(mPopuView, R.layout.activity_my_bank_card_list_layout, mContext, this);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPopupWindow = null;
                    showScreenLight();
                }
            });
        }
    }


    @Override
    public void onResponse(int code, String response) throws JSONException, Exception {
        // Only list replies (code 0) are handled here, and both refresh indicators are stopped
        // whichever one started the request.
        if(code==0){
            disMissDialog();
            trMessageListRefresh.finishLoadmore();
            trMessageListRefresh.finishRefreshing();
            // The reply is parsed with Gson. A reply code of 1 marks success, and any other code
            // leaves the list as it was.
            MessageQueryRequest reply = new Gson().fromJson(response, MessageQueryRequest.class);
            if(reply!=null){
                if(reply.getCode()==1){
                    // An empty or missing page keeps the current rows and only shows a toast: "no
                    // more data" during load-more, and "no notices yet" otherwise.
                    if(reply.getData().getList()!=null&&reply.getData().getList().size()>0){
                        if(isLoadMore){
                            allMessageList.addAll(reply.getData().getList());
                        }else{
                            allMessageList.clear();
                            allMessageList.addAll(reply.getData().getList());
                        }
                        // The adapter is created on the first non-empty page and given this
                        // activity for item clicks and long presses. Later pages reuse it and only
                        // redraw.
                        if (null == mAdapter) {
                            mAdapter = new MessageListAdapter();
                            mAdapter.setDataList(allMessageList);
                            mAdapter.setListener(this);
                            mAdapter.setLongListener(this);
                            rvMessageList.setAdapter(mAdapter);
                        } else {
                            mAdapter.setDataList(allMessageList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }else{
                        if(isLoadMore){
                            ShowToast("没有更多数据了");
                        }else{
                            ShowToast("暂时没有通知");
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onFailure(int code, String response) {
        // A failed list request closes the dialog and both indicators, shows why, and takes back
        // the page that load-more added.
        if(code==0){
            disMissDialog();
            trMessageListRefresh.finishLoadmore();
            trMessageListRefresh.finishRefreshing();
            if(isLoadMore){
                page -= 1;
            }
            ShowToast(response);
        }
    }
}
