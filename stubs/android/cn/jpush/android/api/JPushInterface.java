// Stand-in for JPush: no push service here, so init only keeps the application and the
// registration id is empty.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static Context context;

    public static void init(Context context) {
        JPushInterface.context = context.getApplicationContext();
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
