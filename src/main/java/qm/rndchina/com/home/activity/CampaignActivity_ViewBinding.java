/*
 * Binds the map view, the address list and the search box of the campaign screen to their fields
 * by view id. unbind sets the three fields back to null.
 */
package qm.rndchina.com.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import qm.rndchina.com.R;

public class CampaignActivity_ViewBinding implements Unbinder {
  private CampaignActivity target;

  @UiThread
  public CampaignActivity_ViewBinding(CampaignActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampaignActivity_ViewBinding(CampaignActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch shows up at bind time.
    target.map_campaign = Utils.findRequiredViewAsType(source, R.id.map_campaign, "field 'map_campaign'", MapView.class);
    target.map_address_lv = Utils.findRequiredViewAsType(source, R.id.map_address_lv, "field 'map_address_lv'", ListView.class);
    target.map_search_et = Utils.findRequiredViewAsType(source, R.id.map_search_et, "field 'map_search_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_campaign = null;
    target.map_address_lv = null;
    target.map_search_et = null;
  }
}
