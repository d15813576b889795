package qm.rndchina.com.util;

import android.util.Log;

/**
 * Error log that accepts a null message.
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
