/*
 * Callback pair for a request identified by an int tag, delivering either an error message or the
 * raw result string.
 */
package qm.rndchina.com.http;

import org.json.JSONException;

public interface OkCallBack {

    void onFailure(int tag, String errorMsg);

    void onResponse(int tag, String result) throws JSONException, Exception;
}
