/*
 * Hosts the app's four bottom tabs, swapping fragments from the FragmentFactory into one frame,
 * and runs the startup version check, location fix and update download. On create it asks for
 * location permissions (API 23+) and starts a one-shot AMap fix whose city is saved to the "User"
 * preferences; initView then selects the home tab and posts the version request. A differing
 * version_id in onResponsed opens an update popup; confirming checks storage permission, builds a
 * notification, sets up a progress listener and downloads the APK, installing it when the listener
 * reports done. Request codes 100 and 101 tie each permission request to its continuation in
 * onRequestPermissionsResult.
 */
package qm.rndchina.com;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.umeng.socialize.UMShareAPI;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

import qm.rndchina.com.comment.fragment.CommentAdmissionFragment;
import qm.rndchina.com.customer_service.fragment.CustomerServiceFragment;
import qm.rndchina.com.fragment.FragmentFactory;
import qm.rndchina.com.home.fragment.HomeFragment;
import qm.rndchina.com.http.OkCallBack;
import qm.rndchina.com.my.bean.VersionBean;
import qm.rndchina.com.my.fragment.MyFragment;
import qm.rndchina.com.progress.interfaces.ProgressListener;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.LogUtil;
import qm.rndchina.com.util.PopupWindowUtils;
import qm.rndchina.com.util.PreferenceUtil;
import qm.rndchina.com.util.Util;
import qm.rndchina.com.util.VersionUtil;
import qm.rndchina.com.view.CommomDialog;

/**
 * Implements OkCallBack; of its callbacks only onResponsed acts, and only on the version-check
 * result.
 */
public class MainActivity extends BaseActivity implements OkCallBack {
    @BindView(R.id.iv_main_my)
    ImageView iv_main_my;
    @BindView(R.id.iv_main_home)
    ImageView iv_main_home;
    @BindView(R.id.fl_main_frame)
    FrameLayout flMainFrame;
    @BindView(R.id.tv_main_my)
    TextView tv_main_my;
    @BindView(R.id.tv_main_company)
    TextView tv_main_company;
    @BindView(R.id.iv_main_help)
    ImageView ivMainHelp;
    @BindView(R.id.iv_main_company)
    ImageView ivMainCompany;
    @BindView(R.id.tv_main_home)
    TextView tv_main_home;
    @BindView(R.id.tv_main_help)
    TextView tv_main_help;
    FragmentFactory fragmentFactory;
    /**
     * Full APK URL, built in onResponsed from Util.getHTTPS() plus the server's download path;
     * DownApk needs it set before it runs.
     */
    private String loadUrl;
    private View mPopuView;
    private View mVersionPopuView;
    private PopupWindow mVersionPopupWindow;
    /**
     * Server flag from the last version response; "1" makes the popup's cancel button keep the
     * popup open.
     */
    private String isupdate;
    /**
     * builder and manager are created in creatNotification and reused by every progress callback
     * to update notification 0.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager manager;
    private ProgressListener progressListener;
    /**
     * Request code shared by showContacts' location batch and its branch in
     * onRequestPermissionsResult; 101 plays the same role for storage.
     */
    public static final int BAIDU_READ_PHONE_STATE =100;//定位权限请求

