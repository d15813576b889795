/*
 * Abstract base for portrait activities that do not take network callbacks. onCreate applies the
 * notch fullscreen setup, registers in App's unDestroyActivityList, sets getLayout() as content,
 * binds the optional title bar, then runs OnActCreate and initView. Title items and views wired
 * through setViewClick route their clicks to OnViewClick. It shares the loading dialog, dimming,
 * keyboard and fragment helpers with BaseActivity; onResponsedError is kept, but no request is
 * sent from this class.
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

import qm.rndchina.com.protocol.App;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.IsFringe;
import qm.rndchina.com.util.LogUtil;
import qm.rndchina.com.view.LVCircularRing;

public abstract class BaseActivityC extends AutoLayoutActivity implements
        OnClickListener {

    /**
     * Set in onCreate only when rl_title_layout is found; setTitle, setRightText, setLeftIamgeBack
     * and setRightImage check it.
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
     * Holds the spinner dialog between showProgressDialog and disMissDialog; reset to null on
     * dismissal.
     */
    private Dialog progressDialog;
    private WindowManager.LayoutParams lp;
    private LVCircularRing dialogLoad;
    private View dialongView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        // The notch handling applies only from API 19 and only when IsFringe.hasNotchScreen
        // returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&//判断是否是刘海屏
                IsFringe.hasNotchScreen(this,this,getWindow())){
            isFringeLayout = false;
            //隐藏状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp=getWindow().getAttributes();
            // The cutout mode field needs API 28; older versions stop at hiding the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode= WindowManager.LayoutParams.
                        LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        }
        mContext = this;
        // Added to the app-wide activity list before its content is set.
        App.getApp().unDestroyActivityList.add(this);
        // Returning 0 leaves the activity without content here, which also leaves the title bar
        // unbound.
        if (getLayout() != 0)
            setContentView(getLayout());
        if (findViewById(R.id.rl_title_layout) != null) {
            loadTitle();
            loadTitle = true;
        }
        // OnActCreate runs before initView, and both see the inflated content and bound title.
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
     * Looks up the bar children by id with no null checks, so title layouts need all five ids.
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
            // The right text shares the activity's onClick, so subclasses tell it apart by view in
            // OnViewClick.
            tv_title_layout_right.setOnClickListener(this);
        }
    }

    public void setLeftIamgeBack() {
        if (loadTitle) {
            iv_title_layout_back.setVisibility(View.VISIBLE);
            // Back taps go through onTitleBackClick, which can be overridden.
            iv_title_layout_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleBackClick();
                }
            });
        }
    }

    public void onTitleBackClick() {
        // Hides the keyboard before finish so it does not linger.
        KeyBoardCancle();
        finish();
    }

    public void setRightImage(int id) {
        if (loadTitle) {
            iv_title_layout_right.setVisibility(View.VISIBLE);
            iv_title_layout_right.setImageResource(id);
            // The right image, like the right text, reports clicks through OnViewClick.
            iv_title_layout_right.setOnClickListener(this);
        }
    }

    public View setViewClick(int id, OnClickListener listener) {
        // Gives back the found view or null; the listener is set only on a found view.
        View v = findViewById(id);
        if (v != null)
            v.setOnClickListener(listener);
        return v;
    }

    // *********** 点击事件集中管理 *************

    @Override
    public void onClick(View v) {
        OnViewClick(v);
    }

    public View setViewClick(int id) {
        return setViewClick(id, this);
    }

    public void ShowToast(String content) {
        // Delegates to the App singleton so toasts share one place.
        App.getApp().showToast(content);
    }

    // ***************** 网络请求 ************************

    public void onResponsedError(Request request) {
        // Dismisses the spinner, then toasts and logs the request's error message.
        disMissDialog();
        ShowToast(request.getErrorMsg());//显示网络访问提示语
        LogUtil.e("请求失败",request.getErrorMsg());
    }
    /**
     * 软键盘取消
     */
    public void KeyBoardCancle() {
        // Without a decor view there is no window token, so nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // *************** 其他 ****************************

    public void switchFragment(int one, BaseFragment two, boolean willAnim) {
        switchFragment(one, two, null, willAnim);
    }

    public void switchFragment(int one,  //切换fragment
                               BaseFragment two,
                               Bundle bundle,
                               boolean willAnim) {
        // Returns without a transaction when no fragment is given.
        if (two == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        if (willAnim) {
            fragmentTransaction.setCustomAnimations(R.anim.fragment_fadein,
                    R.anim.fragment_fadeout, R.anim.fragment_fadein,
                    R.anim.fragment_fadeout);
        }
        if (bundle != null) {
            two.setArguments(bundle);
        }
        try {
            // The tag is the fragment's simple class name and the transaction is not put on the
            // back stack.
            fragmentTransaction.replace(one, two, two.getClass()
                    .getSimpleName()).commit();
        } catch (Exception e) {
            Log.e("切换错误", e.getMessage());
        }

    }

    public void showProgressDialog(){//显示转圈动画
        // Any open dialog is closed first so repeated calls do not stack spinners.
        if (progressDialog!=null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        dialongView = View.inflate(mContext, R.layout.dialog_loding_view, null);
        progressDialog = new Dialog(mContext, R.style.myDialogTheme);
        progressDialog.setCanceledOnTouchOutside(false);
        // Back can cancel the dialog; touches outside cannot.
        progressDialog.setCancelable(true);
        dialogLoad = (LVCircularRing)dialongView.findViewById(
                R.id.lv_circularring);
        dialogLoad.setViewColor(Color.parseColor("#cccccc"));
        dialogLoad.setBarColor(Color.parseColor("#ffffff"));
        dialogLoad.startAnim();
        try {
            // show() precedes setContentView; a BadTokenException from a dead window is swallowed.
            progressDialog.show();
            progressDialog.setContentView(dialongView);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }

    }

    public void disMissDialog(){
        try {
            // Stopping the ring comes first so it halts even if the dialog is no longer showing.
            if (dialogLoad != null) {
                dialogLoad.stopAnim();
            }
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
        // Dims by making the whole window 40 percent opaque.
        lp.alpha = 0.4f;     //0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * 设置添加屏幕的背景透明度
     */
    public void showScreenLight() {
        lp = getWindow().getAttributes();
        // Restores full opacity.
        lp.alpha = 1f;     //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
