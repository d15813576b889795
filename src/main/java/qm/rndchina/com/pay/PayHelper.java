/*
 * Starts WeChat and Alipay payments from one lazily created shared instance. WexPay copies the
 * server's prepay fields into a WeChat PayReq and sends it through an API object built on first
 * use. AliPay calls payV2 on a new thread and posts the result map to mHandler. mHandler turns the
 * status into a success or failure call on the listener registered through setIPayListener. Every
 * caller shares that one listener field, so it must be set before AliPay starts.
 */
package qm.rndchina.com.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import qm.rndchina.com.MyApplication;

public class PayHelper {

    private static PayHelper mPayHelper;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static PayHelper getInstance() {
        if (mPayHelper == null) {
            mPayHelper = new PayHelper();
        }
        return mPayHelper;
    }

    IWXAPI msgApi = null;
    public void WexPay(WEXModel.ReturnDataBean returnData){

        // The WeChat API object is created and registered once, then reused by later payments.
        if (null == msgApi){
            msgApi = WXAPIFactory.createWXAPI(MyApplication.application, "YOUR_WECHAT_APP_ID");
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        PayReq request = new PayReq();
        // If WeChat is not installed, a toast is shown and no request is sent.
        if (!msgApi.isWXAppInstalled()) {
            Toast.makeText(MyApplication.application, "手机中没有安装微信客户端!", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null returnData sends nothing; the numeric timestamp becomes a string through
        // concatenation with an empty string.
        if (returnData !=null){
            request.appId = returnData.getAppid();
            request.partnerId = returnData.getPartnerid();
            request.prepayId = returnData.getPrepayid();
            request.nonceStr= returnData.getNoncestr() ;
            request.timeStamp=returnData.getTimestamp()+"";
            request.packageValue = returnData.getPackageX();
            request.sign = returnData.getSign();
            msgApi.sendReq(request);
        }
    }


    private IPayListener mIPayListener;

    public void AliPay(final Activity activity, final String orderInfo) {
        final PayTask alipay = new PayTask(activity);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument constructor when the helper is constructed, so payment results
     * are handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (mIPayListener!=null) {
                            mIPayListener.onSuccess(resultInfo);
                        }
                    } else {
                        if (mIPayListener!=null) {
                            mIPayListener.onFail();
                        }
                    }
                    break;
                }
            }
        }
    };

    public interface IPayListener {
        public void onSuccess(String result);
        public void onFail();

    }

    public void setIPayListener(IPayListener mIPayListener){
        this.mIPayListener=mIPayListener;
    }
}
