/*
 * Drives the personal center screen. It wires the click targets in initView, loads the customer
 * service number when the view is built, fetches the user profile in onStart when a token exists,
 * and refreshes the unread message badge in onResume. Server replies arrive through onResponsed,
 * which writes the profile into the "User" preferences, keeps the share title, text, link and
 * picture for share(), and stores the service number used by the call popup. The isShow flag is
 * set in initView and cleared in onDestroyView, so replies that land after the view is gone do not
 * touch widgets. Most menu entries open their screen only when Util.isToken returns false.
 */
package qm.rndchina.com.my.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import qm.rndchina.com.BaseFragment;
import qm.rndchina.com.MyApplication;
import qm.rndchina.com.R;
import qm.rndchina.com.backBean.MessageOtherId;
import qm.rndchina.com.home.bean.UserNoticInfoBean;
import qm.rndchina.com.http.Https;
import qm.rndchina.com.http.OkCallBack;
import qm.rndchina.com.http.OkHttpUtils;
import qm.rndchina.com.my.activity.HelpActivity;
import qm.rndchina.com.my.activity.MessageListActivity;
import qm.rndchina.com.my.activity.MyAddressActivity;
import qm.rndchina.com.my.activity.MyBankCardActivity;
import qm.rndchina.com.my.activity.MyCollectActivity;
import qm.rndchina.com.my.activity.MyWalletActivity;
import qm.rndchina.com.my.activity.Setup_Activity;
import qm.rndchina.com.my.activity.UserActivity;
import qm.rndchina.com.my.bean.Register;
import qm.rndchina.com.my.bean.RegisterData;
import qm.rndchina.com.my.bean.ServiceTel;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.LogUtil;
import qm.rndchina.com.util.PopupWindowUtils;
import qm.rndchina.com.util.PreferenceUtil;
import qm.rndchina.com.util.Util;
import qm.rndchina.com.view.GlideCircleTransform;

public class MyFragment extends BaseFragment {
    @BindView(R.id.my_img)
    ImageView img;//头像
    @BindView(R.id.my_sex)
    ImageView sex;//性别
    @BindView(R.id.my_name)
    TextView name;//名称

    /**
     * Message badge icon; both the getUserNoticInfo reply and the unread count request show or
     * hide it.
     */
    @BindView(R.id.title_right_message)
    ImageView title_right_message;

    /**
     * Starts true and is set to true again in initView, because the fragment may rebuild its view
     * after onDestroyView has cleared it.
     */
    private boolean isShow = true;
    /**
     * Placeholder number used until the GETSERVICETEL reply replaces it; tapping call before that
     * reply dials this value.
     */
    private String serviceTel="400-000-0000";
    /**
     * Non-null only while the call popup is open; each close path sets it back to null, so
     * createCallPhonePopupwindow can tell whether to show or dismiss.
     */
    private PopupWindow mPopupWindow;
    private View mPopuView;
    /**
     * The four share fields stay null until a GETUSERINFO reply fills them, so sharing before that
     * reply builds the link from null values.
     */
    private String shareUrl;
    private String shareContent;
    private String sharePic;
    private String shareTtile;

