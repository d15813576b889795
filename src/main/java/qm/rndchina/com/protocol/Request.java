/*
 * Holds one API call's inputs and outcome and runs the call over OkHttp. A caller sets the api and
 * request body (plus URL, directory, name and listener for downloads), then calls
 * executeNetworkApi. That method checks the network and picks a POST, GET, upload or download send
 * from the api's method. Replies arrive as messages on handler; jsonToObj decodes a JSON reply and
 * sets success, data or errorMsg. done then passes this whole object to the stored callback, so
 * callers read results from it rather than from a return value.
 */
package qm.rndchina.com.protocol;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.Buffer;

import qm.rndchina.com.bean.FileBean;
import qm.rndchina.com.callback.DornResultCallback;
import qm.rndchina.com.callback.OnApiDataReceivedCallback;
import qm.rndchina.com.callback.ResultCallback;
import qm.rndchina.com.progress.interfaces.ProgressListener;
import qm.rndchina.com.util.LogUtil;

public class Request {
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    private String putData;
    private FileBean file;
    private ApiType api;
    private RequestBody requestBody;
    /**
     * Defaults to false and is set true only by jsonToObj when the reply code is 1000.
     */
    private boolean success;
    private String errorMsg;
    private ResponseResult data;
    private OnApiDataReceivedCallback callback;
    private boolean isProgress = false;
    private String fileDir;
    private String fileName;
    private String loadUrl;
    private int downId;
    private ProgressListener listener;

