/*
 * Generated ButterKnife binder for ClassificationCompanyActivity. It finds six views, including
 * the TwinklingRefreshLayout, by resource id and assigns them to the activity's @BindView fields.
 * Until this runs, those fields are null, and initView would fail when it touches them. unbind
 * clears the same six fields and can be called only once.
 */
package qm.rndchina.com.classification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import qm.rndchina.com.R;

public class ClassificationCompanyActivity_ViewBinding implements Unbinder {
  private ClassificationCompanyActivity target;

  @UiThread
  public ClassificationCompanyActivity_ViewBinding(ClassificationCompanyActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationCompanyActivity_ViewBinding(ClassificationCompanyActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view does not match the
    // requested class; the text argument names the field in that error.
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.lvClassIfiCationQmList = Utils.findRequiredViewAsType(source, R.id.lv_class_ifi_cation_qm_list, "field 'lvClassIfiCationQmList'", ListView.class);
    target.homeViewPagerImage = Utils.findRequiredViewAsType(source, R.id.home_viewPager_image, "field 'homeViewPagerImage'", RollPagerView.class);
    target.rv_class_ifi_cation_company_list = Utils.findRequiredViewAsType(source, R.id.rv_class_ifi_cation_company_list, "field 'rv_class_ifi_cation_company_list'", RecyclerView.class);
    target.title_layout_back = Utils.findRequiredViewAsType(source, R.id.title_layout_back, "field 'title_layout_back'", ImageView.class);
    // The refresh layout must be bound before initRefreshView registers its listener.
    target.classification_company_refresh = Utils.findRequiredViewAsType(source, R.id.classification_company_refresh, "field 'classification_company_refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationCompanyActivity target = this.target;
    // A repeated unbind throws, because the stored target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to these views after unbinding.
    target.tvClassName = null;
    target.lvClassIfiCationQmList = null;
    target.homeViewPagerImage = null;
    target.rv_class_ifi_cation_company_list = null;
    target.title_layout_back = null;
    target.classification_company_refresh = null;
  }
}