    /**
     * Created in getLoaction only; stays null when location never started, which onDestroy checks.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    @Override
    public void OnViewClick(View v) {

        // Each tab case resets all four tabs, highlights its own and shows that tab's fragment in
        // fl_main_frame; the last two cases are the update popup's buttons.
        switch (v.getId()) {
            case R.id.ll_main_my:
                clearSelect();
                tv_main_my.setTextColor(mContext.getResources().getColor(R.color.home_but_true));
                iv_main_my.setImageResource(R.mipmap.my_true_ioc);
                switchFragment(R.id.fl_main_frame, fragmentFactory.getFragment(MyFragment.class, false), false);
                break;
            case R.id.ll_main_home:
                clearSelect();
                tv_main_home.setTextColor(mContext.getResources().getColor(R.color.home_but_true));
                iv_main_home.setImageResource(R.mipmap.home_true_ioc);
                switchFragment(R.id.fl_main_frame, fragmentFactory.getFragment(HomeFragment.class, false), false);
                break;
            case R.id.ll_main_company:
                // The company tab reacts only when Util.isToken returns false; otherwise the tap
                // leaves the current tab and highlight unchanged.
                if (!Util.isToken(mContext)){
                    clearSelect();
                    tv_main_company.setTextColor(mContext.getResources().getColor(R.color.home_but_true));
                    ivMainCompany.setImageResource(R.mipmap.compan_true_ioc);
                    switchFragment(R.id.fl_main_frame, fragmentFactory.getFragment(CommentAdmissionFragment.class, false), false);
                }

                break;
            case R.id.ll_main_help:
                clearSelect();
                tv_main_help.setTextColor(mContext.getResources().getColor(R.color.home_but_true));
                ivMainHelp.setImageResource(R.mipmap.help_true_ioc);
                switchFragment(R.id.fl_main_frame, fragmentFactory.getFragment(CustomerServiceFragment.class, false), false);
                break;

                case R.id.tv_delete_address_confirm:
                    // From API 23 the download goes through the storage permission check first;
                    // below that, runtime permissions do not apply, so it starts at once.
                    if (Build.VERSION.SDK_INT >= 23) {
                        ShowReadFiel();
                    }else {
                        creatNotification();
                    }
                    // The popup is closed right after the download is started or the permission
                    // prompt is shown, whichever path ran.
                    if (mVersionPopupWindow != null) {
                        mVersionPopupWindow.dismiss();
                        mVersionPopupWindow = null;
                    }
                    break;
                case R.id.tv_delete_address_cancel:
                    // With isupdate "1" the popup stays open and only a toast is shown; any other
                    // value dismisses it.
                    if(isupdate.equals("1")){
                        ShowToast("请更新程序");
                    }else {
                        if (mVersionPopupWindow != null) {
                            mVersionPopupWindow.dismiss();
                            mVersionPopupWindow = null;
                        }
                    }

                    break;

        }
    }

    /**
     * Puts all four tabs in their unselected icon and text color, so each caller only has to
     * highlight one tab afterwards.
     */
    private void clearSelect() {
        iv_main_my.setImageResource(R.mipmap.my_false_ioc);
        iv_main_home.setImageResource(R.mipmap.home_false_ioc);
        ivMainCompany.setImageResource(R.mipmap.compan_false_ioc);
        ivMainHelp.setImageResource(R.mipmap.help_false_ioc);
        tv_main_company.setTextColor(mContext.getResources().getColor(R.color.home_but_false));
        tv_main_home.setTextColor(mContext.getResources().getColor(R.color.home_but_false));
        tv_main_my.setTextColor(mContext.getResources().getColor(R.color.home_but_false));
        tv_main_help.setTextColor(mContext.getResources().getColor(R.color.home_but_false));
    }

    @Override
    public void initView() {
        // The factory is a shared singleton, so it is cleared before any tab fragment is requested
        // from it.
        fragmentFactory = FragmentFactory.getInstance();
        fragmentFactory.clear();
        clearSelect();
        tv_main_home.setTextColor(mContext.getResources().getColor(R.color.home_but_true));
        iv_main_home.setImageResource(R.mipmap.home_true_ioc);
        switchFragment(R.id.fl_main_frame, fragmentFactory.getFragment(HomeFragment.class, false), false);
        setViewClick(R.id.ll_main_my);
        setViewClick(R.id.ll_main_home);
        setViewClick(R.id.ll_main_company);
        setViewClick(R.id.ll_main_help);
        // The version request is posted only after the tabs are set up; its answer arrives in
        // onResponsed.
        Version();//版本更新

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResponsed(Request request) {
        // Only the version-check response is handled; other ApiType values are ignored.
        if (request.getApi()==ApiType.UPDATAVERSION){
            VersionBean.DataBean data = ((VersionBean) request.getData()).getData();
            // The server id is compared as text with the local version code, e.g. local 12 becomes
            // "12": server "13" opens the popup, while "12" or an empty id does nothing.
            if (!Util.isEmpty(data.getVersion_id()) && !data.getVersion_id().equals("" +  VersionUtil.getVersionCode(mContext))){
                isupdate=data.getIsupdate();
                loadUrl= Util.getHTTPS() +data.getVersion_downurl();
                createVersionUpdataPopupwindow(data.getVersion_content(),data.getVersion_name());
            }
        }

    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);


        // On API 23+ location starts only after the permission check in showContacts; older
        // versions start it directly.
        if (Build.VERSION.SDK_INT >= 23) {
            showContacts();
        }else {
            getLoaction();
        }



    }

