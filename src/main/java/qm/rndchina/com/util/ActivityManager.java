package qm.rndchina.com.util;

import android.app.Activity;

import qm.rndchina.com.MyApplication;

/**
 * Keeps activities by name in MyApplication.activitys.
 */
public class ActivityManager {

    public static void addActivity(Activity activity, String name) {
        MyApplication.activitys.put(name, activity);
    }
}
