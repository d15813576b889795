package qm.rndchina.com.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over one named SharedPreferences file; call init before any get or put.
 */
public class PreferenceUtil {

    private SharedPreferences sp;

    public void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
