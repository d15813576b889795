/*
 * Butter Knife binding for PaymentPageActivity: the constructor looks up the four annotated views
 * and assigns them to the activity's fields, and unbind clears them again. The image views are not
 * bound here; initView finds those itself.
 */
package qm.rndchina.com.comment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class PaymentPageActivity_ViewBinding implements Unbinder {
    private PaymentPageActivity target;

    @UiThread
    public PaymentPageActivity_ViewBinding(PaymentPageActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentPageActivity_ViewBinding(PaymentPageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has a different type.
        target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_paymentpage_wx, "field 'll_wx'", LinearLayout.class);
        target.ll_ali = Utils.findRequiredViewAsType(source, R.id.ll_paymentpage_ali, "field 'll_ali'", LinearLayout.class);
        target.ll_yinlian = Utils.findRequiredViewAsType(source, R.id.ll_paymentpage_yinlian, "field 'll_yinlian'", LinearLayout.class);
        target.bt_ok = Utils.findRequiredViewAsType(source, R.id.bt_paymentpage_ok, "field 'bt_ok'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentPageActivity target = this.target;
        // A second unbind call throws because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_wx = null;
        target.ll_ali = null;
        target.ll_yinlian = null;
        target.bt_ok = null;
    }
}
