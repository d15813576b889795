/*
 * Single-method callback contract that passes an implementer the Request object it is given.
 */
package qm.rndchina.com.callback;

import qm.rndchina.com.protocol.Request;

public interface OnApiDataReceivedCallback {
    void onResponse(Request request);
}
