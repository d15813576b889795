package qm.rndchina.com.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a message in an alert with one "确定" button.
 */
public class DialogUtil {

    public static void showDialog(String message, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
