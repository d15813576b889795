/*
 * Attaches the three TextViews of a WalletCollectPeopleAdapter.Viewholder by looking up each id
 * inside the row view, and unbind nulls them again. Only one unbind is allowed per binding: the
 * target is cleared first, so a second call throws IllegalStateException.
 */
package qm.rndchina.com.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class WalletCollectPeopleAdapter$Viewholder_ViewBinding implements Unbinder {
  private WalletCollectPeopleAdapter.Viewholder target;

  @UiThread
  public WalletCollectPeopleAdapter$Viewholder_ViewBinding(
      WalletCollectPeopleAdapter.Viewholder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field name in its
    // message.
    target.tvWalletCollectPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_wallet_collect_people_num, "field 'tvWalletCollectPeopleNum'", TextView.class);
    target.tvWalletCollectPeopleMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_collect_people_money, "field 'tvWalletCollectPeopleMoney'", TextView.class);
    target.tvWalletCollectPeopleDate = Utils.findRequiredViewAsType(source, R.id.tv_wallet_collect_people_date, "field 'tvWalletCollectPeopleDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletCollectPeopleAdapter.Viewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWalletCollectPeopleNum = null;
    target.tvWalletCollectPeopleMoney = null;
    target.tvWalletCollectPeopleDate = null;
  }
}
