/*
 * The settings screen. initView sets the title, adds the back arrow and registers four rows for
 * clicks, and OnViewClick routes each click by view id. About and help open HelpActivity with
 * state 1 or 2, feedback opens FeedbackActivity, and logout overwrites the saved user fields with
 * empty strings, shows a toast and closes the screen.
 */
package qm.rndchina.com.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.MyApplication;
import qm.rndchina.com.R;
import qm.rndchina.com.protocol.Request;

/**
 * 设置: about us and user help (HelpActivity states 1 and 2), feedback, and log out, which empties
 * the token and profile kept in the "User" preferences.
 */
public class Setup_Activity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_setup;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        setTitle("设置");
        setLeftIamgeBack();
        setViewClick(R.id.setup_about);
        setViewClick(R.id.setup_help);
        setViewClick(R.id.setup_feedback);
        setViewClick(R.id.setup_logout);
    }

    @Override
    public void OnViewClick(View view) {
        // One Intent serves every branch; the logout branch never starts it.
        Intent intent = new Intent();
        // Any id other than the four registered rows matches no case and does nothing.
        switch (view.getId()) {
            case R.id.setup_about://关于我们
                intent.setClass(this, HelpActivity.class);
                intent.putExtra("state", 1);
                startActivity(intent);
                break;
            case R.id.setup_help://用户帮助
                intent.setClass(this, HelpActivity.class);
                intent.putExtra("state", 2);
                startActivity(intent);
                break;
            case R.id.setup_feedback://意见反馈
                intent.setClass(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.setup_logout://退出登录
                // The same keys LoginActivity writes; "cityName" and the guide flag stay.
                MyApplication.preferenceUtil.putString("token", "");
                // Each key is overwritten with an empty string rather than removed, so a later
                // read finds "".
                MyApplication.preferenceUtil.putString("userName", "");
                MyApplication.preferenceUtil.putString("userPhone", "");
                MyApplication.preferenceUtil.putString("img", "");
                MyApplication.preferenceUtil.putString("userid", "");
                ShowToast("已退出登录");
                // Only this screen closes; whatever comes next is the activity below it on the
                // back stack.
                finish();
                break;
        }
    }

    @Override
    public void onResponsed(Request request) {

    }
}
