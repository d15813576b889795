/*
 * Connects SelectCityActivity's city ListView and letter SideBar to views found under a root view,
 * by default the window's decor view. unbind sets both fields back to null and throws if called a
 * second time.
 */
package qm.rndchina.com.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;
import qm.rndchina.com.view.SideBar;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.publicAllcityList = Utils.findRequiredViewAsType(source, R.id.public_allcity_list, "field 'publicAllcityList'", ListView.class);
    target.cityLetterListview = Utils.findRequiredViewAsType(source, R.id.city_letter_listview, "field 'cityLetterListview'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicAllcityList = null;
    target.cityLetterListview = null;
  }
}
