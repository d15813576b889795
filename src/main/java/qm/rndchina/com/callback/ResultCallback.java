package qm.rndchina.com.callback;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import qm.rndchina.com.protocol.ResponseResult;

/**
 * Hands an API answer to Request's handler: what 100 with the body text, or -100 on failure.
 * The answer is parsed into the api's class by Request itself.
 */
public class ResultCallback implements Callback {

    private Handler handler;

    public ResultCallback(Class<? extends ResponseResult> clazz, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.sendEmptyMessage(-100);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            handler.sendEmptyMessage(-100);
            return;
        }
        Message msg = handler.obtainMessage(100, response.body().string());
        handler.sendMessage(msg);
    }
}
