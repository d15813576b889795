/*
 * Sets up process-wide state when the app starts: it records itself in the static application
 * field and in App, caches screen height and width, and initializes the Umeng and JPush SDKs and
 * the shared "User" preferences. The instance initializer registers WeChat and QQ credentials with
 * Umeng's PlatformConfig before onCreate runs. The static fields are read by other classes, such
 * as MainActivity building its location client with application.
 */
package qm.rndchina.com;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qm.rndchina.com.protocol.App;
import qm.rndchina.com.util.MyToast;
import qm.rndchina.com.util.PreferenceUtil;

public class MyApplication extends Application {

    public static MyApplication application;
    public static Map<String, Activity> activitys = new HashMap<String, Activity>();
    public static PreferenceUtil preferenceUtil = new PreferenceUtil();
    public static int H, W;             // 屏幕宽高
    public static String HOSTURL="";
    private MyToast toast;
    public List<Activity> unDestroyActivityList = new ArrayList<>();

    //微信
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APPID_WX = "YOUR_WECHAT_APP_ID";
    public static final String AppSecret_WX = "YOUR_WECHAT_APP_SECRET";

    //QQ
    public static final String APPID_QQ = "YOUR_QQ_APP_ID";
    public static final String AppKEY_QQ = "YOUR_QQ_APP_KEY";


    {
        // Runs while the Application object is constructed, so the share platforms are configured
        // before onCreate and before any activity starts.
        PlatformConfig.setWeixin(APPID_WX, AppSecret_WX);
        PlatformConfig.setQQZone(APPID_QQ, AppKEY_QQ);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        App.setApp(this);
        this.application = this;
        getScreen(this);

        //umeng
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        //极光推送
        JPushInterface.init(this);
        // Opens the "User" preference file on the static preferenceUtil; MainActivity's location
        // listener writes "address" to the same file name through its own PreferenceUtil.
        preferenceUtil.init(this, "User");


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, before onCreate, so classes in secondary dex
        // files can be loaded by the time the SDK setup in onCreate runs.
        MultiDex.install(base);
    }

    public void showToast(String toastString) {
        toast = MyToast.makeText(this, toastString, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void getScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels as reported at the time of the call, e.g. a 1080x1920 portrait screen gives
        // W=1080 and H=1920.
        H = dm.heightPixels;
        W = dm.widthPixels;
    }

}