    public String getLoadUrl() {
        return loadUrl;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getDownId() {
        return downId;
    }

    public void setDownId(int downId) {
        this.downId = downId;
    }

    public ProgressListener getListener() {
        return listener;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public String getPutData() {
        return putData;
    }

    public void setPutData(String putData) {
        this.putData = putData;
    }

    public String getFileDir() {
        return fileDir;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public String getFilename() {
        return fileName;
    }

    public void setFilename(String fileName) {
        this.fileName = fileName;
    }

    public boolean isProgress() {
        return isProgress;
    }

    public void setProgress(boolean progress) {
        isProgress = progress;
    }

    public FileBean getFile() {
        return file;
    }

    public void setFile(FileBean file) {
        this.file = file;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public OnApiDataReceivedCallback getCallback() {
        return callback;
    }

    public void setCallback(OnApiDataReceivedCallback callback) {
        this.callback = callback;
    }

    public ApiType getApi() {
        return api;
    }

    public void setApi(ApiType api) {
        this.api = api;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }


    public ResponseResult getData() {
        return data;
    }

    public void setData(ResponseResult data) {
        this.data = data;
    }

    /**
     * Each send builds a new OkHttpClient. ResultCallback receives the response class and this
     * object's handler, whose messages finish the request.
     */
    private void postRquest(ApiType api) {
        OkHttpClient okHttpClient = new OkHttpClient();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        // requestBody must be set beforehand, because OkHttp rejects a POST with a null body.
        builder.url(api.getOpt()).post(requestBody);
        okhttp3.Request request = builder.build();
        okHttpClient.newCall(request).enqueue(new ResultCallback(api.getClazz(), handler));
    }

    /**
     * Sends no body, so any parameters must already be part of the path.
     */
    private void getRquest(ApiType api) {
        OkHttpClient client = new OkHttpClient();
        okhttp3.Request request = new okhttp3.Request.Builder().url(api.getOpt()).get().build();

        client.newCall(request).enqueue(new ResultCallback(api.getClazz(), handler));
    }

    /**
     * Uses loadUrl instead of the api's URL, with very long timeouts. With progress on and a
     * listener set, DornResultCallback gets the directory, name, listener and handler; otherwise
     * ResultCallback handles the response as for other calls.
     */
    private void downFile(ApiType api) {
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(1000, TimeUnit.MINUTES)
                .readTimeout(1000, TimeUnit.MINUTES)
                .writeTimeout(1000, TimeUnit.MINUTES)
                .build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(loadUrl)
                .build();
        if (isProgress && listener != null) {
            client.newCall(request).enqueue(new DornResultCallback(fileDir, fileName, listener, handler));
        } else {
            client.newCall(request).enqueue(new ResultCallback(api.getClazz(), handler));
        }

    }

    /**
     * Uploads requestBody by POST with five-second connect and read timeouts.
     */
    private void putFile(ApiType api) {
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        okhttp3.Request request = null;
        if (isProgress) {
            request = new okhttp3.Request.Builder()
                    .url(api.getOpt())
                    .post(requestBody)
                    .build();
        } else {
            request = new okhttp3.Request.Builder()
                    .url(api.getOpt())
                    .post(requestBody)
                    .build();
        }
        client.newCall(request).enqueue(new ResultCallback(api.getClazz(), handler));
    }

    /**
     * 请求数据
     *
     * @param netWorkDataReceivedCallBack
     */
    public void executeNetworkApi(OnApiDataReceivedCallback netWorkDataReceivedCallBack, Context mContext) {

        // The callback is stored first because done, reached from the later result paths, calls
        // it.
        callback = netWorkDataReceivedCallBack;
        // Without an api, errorMsg is set unless putData is non-empty. The callback then runs at
        // once with success unchanged, and any exception it throws is printed.
        if (api == null) {
            if ((api != null && api.getRequestMethod().equals(ApiType.RequestMethod.FILE)) || !TextUtils.isEmpty(putData)) {
            } else {
                errorMsg = "参数为空";
            }
            try {
                netWorkDataReceivedCallBack.onResponse(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // getParameters turns a null body into null, so the log then shows null after the
            // question mark.
            LogUtil.e("api   params", api.getOpt() + "?" + getParameters(requestBody));
            // Status 100 sends the request; 1 and 2 report the network as unavailable through
            // done; any other value returns without calling the callback.
            int netStatue = new NetWorkUtil().isNetworkUsable(mContext);
            switch (netStatue) {
                case 1:
                    success = false;
                    errorMsg = "当前网络不可用";
                    done();
                    break;
                case 100:
                    extRquest(api);
                    break;
                case 2:
                    success = false;
                    errorMsg = "当前网络不可用";
                    done();
                    break;
                default:
                    break;
            }
        }

    }


    private void extRquest(ApiType api) {
        LogUtil.e("请求方式", api.getRequestMethod() + "");
        // Chooses the send by comparing the method's name string with each RequestMethod's name.
        if (api.getRequestMethod().getRequestMethodName().equals(ApiType.RequestMethod.POST.getRequestMethodName())) {
            postRquest(api);
        } else if (api.getRequestMethod().getRequestMethodName().equals(ApiType.RequestMethod.GET.getRequestMethodName())) {
            getRquest(api);
        } else if (api.getRequestMethod().getRequestMethodName().equals(ApiType.RequestMethod.FILE.getRequestMethodName())) {
            putFile(api);
        } else if (api.getRequestMethod().getRequestMethodName().equals(ApiType.RequestMethod.DOWNFILE.getRequestMethodName())) {
            downFile(api);
        }
    }

    /**
     * Created with the no-argument constructor when the Request is constructed, so replies are
     * handled on that thread's looper. Message 100 carries the reply JSON string and -100 marks a
     * failed call; 101 and -1 only log download completion or failure and never call the callback.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:

                    String json = (String) msg.obj;

                    // Decoded against the class of the api field at the time the message arrives,
                    // so api must stay unchanged while the call is in flight.
                    jsonToObj(json, api.getClazz());

                    break;
                case -100:
                    success = false;
                    errorMsg = "请求失败";
                    done();
                    break;
                case 101: //下载完成
                    Log.i("下载", "下载完成");

                    break;
                case -1://下载失败
                    Log.i("下载", "下载失败");
                    break;
            }
        }
    };

    /**
     * Parses the JSON twice: once as ResponseResult to read the code, then into the api's own
     * class only when the code is 1000. Example: a reply with code 1000 sets success and data;
     * code 2001 with message "x" sets errorMsg to "x"; malformed JSON gives 请求失败.
     */
    private void jsonToObj(String json, Class<? extends ResponseResult> clazz) {
        Gson gson = new Gson();
        ResponseResult baseBean;
        try {
            baseBean = gson.fromJson(json, ResponseResult.class);
        } catch (JsonSyntaxException e) {
            baseBean = null;
        }
        // A reply that is no JSON object, or has no code, fails as a failed request does.
        if (baseBean != null && "1000".equals(baseBean.getCode())) {
            success = true;
            data = gson.fromJson(json, clazz);
        } else {
            success = false;
            errorMsg = baseBean == null || baseBean.getCode() == null ? "请求失败" : baseBean.getMessage();
        }
        done();
    }

    /**
     * Throws if no callback was stored; executeNetworkApi stores it before any path reaches here.
     */
    public void done() {
        callback.onResponse(this);
    }

    /**
     * Writes the body into an okio Buffer, reads it back as UTF-8 in 1024-byte chunks, then
     * URL-decodes the text. For a form body, q=a%2Cb gives q=a,b. Returns null if the body is null
     * or any step throws.
     */
    public String getParameters(RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            BufferedInputStream in = new BufferedInputStream(buffer.inputStream());
            StringBuffer stringBuffer = new StringBuffer();
            byte[] buff = new byte[1024];
            // The loop ends at end of stream, where read returns -1; each chunk is trimmed to the
            // bytes actually read before conversion.
            for (int len = in.read(buff); len > 0; len = in.read(buff)) {

                stringBuffer.append(new String(Arrays.copyOf(buff, len), Util.UTF_8));
            }
            String result = URLDecoder.decode(stringBuffer.toString(), Util.UTF_8.name());

            in.close();

            return result;


        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }


}
