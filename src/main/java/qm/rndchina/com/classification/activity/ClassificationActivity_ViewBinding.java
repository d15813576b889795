/*
 * Generated ButterKnife binder for ClassificationActivity. It looks up five views by resource id
 * and stores them in the activity's @BindView fields. unbind clears those fields and can run only
 * once.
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

import qm.rndchina.com.R;

public class ClassificationActivity_ViewBinding implements Unbinder {
  private ClassificationActivity target;

  @UiThread
  public ClassificationActivity_ViewBinding(ClassificationActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationActivity_ViewBinding(ClassificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is not in the layout or the view is
    // not of the given class.
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.lvClassIfiCationQmList = Utils.findRequiredViewAsType(source, R.id.lv_class_ifi_cation_qm_list, "field 'lvClassIfiCationQmList'", ListView.class);
    target.homeViewPagerImage = Utils.findRequiredViewAsType(source, R.id.home_viewPager_image, "field 'homeViewPagerImage'", RollPagerView.class);
    target.rvClassIfiCationGoodList = Utils.findRequiredViewAsType(source, R.id.rv_class_ifi_cation_good_list, "field 'rvClassIfiCationGoodList'", RecyclerView.class);
    target.title_layout_back = Utils.findRequiredViewAsType(source, R.id.title_layout_back, "field 'title_layout_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationActivity target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
    target.lvClassIfiCationQmList = null;
    target.homeViewPagerImage = null;
    target.rvClassIfiCationGoodList = null;
    target.title_layout_back = null;
  }
}
