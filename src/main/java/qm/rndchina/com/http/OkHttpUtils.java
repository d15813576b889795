/*
 * Runs HTTP calls on one shared OkHttpClient and brings each result back to the main thread. post
 * turns the bean into a JSON body with Gson and get builds a plain GET, and both go through
 * enqueue, which runs the call on OkHttp's threads. The body text or a failure message is then
 * posted through a main-Looper Handler, together with the caller's tag so that one callback can
 * tell its calls apart.
 */
package qm.rndchina.com.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain calls outside ApiType (message server, member lookup, payment). The answer text reaches
 * the OkCallBack on the main thread, with the caller's tag.
 */
public class OkHttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posts the bean as a JSON body.
     */
    public static void post(OkCallBack callback, int tag, String url, Object bean) {
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(bean));
        enqueue(new Request.Builder().url(url).post(body).build(), callback, tag);
    }

    public void get(OkCallBack callback, int tag, String url) {
        enqueue(new Request.Builder().url(url).get().build(), callback, tag);
    }

    private static void enqueue(Request request, final OkCallBack callback, final int tag) {
        // The Handler is bound to the main Looper, so the callbacks run on the UI thread whichever
        // thread calls enqueue.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(mainHandler, callback, tag, "请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status counts as a failure. The unread response is closed, and the
                // message carries the status code, e.g. 404.
                if (!response.isSuccessful()) {
                    response.close();
                    fail(mainHandler, callback, tag, "请求失败：" + response.code());
                    return;
                }
                // The body is read on the background thread; string() consumes and closes it, so
                // it can be read only once.
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An exception thrown by onResponse is logged instead of reaching the main
                        // thread. Calls to onFailure have no such guard.
                        try {
                            callback.onResponse(tag, body);
                        } catch (Exception e) {
                            Log.e("OkHttpUtils", "处理结果出错", e);
                        }
                    }
                });
            }
        });
    }

    private static void fail(Handler mainHandler, final OkCallBack callback, final int tag, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(tag, msg);
            }
        });
    }
}