    public void Version(){
        // Sends the current token, typeid "1" and the local version code; the reply reaches
        // onResponsed as ApiType.UPDATAVERSION.
        FormBody body = new FormBody.Builder().add("token", Util.getToken(mContext))
                .add("typeid", "1")
                .add("version_id", "" + VersionUtil.getVersionCode(mContext))
                .build();
        execApi(ApiType.UPDATAVERSION, body);
    }



    /*版本更新弹窗*/
    private void createVersionUpdataPopupwindow(String tishi,String banben) {
        mVersionPopuView = View.inflate(mContext, R.layout.popupview_delete_address_layout, null);
        TextView tv_delete_remind = (TextView) mVersionPopuView.findViewById(R.id.tv_delete_remind);
        TextView tv_delete_title = (TextView) mVersionPopuView.findViewById(R.id.tv_delete_title);
        TextView tv_delete_address_confirm = (TextView) mVersionPopuView.findViewById(R.id.tv_delete_address_confirm);
        TextView tv_delete_address_cancel = (TextView) mVersionPopuView.findViewById(R.id.tv_delete_address_cancel);
        // The buttons use this activity as click listener; their ids are the
        // tv_delete_address_confirm and tv_delete_address_cancel cases of OnViewClick.
        tv_delete_address_confirm.setOnClickListener(this);
        tv_delete_address_cancel.setOnClickListener(this);
        tv_delete_address_confirm.setText("更新");
        tv_delete_title.setText("有新版本："+banben);
        tv_delete_remind.setText(tishi);
        // If a popup is already showing, this call only dismisses it and returns, so a second
        // response leaves no popup rather than two.
        if (mVersionPopupWindow != null) {
            mVersionPopupWindow.dismiss();
            mVersionPopupWindow = null;
            return;
        } else {
            // Not shown while the activity is finishing; the null check below then ends the method
            // before a listener is attached.
            if (!isFinishing()) {
                mVersionPopupWindow = PopupWindowUtils.showPopupWindows(mVersionPopuView, R.layout.main_activity_layout, mContext, this);
            }
        }
        if (mVersionPopupWindow == null) {
            return;
        }
        // Clearing the field on any dismiss lets the next version response show a fresh popup.
        mVersionPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mVersionPopupWindow = null;
            }
        });
    }


    /*更新版本*/
    public void DownApk(){
        // 不需要用到token
        FormBody body = new FormBody.Builder().build();
        Log.e("下载地址",loadUrl);
        // Saves to VersionUtil.getDownloadDir() as "qmw.apk", reporting through progressListener,
        // which initListener must already have set.
        execDownFileApi(loadUrl, VersionUtil.getDownloadDir(),"qmw.apk",
                ApiType.DOWNFILE.setMethod(ApiType.RequestMethod.DOWNFILE),
                body, progressListener);

    }
    /**
     * Requests READ_EXTERNAL_STORAGE under code 101 when missing, and the grant continues in
     * onRequestPermissionsResult; an existing grant starts the notification and download directly.
     */
    public void ShowReadFiel() {
        if (ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                    101);
        } else {
                creatNotification();
        }
    }
    /**
     * 处理权限申请回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){

            case BAIDU_READ_PHONE_STATE:
                // Only grantResults[0] is checked, which for showContacts' request is
                // ACCESS_COARSE_LOCATION; the other three results do not affect whether location
                // starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意获取位置权限
                    getLoaction();
                } else {//用户拒绝获取位置权限
                    ShowToast("获取位置权限失败，请手动开启");
                }
                break;

            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意读写文件权限
                    creatNotification();
                } else {//用户拒绝读写文件权限
                    ShowToast("获取读写文件权限失败，请手动开启");
                }
                break;
        }
    }


    /*创建通知栏*/
    public void creatNotification(){
        // builder and manager are stored in fields because the progress listener created next
        // updates the same notification on every callback.
        builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.qidong_qmc)
                .setContentTitle("正在下载");
        builder.setAutoCancel(true);
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        // initListener must run before DownApk, since DownApk passes the progressListener field to
        // the download.
        initListener();//初始化进度监听
        DownApk();//下载

    }
    /*设置进度监听*/
    private void initListener() {
        progressListener = new ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                Log.e("下载进度",bytesRead+"   aaa 下载大小"+contentLength+"bbbb");
                // Percent done uses long math before the cast, e.g. 512000 of 2048000 bytes gives
                // 51200000 / 2048000 = 25, shown as "下载25%".
                final int progress = (int) (bytesRead * 100 / contentLength);
                // Set here, on the download's thread, not on a new one, so that none lands after the cancel below.
                builder.setProgress(100,progress,false);
                // 通知栏里面设置一个进度条的样式   100 进度条的最大值    progress 当前的进度
                //    false 是否是精确定位  false 不是精确定位
                builder.setContentText("下载" +progress+"%" );//显示下载的百分比
                // Reusing id 0 replaces the same notification rather than adding one per callback.
                manager.notify(0, builder.build());
                // On completion the progress notification is removed and the install of the
                // downloaded APK is started.
                if (done) {
                    manager.cancel(0);
                    VersionUtil.installAPK(mContext);
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the one-shot location client only if getLoaction created it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }


    private void getLoaction() {



        // Built with the Application instance stored in MyApplication.application rather than this
        // activity.
        mLocationClient = new AMapLocationClient(MyApplication.application);
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        // One-shot, high-accuracy mode returning the latest fix; the result is delivered to
        // mLocationListener.
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);

        //获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();



    }

    //异步获取定位结果
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null result is ignored; error code 0 means a fix, whose city is written under
            // "address" in the "User" preferences, otherwise the code and message are only logged.
            if (null != loc) {
                //解析定位结果
                if (loc.getErrorCode() == 0) {
                    LogUtil.e("getErrorCode", loc.getCity());
                    PreferenceUtil yonghu = new PreferenceUtil();
                    yonghu.init(mContext, "User");
                    yonghu.putString("address", loc.getCity());
                } else {
                    LogUtil.e("AmapError","location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:"
                            + loc.getErrorInfo());

                }
            }
        }
    };

    /**
     * Returns the SHA-1 of the first signing certificate as uppercase hex pairs joined by colons,
     * or null if the package or algorithm is not found.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            byte[] publicKey = MessageDigest.getInstance("SHA1").digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Single-digit hex values get a leading zero so every byte is two characters, e.g.
                // 0x0A gives "0A".
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon: bytes 0x0A, 0xFF build "0A:FF:" and return "0A:FF".
            return result.substring(0, result.length()-1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onFailure(int failCode, String failMsg) {

    }

    @Override
    public void onResponse(int resultCode, String resultMsg) {

    }

    @Override
    public int getLayout() {
        // The same layout id is passed to PopupWindowUtils when the update popup is shown.
        return R.layout.main_activity_layout;
    }

    /*动态权限*/
    public void showContacts() {

        // If any of the three permissions is missing, all four, including READ_EXTERNAL_STORAGE,
        // are requested under code 100; when all three are held location starts at once.
        if (ActivityCompat.checkSelfPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION")
                != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(mContext, "android.permission.ACCESS_FINE_LOCATION")
                        != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(mContext, "android.permission.READ_PHONE_STATE")
                        != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION","android.permission.READ_PHONE_STATE","android.permission.READ_EXTERNAL_STORAGE"},
                    BAIDU_READ_PHONE_STATE);

        }else {
            getLoaction();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here to show the exit dialog; super.onKeyDown runs only for other keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    public void exit() {

        final CommomDialog dialog = new CommomDialog(mContext, R.style.dialog, "确定退出程序", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Confirm finishes the activity and kills the process; either choice dismisses the
                // dialog.
                if (confirm) {
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                dialog.dismiss();
            }
        });
        dialog.setTitle("提示").show();
    }

    /**
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the result on to UMShareAPI so Umeng share flows started from this activity
        // receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
