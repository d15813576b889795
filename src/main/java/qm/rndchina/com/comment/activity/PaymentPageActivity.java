/*
 * Lets the user pick a payment method, fetches payment parameters from a server, hands them to
 * PayHelper, and confirms the payment back to the server before closing with result code 2. Each
 * OkHttpUtils request carries an integer id that onResponse switches on: 0 returns the Alipay
 * sign, 1 is the Alipay confirmation and 2 returns the WeChat order fields. The WeChat outcome
 * arrives instead as a WXMessageEvent on EventBus. prepay_id is the state that the WeChat order
 * response and that event handler share.
 */
package qm.rndchina.com.comment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.http.OkCallBack;
import qm.rndchina.com.http.OkHttpUtils;
import qm.rndchina.com.messageevent.WXMessageEvent;
import qm.rndchina.com.pay.PayHelper;
import qm.rndchina.com.pay.WEXModel;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.ActivityManager;
import qm.rndchina.com.util.PreferenceUtil;

public class PaymentPageActivity extends BaseActivity implements OkCallBack {

    @BindView(R.id.ll_paymentpage_wx)
    LinearLayout ll_wx;

    @BindView(R.id.ll_paymentpage_ali)
    LinearLayout ll_ali;

    @BindView(R.id.ll_paymentpage_yinlian)
    LinearLayout ll_yinlian;

    @BindView(R.id.bt_paymentpage_ok)
    Button bt_ok;

    ImageView img_wx;
    ImageView img_ali;
    ImageView img_yinlian;

    /**
     * Created eagerly but only usable after init, so each payment branch calls init with the
     * "User" store before reading userid.
     */
    PreferenceUtil preferenceUtil=new PreferenceUtil();
    @Override
    public void onResponsed(Request request) {

    }
    // 0 = WeChat, 1 = Alipay, 2 = UnionPay
    int payType=0;
    @Override
    public int getLayout() {
        return R.layout.activity_paymentpage;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; without this registration the WX subscriber
        // never receives the WeChat result.
        EventBus.getDefault().register(this);
        setTitle("订单支付");
        setViewClick(R.id.ll_paymentpage_wx);
        setViewClick(R.id.ll_paymentpage_ali);
        setViewClick(R.id.ll_paymentpage_yinlian);
        setViewClick(R.id.bt_paymentpage_ok);

        img_wx= (ImageView) findViewById(R.id.img_paymentpage_wx);
        img_ali= (ImageView) findViewById(R.id.img_paymentpage_ali);
        img_yinlian= (ImageView) findViewById(R.id.img_paymentpage_yinlian);
            // Pre-checks WeChat so the icon matches payType's starting value of 0 before any tap.
            img_wx.setImageResource(R.mipmap.pay_check_1);
        // Registers this activity with ActivityManager under the "MainActivity" key.
        ActivityManager.addActivity(this,"MainActivity");
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

    }

    @Override
    public void OnViewClick(View v) {

        // Each method tap first clears all three icons through payClera, then checks one and
        // stores its index, so exactly one icon appears selected.
        switch (v.getId()){
            case R.id.ll_paymentpage_wx:
                payClera();
                img_wx.setImageResource(R.mipmap.pay_check_1);
                payType=0;
                break;
            case R.id.ll_paymentpage_ali:
                payClera();
                img_ali.setImageResource(R.mipmap.pay_check_1);
                payType=1;
                break;
            case R.id.ll_paymentpage_yinlian:
                payClera();
                img_yinlian.setImageResource(R.mipmap.pay_check_1);
                payType=2;
                break;
            case R.id.bt_paymentpage_ok:
                // The request id chosen here decides which onResponse branch handles the reply: 2
                // for the WeChat order and 0 for the Alipay sign.
                if (payType==0){
                    preferenceUtil.init(mContext, "User");
                    // The host comes from the msg.host system property when it is set, otherwise
                    // from the default given here; userid falls back to an empty string.
                    String url=System.getProperty("msg.host", "http://203.0.113.18:8088") + "/web/wx/pay?uid="+preferenceUtil.getString("userid","")+"&money=360000";
                    new OkHttpUtils().get(PaymentPageActivity.this,2,url);
                }else if (payType==1) {
                    preferenceUtil.init(mContext, "User");
                    String url=System.getProperty("shop.host", "http://app.shop.example") + "/Api/AlipayApp/sign&uid="+preferenceUtil.getString("userid","")+"&money=3600";
                    new OkHttpUtils().get(PaymentPageActivity.this,0,url);
                }
                break;
        }


    }
    public void payClera(){
        img_wx.setImageResource(R.mipmap.pay_check_0);
        img_ali.setImageResource(R.mipmap.pay_check_0);
        img_yinlian.setImageResource(R.mipmap.pay_check_0);
    }

