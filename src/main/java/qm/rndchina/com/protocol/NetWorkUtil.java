/*
 * Turns the connectivity service's view of the active network into one status code; the service
 * check comes first, so code 1 is returned before the network is looked at.
 */
package qm.rndchina.com.protocol;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state for Request: 100 connected, 1 no connectivity service, 2 no connected network.
 */
public class NetWorkUtil {

    public int isNetworkUsable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return 1;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network and a network that is still connecting both give 2.
        if (info == null || !info.isConnected()) {
            return 2;
        }
        return 100;
    }
}
