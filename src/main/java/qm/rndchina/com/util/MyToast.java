package qm.rndchina.com.util;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast made from a string, as MyApplication.showToast uses it.
 */
public class MyToast {

    private final Toast toast;

    private MyToast(Toast toast) {
        this.toast = toast;
    }

    public static MyToast makeText(Context context, String text, int duration) {
        return new MyToast(Toast.makeText(context, text, duration));
    }

    public void show() {
        toast.show();
    }
}
