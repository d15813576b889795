/*
 * Fills MainActivity's @BindView fields by looking each id up under a root view and casting it to
 * the field's type, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as that root; unbind may run once, and a second call throws
 * IllegalStateException because target is already null.
 */
package qm.rndchina.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the layout or has another type,
        // so a layout change that drops one of these views fails here at bind time.
        target.iv_main_my = Utils.findRequiredViewAsType(source, R.id.iv_main_my, "field 'iv_main_my'", ImageView.class);
        target.iv_main_home = Utils.findRequiredViewAsType(source, R.id.iv_main_home, "field 'iv_main_home'", ImageView.class);
        target.flMainFrame = Utils.findRequiredViewAsType(source, R.id.fl_main_frame, "field 'flMainFrame'", FrameLayout.class);
        target.tv_main_my = Utils.findRequiredViewAsType(source, R.id.tv_main_my, "field 'tv_main_my'", TextView.class);
        target.tv_main_company = Utils.findRequiredViewAsType(source, R.id.tv_main_company, "field 'tv_main_company'", TextView.class);
        target.ivMainHelp = Utils.findRequiredViewAsType(source, R.id.iv_main_help, "field 'ivMainHelp'", ImageView.class);
        target.ivMainCompany = Utils.findRequiredViewAsType(source, R.id.iv_main_company, "field 'ivMainCompany'", ImageView.class);
        target.tv_main_home = Utils.findRequiredViewAsType(source, R.id.tv_main_home, "field 'tv_main_home'", TextView.class);
        target.tv_main_help = Utils.findRequiredViewAsType(source, R.id.tv_main_help, "field 'tv_main_help'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind every bound field is null, so MainActivity code touching these views must
        // not run past that point.
        target.iv_main_my = null;
        target.iv_main_home = null;
        target.flMainFrame = null;
        target.tv_main_my = null;
        target.tv_main_company = null;
        target.ivMainHelp = null;
        target.ivMainCompany = null;
        target.tv_main_home = null;
        target.tv_main_help = null;
    }
}
