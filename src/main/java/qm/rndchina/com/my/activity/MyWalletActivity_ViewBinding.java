/*
 * Connects each @BindView field of MyWalletActivity to its view and later clears those fields
 * again. The one-argument constructor uses the activity window's decor view as the root, and the
 * two-argument one looks up every id under a given root. unbind nulls all eleven fields and the
 * stored target, so the activity stops holding references to its views.
 */
package qm.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import qm.rndchina.com.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Looks views up from the whole window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // or the view is of another class, so a layout change shows up at binding time.
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'", TextView.class);
    target.tvWalletCollectPeople = Utils.findRequiredViewAsType(source, R.id.tv_wallet_collect_people, "field 'tvWalletCollectPeople'", TextView.class);
    target.tvWalletExpenditure = Utils.findRequiredViewAsType(source, R.id.tv_wallet_expenditure, "field 'tvWalletExpenditure'", TextView.class);
    target.rvMyWalletCollectPeople = Utils.findRequiredViewAsType(source, R.id.rv_my_wallet_collect_people, "field 'rvMyWalletCollectPeople'", RecyclerView.class);
    target.rvMyWalletPutForward = Utils.findRequiredViewAsType(source, R.id.rv_my_wallet_put_forward, "field 'rvMyWalletPutForward'", RecyclerView.class);
    target.tr_my_wallet_collect_people_refresh = Utils.findRequiredViewAsType(source, R.id.tr_my_wallet_collect_people_refresh, "field 'tr_my_wallet_collect_people_refresh'", TwinklingRefreshLayout.class);
    target.tr_my_wallet_list_put_forward_refresh = Utils.findRequiredViewAsType(source, R.id.tr_my_wallet_list_put_forward_refresh, "field 'tr_my_wallet_list_put_forward_refresh'", TwinklingRefreshLayout.class);
    target.ivWalletCollectPeople = Utils.findRequiredViewAsType(source, R.id.iv_wallet_collect_people, "field 'ivWalletCollectPeople'", ImageView.class);
    target.llWalletCollectPeople = Utils.findRequiredViewAsType(source, R.id.ll_wallet_collect_people, "field 'llWalletCollectPeople'", LinearLayout.class);
    target.ivWalletExpenditure = Utils.findRequiredViewAsType(source, R.id.iv_wallet_expenditure, "field 'ivWalletExpenditure'", ImageView.class);
    target.llWalletExpenditure = Utils.findRequiredViewAsType(source, R.id.ll_wallet_expenditure, "field 'llWalletExpenditure'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above also catches a repeated call.
    this.target = null;

    target.tvWalletBalance = null;
    target.tvWalletCollectPeople = null;
    target.tvWalletExpenditure = null;
    target.rvMyWalletCollectPeople = null;
    target.rvMyWalletPutForward = null;
    target.tr_my_wallet_collect_people_refresh = null;
    target.tr_my_wallet_list_put_forward_refresh = null;
    target.ivWalletCollectPeople = null;
    target.llWalletCollectPeople = null;
    target.ivWalletExpenditure = null;
    target.llWalletExpenditure = null;
  }
}
