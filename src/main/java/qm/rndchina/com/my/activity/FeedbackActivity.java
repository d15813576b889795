/*
 * Sends user feedback. Submit reads the trimmed text, with blank input sent as "", and posts the
 * token and content to the FEEDBACK api only when Util.isToken(this) returns false. The reply's
 * message is toasted and the screen closes.
 */
package qm.rndchina.com.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import okhttp3.FormBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.Util;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.feedback_edit)
    EditText edit;
    private String text;
    private String token;

    @Override
    public void initView() {
        setViewClick(R.id.feedback_submit);
        setLeftIamgeBack();
        setTitle("意见反馈");
        // The token is read once here and reused for each submit.
        token = Util.getToken(this);
    }

    @Override
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit:
                // Blank or all-space input is submitted as "", not blocked.
                if (Util.isEmpty(edit.getText().toString().trim())) {
                    text = "";
                } else {
                    text = edit.getText().toString().trim();
                }
                // When Util.isToken returns true, the tap sends nothing from here.
                if (!Util.isToken(this)) {
                    FormBody requestBody = new FormBody.Builder()
                            .add("token", token)
                            .add("content", text)
                            .build();
                    execApi(ApiType.FEEDBACK, requestBody);
                }
                break;
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_feedback;
    }

    /**
     * Shows the server's message and closes the screen.
     */
    @Override
    public void onResponsed(Request response) {
        // There is no ApiType check, so every reply passed here shows its message and ends the
        // screen.
        ShowToast(response.getData().getMessage());
        finish();
    }

}
