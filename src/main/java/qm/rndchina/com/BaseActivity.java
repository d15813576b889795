/*
 * Abstract base for portrait activities. onCreate goes fullscreen on notched screens, registers
 * the activity in App's unDestroyActivityList, sets getLayout() as content, binds the optional
 * shared title bar, then calls OnActCreate and initView in that order. Clicks on views wired
 * through setViewClick and on the right title items all reach OnViewClick. Requests built by the
 * execApi family report back to onResponse, which sends them to onResponsed or onResponsedError.
 * Helpers for the loading dialog, window dimming, keyboard hiding and fragment replacement round
 * it out.
 */
package qm.rndchina.com;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLayoutActivity;

import okhttp3.RequestBody;

import qm.rndchina.com.callback.OnApiDataReceivedCallback;
import qm.rndchina.com.progress.interfaces.ProgressListener;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.App;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.IsFringe;
import qm.rndchina.com.util.LogUtil;
import qm.rndchina.com.view.LVCircularRing;

public abstract class BaseActivity extends AutoLayoutActivity implements
        OnApiDataReceivedCallback, OnClickListener {

    /**
     * True only when the content holds rl_title_layout; every title setter does nothing while it
     * is false.
     */
    private boolean loadTitle = false;
    private boolean isFringeLayout = false;
    private ImageView iv_title_layout_back;
    private ImageView iv_title_layout_right;
    private TextView tv_title_layout_right;
    private TextView tv_title_layout_title;
    private RelativeLayout rl_title_layout;
    public Context mContext;
    /**
     * The loading dialog currently owned by this activity, or null after disMissDialog has
     * dismissed it.
     */
    private Dialog progressDialog;
    private WindowManager.LayoutParams lp;
    private LVCircularRing dialogLoad;
    private View dialongView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        // Runs only on API 19 and above when IsFringe.hasNotchScreen reports a notch; otherwise
        // the window keeps its status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&//判断是否是刘海屏
                IsFringe.hasNotchScreen(this,this,getWindow())){
            isFringeLayout = false;
            //隐藏状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // A local LayoutParams that shadows the lp field used for dimming.
            WindowManager.LayoutParams lp=getWindow().getAttributes();
            // layoutInDisplayCutoutMode exists only from API 28, so below P the notch case gets
            // just the fullscreen flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode= WindowManager.LayoutParams.
                        LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        }
        mContext = this;
        // Each instance adds itself to the app-wide list before any content is set.
        App.getApp().unDestroyActivityList.add(this);
        // A subclass returning 0 gets no content view here, so the title lookup finds nothing and
        // the title setters stay no-ops.
        if (getLayout() != 0)
            setContentView(getLayout());
        if (findViewById(R.id.rl_title_layout) != null) {
            loadTitle();
            loadTitle = true;
        }
        // Content and title views are ready before either hook runs, so both may call setTitle or
        // setViewClick.
        OnActCreate(savedInstanceState);
        initView();
    }

    private void isFringe(){
        if (IsFringe.hasNotchInScreen(mContext)){
            int  notchSize = IsFringe.getNotchSize(mContext)[1];
            ShowToast("刘海屏高度"+ notchSize);
            if (rl_title_layout != null){
                rl_title_layout.setPadding(0, notchSize, 0, 0);
            }
        }
    }

    public abstract int getLayout();

    public abstract void initView();

    public abstract void OnActCreate(Bundle savedInstanceState);

    public abstract void OnViewClick(View view);

    /**
     * Entry point for results of requests started with this activity as callback.
     */
    @Override
    public void onResponse(final Request request) {
        if (request.isSuccess()) {
            onResponsed(request);
        } else {
            onResponsedError(request);
        }
    }

    public abstract void onResponsed(Request request);

    /**
     * Only rl_title_layout is checked before loadTitle is set, so a layout that has the bar must
     * also hold the other four ids; the setters dereference them without null checks.
     */
    private void loadTitle() {
        iv_title_layout_back = (ImageView) findViewById(R.id.iv_title_layout_back);
        iv_title_layout_right = (ImageView) findViewById(R.id.iv_title_layout_right);
        tv_title_layout_right = (TextView) findViewById(R.id.tv_title_layout_right);
        tv_title_layout_title = (TextView) findViewById(R.id.tv_title_layout_title);
        rl_title_layout = (RelativeLayout) findViewById(R.id.rl_title_layout);
    }

    public void setTitle(String title) {
        if (loadTitle) {
            tv_title_layout_title.setVisibility(View.VISIBLE);
            tv_title_layout_title.setText(title);
        }
    }

    public void setRightText(String rightText) {
        if (loadTitle) {
            tv_title_layout_right.setVisibility(View.VISIBLE);
            tv_title_layout_right.setText(rightText);
            // Taps on the right text reach onClick and thus OnViewClick.
            tv_title_layout_right.setOnClickListener(this);
        }
    }

    /**
     * Shows the back icon and ties it to onTitleBackClick, which subclasses may override to change
     * back behaviour.
     */
    public void setLeftIamgeBack() {
        if (loadTitle) {
            iv_title_layout_back.setVisibility(View.VISIBLE);
            iv_title_layout_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleBackClick();
                }
            });
        }
    }

    public void onTitleBackClick() {
        // Hides the keyboard first so it does not stay up after the activity closes.
        KeyBoardCancle();
        finish();
    }

    public void setRightImage(int id) {
        if (loadTitle) {
            iv_title_layout_right.setVisibility(View.VISIBLE);
            iv_title_layout_right.setImageResource(id);
            iv_title_layout_right.setOnClickListener(this);
        }
    }

    /**
     * Returns null when the id is not in the content view, and then sets no listener.
     */
    public View setViewClick(int id, OnClickListener listener) {
        View v = findViewById(id);
        if (v != null)
            v.setOnClickListener(listener);
        return v;
    }

    // *********** 点击事件集中管理 *************

    @Override
    public void onClick(View v) {
        // Single funnel for clicks: title right items and views wired with setViewClick(id) all
        // land here.
        OnViewClick(v);
    }

    public View setViewClick(int id) {
        return setViewClick(id, this);
    }

    public void ShowToast(String content) {
        App.getApp().showToast(content);
    }

    // ***************** 网络请求 ************************

    public void onResponsedError(Request request) {
        // Closes the loading dialog first, so a failed request never leaves the spinner up.
        disMissDialog();
        ShowToast(request.getErrorMsg());//显示网络访问提示语
        LogUtil.e("请求失败",request.getErrorMsg());
    }

    /**
     * Passes this activity as the callback, so the result comes back through onResponse.
     */
    public void execApi(ApiType type, RequestBody requestBody) {
        Request request = new Request();
        request.setApi(type);
        request.setRequestBody(requestBody);
        request.executeNetworkApi(this, mContext);
    }

    public void execUpFileApi(ApiType type, ProgressListener listener, RequestBody requestBody) {
        Request request = new Request();
        request.setApi(type);
        request.setRequestBody(requestBody);
        request.setListener(listener);
        // Progress mode makes the request report upload progress to listener.
        request.setProgress(true);
        request.executeNetworkApi(this, mContext);
    }

    public void execDownFileApi(String fileUrl, String path, String filename,
                                ApiType type, RequestBody requestBody, ProgressListener listener) {
        Request request = new Request();
        request.setApi(type);
        // A download also carries the file URL, target directory and file name.
        request.setLoadUrl(fileUrl);
        request.setFileDir(path);
        request.setFilename(filename);
        request.setRequestBody(requestBody);
        request.setListener(listener);
        request.setProgress(true);
        request.executeNetworkApi(this, mContext);
    }

    // *************** 系统相关的工具 *********************

    /**
     * 软键盘取消
     */
    public void KeyBoardCancle() {
        // peekDecorView does not create the decor, so a window without one skips the keyboard
        // call.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // *************** 其他 ****************************

    public void switchFragment(int one, BaseFragment two, boolean willAnim) {
        // Same as the four-argument form with no bundle, leaving the fragment's arguments as they
        // are.
        switchFragment(one, two, null, willAnim);
    }

    public void switchFragment(int one,  //切换fragment
                               BaseFragment two,
                               Bundle bundle,
                               boolean willAnim) {
        // A null fragment makes the whole call a no-op.
        if (two == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        if (willAnim) {
            // One fade pair serves both the forward change and popping back.
            fragmentTransaction.setCustomAnimations(R.anim.fragment_fadein,
                    R.anim.fragment_fadeout, R.anim.fragment_fadein,
                    R.anim.fragment_fadeout);
        }
        if (bundle != null) {
            two.setArguments(bundle);
        }
        try {
            // Tags the fragment by its simple class name; the fragment replaces whatever is in
            // container one and is not added to the back stack.
            fragmentTransaction.replace(one, two, two.getClass()
                    .getSimpleName()).commit();
        } catch (Exception e) {
            // An exception thrown by replace or commit is logged instead of propagating to the
            // caller.
            Log.e("切换错误", e.getMessage());
        }

    }

    public void showProgressDialog(){//显示转圈动画
        // Dismisses any visible dialog first, so at most one spinner is on screen.
        if (progressDialog!=null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        dialongView = View.inflate(mContext, R.layout.dialog_loding_view, null);
        progressDialog = new Dialog(mContext, R.style.myDialogTheme);
        progressDialog.setCanceledOnTouchOutside(false);
        // The back key can cancel the dialog, a touch outside cannot.
        progressDialog.setCancelable(true);
        dialogLoad = (LVCircularRing)dialongView.findViewById(
                R.id.lv_circularring);
        dialogLoad.setViewColor(Color.parseColor("#cccccc"));
        dialogLoad.setBarColor(Color.parseColor("#ffffff"));
        dialogLoad.startAnim();
        try {
            // A window that is no longer valid raises BadTokenException, which is caught so the
            // caller does not crash.
            progressDialog.show();
            progressDialog.setContentView(dialongView);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }

    }

    public void disMissDialog(){
        try {
            // The animation is stopped even when the dialog was already cancelled by the back key.
            if (dialogLoad != null) {
                dialogLoad.stopAnim();
            }
            // Calling this with no dialog showing does nothing beyond stopping the ring.
            if (progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void showScreenDark() {
        lp = getWindow().getAttributes();
        // Window alpha 0.4 makes the whole window 40 percent opaque, for example behind a popup.
        lp.alpha = 0.4f;     //0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * 设置添加屏幕的背景透明度
     */
    public void showScreenLight() {
        lp = getWindow().getAttributes();
        // Alpha 1 restores a fully opaque window, undoing showScreenDark.
        lp.alpha = 1f;     //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
