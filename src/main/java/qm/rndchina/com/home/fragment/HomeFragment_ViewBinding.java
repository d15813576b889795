package qm.rndchina.com.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import qm.rndchina.com.R;
import qm.rndchina.com.view.TextBannerView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.recommend = Utils.findRequiredViewAsType(source, R.id.home_recommend, "field 'recommend'", RecyclerView.class);
        target.pagerImage = Utils.findRequiredViewAsType(source, R.id.home_viewPager_image, "field 'pagerImage'", RollPagerView.class);
        target.pagerOption = Utils.findRequiredViewAsType(source, R.id.home_viewPager_option, "field 'pagerOption'", RecyclerView.class);
        target.title = Utils.findRequiredView(source, R.id.home_title_search, "field 'title'");
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'title_right'", ImageView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'refresh'", TwinklingRefreshLayout.class);
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_layout_text, "field 'title_text'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.title_layout_back, "field 'back'", ImageView.class);
        target.tbv_notice_banner = Utils.findRequiredViewAsType(source, R.id.tbv_notice_banner, "field 'tbv_notice_banner'", TextBannerView.class);
        target.ivHomeActivityLeft = Utils.findRequiredViewAsType(source, R.id.iv_home_activity_left, "field 'ivHomeActivityLeft'", ImageView.class);
        target.ivHomeActivityCenter = Utils.findRequiredViewAsType(source, R.id.iv_home_activity_center, "field 'ivHomeActivityCenter'", ImageView.class);
        target.ivHomeActivityRightTop = Utils.findRequiredViewAsType(source, R.id.iv_home_activity_right_top, "field 'ivHomeActivityRightTop'", ImageView.class);
        target.ivHomeActivityRightBottom = Utils.findRequiredViewAsType(source, R.id.iv_home_activity_right_bottom, "field 'ivHomeActivityRightBottom'", ImageView.class);
        target.title_right_message = Utils.findRequiredViewAsType(source, R.id.title_right_message, "field 'title_right_message'", ImageView.class);
        target.dot_layout = Utils.findRequiredViewAsType(source, R.id.dot_layout, "field 'dot_layout'", LinearLayout.class);
        target.iv_home_activity_right = Utils.findRequiredViewAsType(source, R.id.iv_home_activity_right, "field 'iv_home_activity_right'", ImageView.class);
        target.vp_viwepage_service = Utils.findRequiredViewAsType(source, R.id.vp_viwepage_service, "field 'vp_viwepage_service'", RecyclerView.class);
        target.vp_viwepage_option = Utils.findRequiredViewAsType(source, R.id.vp_viwepage_option, "field 'vp_viwepage_option'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recommend = null;
        target.pagerImage = null;
        target.pagerOption = null;
        target.title = null;
        target.title_right = null;
        target.refresh = null;
        target.title_text = null;
        target.back = null;
        target.tbv_notice_banner = null;
        target.ivHomeActivityLeft = null;
        target.ivHomeActivityCenter = null;
        target.ivHomeActivityRightTop = null;
        target.ivHomeActivityRightBottom = null;
        target.title_right_message = null;
        target.dot_layout = null;
        target.iv_home_activity_right = null;
        target.vp_viwepage_service = null;
        target.vp_viwepage_option = null;
    }
}