    @Override
    public void initView() {
        isShow = true;
        name.setText("登录");
        setTitle("个人中心");
        setViewClick(R.id.my_Setup);
        setViewClick(R.id.my_collection);
        setViewClick(R.id.my_user_layout);
        setViewClick(R.id.iv_title_layout_right);
        setViewClick(R.id.my_customer_service);
        setViewClick(R.id.my_wallet);
        setViewClick(R.id.my_phone);
        setViewClick(R.id.my_myaddress);
        setViewClick(R.id.my_bank_card);
        setViewClick(R.id.my_share);
        setViewClick(R.id.my_name);
        // Fetched each time the view is created; the GETSERVICETEL branch of onResponsed stores
        // the reply.
        getSerciveTel();
    }
    /**
     * On API 23 and above CALL_PHONE is a runtime permission. When it is missing, the user is told
     * and asked, and the popup does not open on this tap, so they must tap again after granting.
     */
    public void showContacts() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            ShowToast("没有权限,请手动开启拨打电话权限");
            // Request code 102 identifies this permission request in the result callback.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 102);
        } else {
            // 已有权限，弹出拨号窗口
            createCallPhonePopupwindow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the message list refreshes the badge.
        getUnReadCount();

    }
    @Override
    public void OnViewClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.my_Setup://设置
                if (intent == null) {
                    intent = new Intent();
                }
                // The screen opens only when Util.isToken returns false; the same gate guards the
                // collection, wallet, address, message, bank card and share entries.
                if (!Util.isToken(mContext)) {
                    intent.setClass(getActivity(), Setup_Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_collection://收藏
                if (intent == null) {
                    intent = new Intent();
                }
                if (!Util.isToken(mContext)) {
                    intent.setClass(getActivity(), MyCollectActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.my_name://注册、登录
                // The result is ignored; the call is made only for what Util.isToken does itself.
                Util.isToken(mContext);
                break;
            case R.id.my_user_layout://个人信息
                if (intent == null) {
                    intent = new Intent();
                }
                // Unlike the other entries, this checks the stored token directly. It opens the
                // profile screen for a result with code 10001, so onActivityResult can reload the
                // profile.
                if (!Util.isEmpty(Util.getToken(mContext))) {
                    intent.setClass(getActivity(), UserActivity.class);
                    startActivityForResult(intent, 10001);
                }

                break;
            case R.id.my_customer_service://帮助中心
                if (intent == null) {
                    intent = new Intent();
                }
                intent.setClass(getActivity(), HelpActivity.class);
                intent.putExtra("state",3);
                startActivity(intent);
                break;
            case R.id.my_wallet://钱包
                if (intent == null) {
                    intent = new Intent();
                }
                if (!Util.isToken(mContext)) {
                    intent.setClass(getActivity(), MyWalletActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_phone://客服电话
                // Below API 23 the permission is granted at install time, so the popup opens
                // directly.
                if(Build.VERSION.SDK_INT >= 23){
                        showContacts();
                }else{
                    createCallPhonePopupwindow();
                }

                break;
            case R.id.my_myaddress://我的地址
                if (!Util.isToken(mContext)) {
                    intent.setClass(getActivity(), MyAddressActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_title_layout_right:
                if (intent == null) {
                    intent = new Intent();
                }
                if (!Util.isToken(mContext)) {
                    intent.setClass(getContext(), MessageListActivity.class);
                    startActivity(intent);
                }
                break;
            // Buttons inside the call popup; createCallPhonePopupwindow registers this fragment as
            // their click listener, so their ids arrive here.
            case R.id.tv_call_phone_cancel:
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    // Dismissing also fires the popup's dismiss listener, which nulls the field
                    // and restores the screen; the explicit null keeps the state right either way.
                    mPopupWindow = null;
                }
                break;
            case R.id.tv_call_phone_call:
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                // ACTION_CALL places the call directly, which needs CALL_PHONE; the number is
                // whatever serviceTel holds at the moment of the tap.
                Intent callIntent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + serviceTel));
                startActivity(callIntent);
                break;
            case R.id.my_bank_card://我的银行卡
                if (intent == null) {
                    intent = new Intent();
                }
                if (!Util.isToken(mContext)) {
                    intent.setClass(getActivity(), MyBankCardActivity.class);
                    intent.putExtra("isSelect",false);
                    startActivity(intent);
                }
                break;
            case R.id.my_share://分享
                if (!Util.isToken(mContext)) {
                    share();
                }
                break;
            default:
                break;
        }
    }
    private void getUserNoticInfo() {
        // Builds a token-only form for the notice info request, whose reply toggles the message
        // badge.
        FormBody body = new FormBody.Builder()

                .add("token", Util.getToken(mContext))
                .build();
        execApi(ApiType.getUserNoticInfo, body);
    }

    private void getSerciveTel() {
        FormBody body = new FormBody.Builder()
                .build();
        execApi(ApiType.GETSERVICETEL, body);
    }
    /**
     * Acts as a toggle: when a popup is already open it is dismissed and no new one is shown;
     * otherwise a new popup is shown with the current serviceTel.
     */
    private void createCallPhonePopupwindow() {
        // Darkens the screen first in both branches. The dismiss listener restores it, and in the
        // dismiss branch the call to dismiss fires that listener straight away.
        showScreenDark();
        mPopuView = View.inflate(mContext, R.layout.popupwindow_call_phone_layout, null);
        //        创建PopupWindow
        TextView tv_call_phone_cancel = (TextView) mPopuView.findViewById(R.id.tv_call_phone_cancel);
        TextView tv_call_phone_phone = (TextView) mPopuView.findViewById(R.id.tv_call_phone_phone);
        TextView tv_call_phone_call = (TextView) mPopuView.findViewById(R.id.tv_call_phone_call);
        // Clicks go to this fragment and are handled by the tv_call_phone cases in OnViewClick.
        tv_call_phone_cancel.setOnClickListener(this);
        tv_call_phone_call.setOnClickListener(this);
        tv_call_phone_phone.setText(serviceTel);
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        } else {
            mPopupWindow = PopupWindowUtils.showPopupWindows(mPopuView, R.layout.activity_company_info_layout, mContext, getActivity());
            // Clearing the field here covers any dismissal that does not go through OnViewClick,
            // so the next call creates a fresh popup.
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
    public void onResponsed(Request request) {
        // Replies that arrive after onDestroyView only close the loading dialog, because the bound
        // views may already be gone.
        if (!isShow) {
            disMissDialog();
            return;
        }
        if (request.getApi() == ApiType.GETUSERINFO) {
            // Assumes the reply data is a Register; any other type throws ClassCastException here.
            RegisterData data=((Register)request.getData()).getData();
            //保存用户Id  头像 昵称 消息设置
            LogUtil.e("Token",data.getToken());
            PreferenceUtil preferenceUtil = new PreferenceUtil();
            preferenceUtil.init(mContext, "User");
            preferenceUtil.putString("userName", data.getUser_username());//昵称
            preferenceUtil.putString("img", data.getUser_pics());//头像
            // user_ismessage must be integer text such as "1"; anything else, including null,
            // makes Integer.valueOf throw NumberFormatException.
            preferenceUtil.putInt("deviceinfo",Integer.valueOf(data.getUser_ismessage()));
            preferenceUtil.putString("userid",data.getUserid());
            // Stored in fields so that share() can build its web link later.
            shareContent=data.getShareCon();
            shareTtile=data.getShareTit();
            shareUrl=data.getShareUrl();
            sharePic=data.getSharePic();
            name.setText(data.getUser_username());
            // The avatar loads only when Util.getImg gives a non-empty value. The URL is
            // Util.getHTTPS() followed by that value, drawn circular, with the default head image
            // as placeholder.
            if (!Util.isEmpty(Util.getImg(mContext))) {
                Glide.with(this).load(Util.getHTTPS() + Util.getImg(mContext))
                        .transform(new GlideCircleTransform(mContext))
                        .placeholder(R.mipmap.my_head_image)
                        .into(img);
            }
        }else if (request.getApi().equals(ApiType.getUserNoticInfo)) {
            UserNoticInfoBean userNoticInfoBean= (UserNoticInfoBean) request.getData();
            // Any notic_1 count above zero shows the badge; zero or a negative count hides it.
            if (userNoticInfoBean.getData().getNotic_1()>0) {
                title_right_message.setVisibility(View.VISIBLE);
            } else {
                title_right_message.setVisibility(View.GONE);
            }
        } else if (request.getApi().equals(ApiType.GETSERVICETEL)) {
            // Replaces the placeholder number, so later call popups show and dial the server
            // value.
            serviceTel=((ServiceTel) request.getData()).getData().getConfig_service_tel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a token the screen is reset to the logged-out state: login text, no side icon
        // and the default avatar. With a token the profile is fetched again on every start.
        if (Util.isEmpty(Util.getToken(mContext))) {
            name.setText("登录");
            Drawable drawableLeft = getResources().getDrawable(R.mipmap.detail);
            drawableLeft.setBounds(0, 0, 0, 0);
            name.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, null, null);

            img.setImageResource(R.mipmap.my_head_image);//没有token时显示默认头像
        } else {

            getUserInfo();
        }
    }

    @Override
    public void OnActCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_my_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 10001, so returning from the profile
        // screen any other way skips the reload.
        if (requestCode == 10001 && resultCode == 10001) {
            //获取用户信息
            FormBody body = new FormBody.Builder()
                    .add("token", Util.getToken(mContext))
                    .build();
            execApi(ApiType.GETUSERINFO, body);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared here so that onResponsed ignores replies meant for this view.
        isShow = false;
    }

    private void getUserInfo() {
        FormBody body = new FormBody.Builder()
                .add("token", Util.getToken(mContext))
                .build();
        execApi(ApiType.GETUSERINFO, body);
    }
    private ShareAction mShareAction;
    public void share() {
        // The board lists four SHARE_MEDIA platforms. Picking one starts a second ShareAction
        // bound to that platform, carrying a web link built from the share fields.
        mShareAction = new ShareAction(getActivity()).setDisplayList(
                SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Uses the share fields as they stand at click time, as set by the last
                // GETUSERINFO reply.
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(shareTtile);
                web.setDescription(shareContent);
                web.setThumb(new UMImage(getActivity(), sharePic));
                new ShareAction(getActivity()).withMedia(web)
                        .setPlatform(share_media)
                        .setCallback(shareListener).share();
            }
        });
        ShareBoardConfig config = new ShareBoardConfig();
        // The board is shown centred, with circular item backgrounds.
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        mShareAction.open(config);
    }

    /**
     * Reports the outcome of each share with a toast; the start of a share shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ShowToast("分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ShowToast("失败了，" + t.getMessage());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ShowToast("您取消了分享");
        }
    };
    private void getUnReadCount() {
        // Runs only when a userid has been stored; with an empty id no request is sent and the
        // badge keeps its current state.
        if(MyApplication.preferenceUtil.getString("userid", "").length()>0) {
            MessageOtherId messageOtherId = new MessageOtherId();
            messageOtherId.id = MyApplication.preferenceUtil.getString("userid", "");
            OkHttpUtils.post(new OkCallBack() {

                @Override
                public void onResponse(int tag, String result) throws JSONException, Exception {
                    JSONObject jsonObject = new JSONObject(result);
                    // Code "1" with a data count above zero shows the badge; any other code, or a
                    // count of zero, hides it. For example, {"code":"1","data":3} shows it and
                    // {"code":"1","data":0} hides it. A missing data value reads as 0 through
                    // optInt and so hides the badge.
                    if (jsonObject.optString("code").equals("1")) {
                        int num=jsonObject.optInt("data");
                        if (num>0) {
                            title_right_message.setVisibility(View.VISIBLE);
                        } else {
                            title_right_message.setVisibility(View.GONE);
                        }
                    } else {
                        title_right_message.setVisibility(View.GONE);
                    }
                }

                // Failures are ignored, which leaves the badge as it was.
                @Override
                public void onFailure(int tag, String msg) {

                }
            }, 0, Https.URL_MESSAGE_GETUNREADCOUNT, messageOtherId);
        }
    }
}
