package qm.rndchina.com.http;

import org.json.JSONException;

public interface OkCallBack {

    void onFailure(int i, String errorMsg);

    void onResponse(int i, String result) throws JSONException, Exception;
}
