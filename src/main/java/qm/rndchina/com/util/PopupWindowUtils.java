package qm.rndchina.com.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup windows over an activity; a tap outside or Back closes them.
 */
public class PopupWindowUtils {

    /** Makes a popup of the given size without showing it. */
    public static PopupWindow showPopupWindow(View view, boolean focusable, int width, int height) {
        PopupWindow popupWindow = new PopupWindow(view, width, height, focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /** Shows the view full width in the centre of the activity's window. */
    public static PopupWindow showPopupWindows(View view, int layoutId, Context context, Activity activity) {
        return show(view, activity, Gravity.CENTER);
    }

    /** Shows the view full width at the bottom of the activity's window. */
    public static PopupWindow showPopupWindowsBottom(View view, int layoutId, Activity activity) {
        return show(view, activity, Gravity.BOTTOM);
    }

    private static PopupWindow show(View view, Activity activity, int gravity) {
        PopupWindow popupWindow = showPopupWindow(view, true,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
        return popupWindow;
    }
}