    @Override
    public void onResponse(int id,String body) throws Exception {
        switch (id){
            case 0:
                JSONObject aliSign= new JSONObject(body);
                // Passes the server's val string to PayHelper to start Alipay, then registers a
                // listener for its result.
                PayHelper.getInstance().AliPay(PaymentPageActivity.this,aliSign.getString("val"));
                PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
                    @Override
                    public void onSuccess(String jsonString) {
                        try {
                            // Reads out_trade_no from the alipay_trade_app_pay_response object and
                            // sends it to the server with request id 1; a missing key throws, and
                            // the exception is only printed.
                            JSONObject jsonObject=new JSONObject(jsonString);
                            JSONObject payResponse=jsonObject.getJSONObject("alipay_trade_app_pay_response");
                            String url=System.getProperty("shop.host", "http://app.shop.example") + "/api/AlipayApp/appCallback?trade_sn="+payResponse.getString("out_trade_no");

                            new OkHttpUtils().get(PaymentPageActivity.this,1,url);

                        }catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;

            case 1:
                Toast.makeText(this, "付费成功", Toast.LENGTH_SHORT).show();

                // Reports result code 2 with the launching intent back to the caller before the
                // activity closes.
                setResult(2,getIntent());
                finish();
                break;
            case 2:
                JSONObject wxOrder= new JSONObject(body);
                WEXModel.ReturnDataBean returnDataBean=new WEXModel.ReturnDataBean();

                returnDataBean.setAppid(wxOrder.getString("appid"));
                returnDataBean.setPartnerid(wxOrder.getString("mch_id"));
                // Kept in a field because the later WX event handler sends it as trade_sn, so the
                // order must be fetched first or that value is still empty.
                prepay_id=wxOrder.getString("prepay_id");
                returnDataBean.setPrepayid(wxOrder.getString("prepay_id"));
                returnDataBean.setNoncestr(wxOrder.getString("nonce_str"));
                returnDataBean.setTimestamp(wxOrder.getString("timestamp"));
                returnDataBean.setPackageX(wxOrder.getString("package"));
                returnDataBean.setSign(wxOrder.getString("sign"));
                // Only starts WeChat payment; the outcome comes back through EventBus to WX, not
                // through onResponse.
                PayHelper.getInstance().WexPay(returnDataBean);
                break;

        }

    }

    @Override
    public void onFailure(int id, String message) {

    }

    public String prepay_id ="";
    /**
     * Runs on the main thread, so setResult and finish happen on the UI thread; only code "0"
     * triggers the server confirmation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WX(WXMessageEvent wxMessageEvent){
        if (wxMessageEvent.code.equals("0")){
            String url=System.getProperty("shop.host", "http://app.shop.example") + "/api/AlipayApp/appCallback?trade_sn="+prepay_id;

            // Uses its own callback with request id 8, so the reply bypasses this activity's
            // onResponse switch and simply closes with result code 2.
            new OkHttpUtils().get(new OkCallBack() {
                @Override
                public void onResponse(int id, String body) throws JSONException, Exception {
                    setResult(2,getIntent());
                    finish();
                }

                @Override
                public void onFailure(int id, String message) {

                }
            },8,url);



        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering WXMessageEvent to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
