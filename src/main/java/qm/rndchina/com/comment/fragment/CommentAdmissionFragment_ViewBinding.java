/*
 * Fills the six annotated form fields of CommentAdmissionFragment from a root view, then clears
 * them again. The constructor finds each id and casts it to the field's type, failing with a
 * message that names the field if the view is missing or has the wrong type. unbind nulls the same
 * fields and works once only; any later call throws.
 */
package qm.rndchina.com.comment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

/**
 * 企业入驻
 */

public class CommentAdmissionFragment_ViewBinding implements Unbinder {

    /**
     * Fragment whose fields are filled; set to null by unbind, which is how a cleared binding is
     * detected.
     */
    private CommentAdmissionFragment target;

    @UiThread
    public CommentAdmissionFragment_ViewBinding(CommentAdmissionFragment target, View source) {
        this.target = target;

        // Each lookup searches under source, so the views must already be inflated when this runs.
        target.etCommentAdmissionName = Utils.findRequiredViewAsType(source, R.id.et_comment_admission_name, "field 'etCommentAdmissionName'", EditText.class);
        target.etCommentAdmissionUserName = Utils.findRequiredViewAsType(source, R.id.et_comment_admission_username, "field 'etCommentAdmissionUserName'", EditText.class);
        target.tvCommentAdmissionGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_comment_admission_get_verification_code, "field 'tvCommentAdmissionGetVerificationCode'", TextView.class);
        target.etCommentAdmissionVerificationPhone = Utils.findRequiredViewAsType(source, R.id.et_comment_admission_verification_phone, "field 'etCommentAdmissionVerificationPhone'", EditText.class);
        target.etCommentAdmissionAddress = Utils.findRequiredViewAsType(source, R.id.et_comment_admission_address, "field 'etCommentAdmissionAddress'", EditText.class);
        target.cbCommentAdmissionAgreement = Utils.findRequiredViewAsType(source, R.id.cb_comment_admission_agreement, "field 'cbCommentAdmissionAgreement'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentAdmissionFragment target = this.target;
        // A second unbind fails at once instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the fragment from holding on to views after its view
        // hierarchy is destroyed.
        target.etCommentAdmissionName = null;
        target.etCommentAdmissionUserName = null;
        target.tvCommentAdmissionGetVerificationCode = null;
        target.etCommentAdmissionVerificationPhone = null;
        target.etCommentAdmissionAddress = null;
        target.cbCommentAdmissionAgreement = null;
    }
}
