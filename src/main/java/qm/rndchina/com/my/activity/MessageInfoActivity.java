/*
 * Shows one message passed as JSON in the "str" extra. The message title becomes the screen title
 * and its content fills a TextView. Tapping that text opens a fixed web address through an
 * ACTION_VIEW intent.
 */
package qm.rndchina.com.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.backBean.MessageQueryRequest;
import qm.rndchina.com.protocol.Request;

/**
 * 消息详情
 */
public class MessageInfoActivity extends BaseActivity {
    @BindView(R.id.tv_messageinfo)
    TextView tv_messageinfo;
    MessageQueryRequest.DataBean.ListBean message;

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResponsed(Request request) {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setLeftIamgeBack();
        // A missing extra parses to null; in that case only the click handler is set.
        message = new Gson().fromJson(getIntent().getStringExtra("str"), MessageQueryRequest.DataBean.ListBean.class);
        if (message != null) {
            setTitle(message.getTitle());
            // Content with exactly three '|' parts, such as "Order |A12| shipped", is shown as
            // HTML with the middle part in the colour #038EDD. Any other count shows the raw text.
            // split drops trailing empty parts, so "a|b|" counts as two parts.
            if (message.getContent().split("\\|").length == 3) {
                String html = message.getContent().split("\\|")[0] + "<font color='#038EDD'>" + message.getContent().split("\\|")[1] + "</font>" + message.getContent().split("\\|")[2];
                tv_messageinfo.setText(Html.fromHtml(html));
            } else {
                tv_messageinfo.setText(message.getContent());
            }
        }
        tv_messageinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://app.example/");
                intent.setData(content_url);
                startActivity(intent);
            }
        });

    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_messageinfo;
    }
}
