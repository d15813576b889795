package qm.rndchina.com.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jude.rollviewpager.RollPagerView;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.MainActivity;
import qm.rndchina.com.MyApplication;
import qm.rndchina.com.R;
import qm.rndchina.com.home.adapter.GuideAdapter;
import qm.rndchina.com.protocol.Request;

/**
 * Launcher. The guide pages show on the first start only ("isGuide" in the "User" preferences);
 * later starts go straight to MainActivity.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        if ("1".equals(MyApplication.preferenceUtil.getString("isGuide", ""))) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        MyApplication.preferenceUtil.putString("isGuide", "1");
        RollPagerView guidePager = (RollPagerView) findViewById(R.id.rp_guide);
        guidePager.setAdapter(new GuideAdapter(this, this));
        // The pages turn by hand only; GuideAdapter's button on the last page leaves the guide.
        guidePager.stopPlay();
    }

    @Override
    public void OnViewClick(View view) {

    }

    @Override
    public void onResponsed(Request request) {

    }
}
