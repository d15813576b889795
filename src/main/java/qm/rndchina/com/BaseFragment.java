/*
 * Abstract base for fragments built on a layout resource. onCreateView inflates getLayout() into
 * mView, takes the host activity as mContext, binds the optional title bar and ButterKnife fields,
 * sets the shared preference helper, then calls OnActCreate and initView. Clicks on views wired
 * with setViewClick reach OnViewClick, and requests sent with execApi come back through onResponse
 * to onResponsed or onResponsedError. Dialog, dimming and fragment-switch helpers act on the host
 * activity, so they need the fragment to be attached.
 */
package qm.rndchina.com;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import okhttp3.RequestBody;

import qm.rndchina.com.callback.OnApiDataReceivedCallback;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.App;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.PreferenceUtil;
import qm.rndchina.com.view.LVCircularRing;

public abstract class BaseFragment extends Fragment implements
        OnApiDataReceivedCallback, OnClickListener {

    /**
     * Set only when mView contains rl_title_layout; setTitle does nothing otherwise.
     */
    private boolean loadTitle = false;
    private RelativeLayout rl_title_layout;
    private ImageView iv_title_layout_back;
    private ImageView iv_title_layout_right;
    private TextView tv_title_layout_right;
    private TextView tv_title_layout_title;
    public Context mContext;
    /**
     * Static, so every onCreateView of any subclass replaces the one helper shared by all
     * fragments.
     */
    public static PreferenceUtil sp;
    /**
     * The inflated root; stays null when getLayout() returns 0, and setViewClick dereferences it.
     */
    public View mView;
    public PopupWindow mPopupWindow;
    private LVCircularRing dialogLoad;
    private Dialog progressDialog;
    private WindowManager.LayoutParams lp;
    private View dialongView;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // mContext is taken only in this branch, so a layout of 0 leaves it unset for sp.init and
        // the dialogs.
        if (getLayout() != 0) {
            // Inflated with a null root, so the layout's root layout parameters are not applied
            // against a container.
            mView = inflater.inflate(getLayout(), null);
            mContext = getActivity();
        }
        if (mView != null) {
            if (mView.findViewById(R.id.rl_title_layout) != null) {
                loadTitle = true;
                loadTitle();
            }
            // Binds the subclass's annotated views from mView before OnActCreate and initView run.
            ButterKnife.bind(this, mView);
        }
        sp = new PreferenceUtil();
        // The preference helper is reopened with the same file name on each view creation.
        sp.init(mContext, "YgStateCode");
        // OnActCreate gets the same inflater, container and state as onCreateView, then initView
        // runs.
        OnActCreate(inflater, container, savedInstanceState);
        initView();
        return mView;
    }

    // ********************* 主要用于覆写的 *************************

    public abstract int getLayout();

    public abstract void initView();

    public abstract void OnActCreate(LayoutInflater inflater,
                                     @Nullable ViewGroup container,
                                     Bundle savedInstanceState);

    public abstract void OnViewClick(View v);

    // ********************* 点击事件统一处理入口 *********************

    @Override
    public void onClick(View v) {
        OnViewClick(v);
    }

    // ********************* 布局加载相关 *******************************

    /**
     * 加载标题相关的布局
     */
    private void loadTitle() {
        // No null checks follow, so a title bar must hold the back, right and title ids.
        rl_title_layout = (RelativeLayout) mView
                .findViewById(R.id.rl_title_layout);
        iv_title_layout_back = (ImageView) mView
                .findViewById(R.id.iv_title_layout_back);
        iv_title_layout_right = (ImageView) mView.findViewById(R.id.iv_title_layout_right);
        tv_title_layout_right = (TextView) mView
                .findViewById(R.id.tv_title_layout_right);
        tv_title_layout_title = (TextView) mView
                .findViewById(R.id.tv_title_layout_title);
    }

    // ************************ 网络请求相关 ***************************

    public void execApi(ApiType type, RequestBody requestBody) {
        Request request = new Request();
        request.setApi(type);
        request.setRequestBody(requestBody);
        // The fragment is the callback, so the response returns through onResponse.
        request.executeNetworkApi(this, mContext);
    }

    // ******************** 一系列子类的回调 **************************

    @Override
    public void onResponse(final Request request) {
        // Dispatches on the request's success flag to the subclass or the default error path.
        if (request.isSuccess()) {
            onResponsed(request);
        } else {
            onResponsedError(request);
        }
    }

    public abstract void onResponsed(Request request);

    // ********************** 标题的一系列改变 **************************

    public void setTitle(String title) {
        if (loadTitle) {
            tv_title_layout_title.setVisibility(View.VISIBLE);
            tv_title_layout_title.setText(title);
        }
    }

    // ********************* 提示框 **********************

    public void ShowToast(String content) {//简单封装提示语Toast
        App.getApp().showToast(content);
    }

    // ********************** 一些通用的工具用法 ****************

    public void onResponsedError(Request request) {
        // Shows the error before dismissing the spinner; the activity bases do it in the other
        // order and also log.
        ShowToast(request.getErrorMsg());
        disMissDialog();
    }

    // ********************** 点击事件 *******************************
    public View setViewClick(int id, OnClickListener listener) {
        // Searches only mView, not the whole activity; returns null when the id is absent.
        View v = mView.findViewById(id);
        if (v != null)
            v.setOnClickListener(listener);
        return v;
    }

    public View setViewClick(int id) {
        return setViewClick(id, this);
    }

    /**
     * 设置显示转圈动画
     */
    public void showProgressDialog(){
        // A visible dialog is closed before a new one is built, keeping a single spinner.
        if (progressDialog!=null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        dialongView = View.inflate(mContext, R.layout.dialog_loding_view, null);
        progressDialog = new Dialog(mContext, R.style.myDialogTheme);
        progressDialog.setCanceledOnTouchOutside(false);
        // Cancelable by back key but not by touches outside.
        progressDialog.setCancelable(true);
        dialogLoad = (LVCircularRing)dialongView.findViewById(
                R.id.lv_circularring);
        dialogLoad.setViewColor(Color.parseColor("#cccccc"));
        dialogLoad.setBarColor(Color.parseColor("#ffffff"));
        dialogLoad.startAnim();
        try {
            // A BadTokenException from an invalid window token is caught and printed.
            progressDialog.show();
            progressDialog.setContentView(dialongView);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置隐藏转圈动画
     */
    public void disMissDialog(){
        try {
            // The ring is stopped first, even when the dialog is already gone.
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
        // Changes the host activity's window, so it needs getActivity() to be non-null.
        lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;     //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }
    /**
     * 设置添加屏幕的背景透明度
     */
    public void showScreenLight() {
        // Puts the host window back to alpha 1 after showScreenDark.
        lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;     //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    public void switchFragment(int one, BaseFragment two, boolean willAnim) {
        // Delegates with no bundle, so two keeps any arguments it already has.
        switchFragment(one, two, null, willAnim);
    }

    /**
     * 切换fragment
     * @param one
     * @param two
     * @param bundle
     * @param willAnim
     */
    public void switchFragment(int one,  //切换fragment
                               BaseFragment two,
                               Bundle bundle,
                               boolean willAnim) {
        // A null fragment makes this a no-op.
        if (two == null) {
            return;
        }
        // Uses the activity's fragment manager, so one must be a container in the activity layout
        // rather than inside this fragment.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        if (willAnim) {
            fragmentTransaction.setCustomAnimations(R.anim.fragment_fadein,
                    R.anim.fragment_fadeout, R.anim.fragment_fadein,
                    R.anim.fragment_fadeout);
        }
        // A given bundle becomes two's arguments before committing; without one, two keeps its
        // own. Unlike the activity version, commit errors here are not caught.
        if (bundle != null) {
            two.setArguments(bundle);
        }
        // Tagged by simple class name and not added to the back stack.
        fragmentTransaction.replace(one, two, two.getClass()
                .getSimpleName()).commit();
    }
}
