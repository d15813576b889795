/*
 * Binds CompanyInfoActivity's annotated view fields in the ButterKnife style: the constructor
 * looks up each id under a root view and writes the result straight into the activity's
 * package-visible fields. unbind clears those fields and may run only once. A lookup fails with an
 * exception naming the field if the view is missing or has the wrong type.
 */
package qm.rndchina.com.classification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.jude.rollviewpager.RollPagerView;

import qm.rndchina.com.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CompanyInfoActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the view to exist under source with the given class; the quoted
   * description names the field in the error if it does not.
   */
  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target, View source) {
    this.target = target;

    target.tvCompanyBrandContent = Utils.findRequiredViewAsType(source, R.id.tv_company_brand_content, "field 'tvCompanyBrandContent'", TextView.class);
    target.tvCompanyNameContent = Utils.findRequiredViewAsType(source, R.id.tv_company_name_content, "field 'tvCompanyNameContent'", TextView.class);
    target.tvCompanyDescContent = Utils.findRequiredViewAsType(source, R.id.tv_company_desc_content, "field 'tvCompanyDescContent'", TextView.class);
    target.ivCompanyQRCode = Utils.findRequiredViewAsType(source, R.id.iv_company_QR_code, "field 'ivCompanyQRCode'", ImageView.class);
    target.tvCompanyPhoneContent = Utils.findRequiredViewAsType(source, R.id.tv_company_phone_content, "field 'tvCompanyPhoneContent'", TextView.class);
    target.tvCompanyWeChatContent = Utils.findRequiredViewAsType(source, R.id.tv_company_we_chat_content, "field 'tvCompanyWeChatContent'", TextView.class);
    target.tvCompanyAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_company_address_content, "field 'tvCompanyAddressContent'", TextView.class);
    target.mv_company_info_map = Utils.findRequiredViewAsType(source, R.id.mv_company_info_map, "field 'mv_company_info_map'", MapView.class);
    target.tv_company_product_content = Utils.findRequiredViewAsType(source, R.id.tv_company_product_content, "field 'tv_company_product_content'", TextView.class);
    target.sv_company_info = Utils.findRequiredViewAsType(source, R.id.sv_company_info, "field 'sv_company_info'", ScrollView.class);
    target.rp_company_info_banner = Utils.findRequiredViewAsType(source, R.id.rp_company_info_banner, "field 'rp_company_info_banner'", RollPagerView.class);
    target.iv_company_collection = Utils.findRequiredViewAsType(source, R.id.iv_company_collection, "field 'iv_company_collection'", ImageView.class);
    target.tv_look_company_desc_all = Utils.findRequiredViewAsType(source, R.id.tv_look_company_desc_all, "field 'tv_look_company_desc_all'", TextView.class);
    target.tv_company_contact_person_content = Utils.findRequiredViewAsType(source, R.id.tv_company_contact_person_content, "field 'tv_company_contact_person_content'", TextView.class);
    target.tv_company_distance = Utils.findRequiredViewAsType(source, R.id.tv_company_distance, "field 'tv_company_distance'", TextView.class);
  }

  /**
   * Clears target first so that a second call fails with IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, dropping the activity's references to the views.
    target.tvCompanyBrandContent = null;
    target.tvCompanyNameContent = null;
    target.tvCompanyDescContent = null;
    target.ivCompanyQRCode = null;
    target.tvCompanyPhoneContent = null;
    target.tvCompanyWeChatContent = null;
    target.tvCompanyAddressContent = null;
    target.mv_company_info_map = null;
    target.tv_company_product_content = null;
    target.sv_company_info = null;
    target.rp_company_info_banner = null;
    target.iv_company_collection = null;
    target.tv_look_company_desc_all = null;
    target.tv_company_contact_person_content = null;
    target.tv_company_distance = null;
  }
}
