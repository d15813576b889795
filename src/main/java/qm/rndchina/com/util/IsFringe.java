package qm.rndchina.com.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

/**
 * Notch (display cutout) checks through the API 28 DisplayCutout; without one, or before the
 * window has insets, there is no notch.
 */
public class IsFringe {

    public static boolean hasNotchScreen(Activity activity, Context context, Window window) {
        return getCutout(window) != null;
    }

    public static boolean hasNotchInScreen(Context context) {
        return context instanceof Activity && getCutout(((Activity) context).getWindow()) != null;
    }

    /** Width and height of the notch, or 0 and 0. */
    public static int[] getNotchSize(Context context) {
        DisplayCutout cutout = context instanceof Activity ? getCutout(((Activity) context).getWindow()) : null;
        if (cutout == null || cutout.getBoundingRects().isEmpty()) {
            return new int[]{0, 0};
        }
        return new int[]{cutout.getBoundingRects().get(0).width(), cutout.getSafeInsetTop()};
    }

    private static DisplayCutout getCutout(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || window == null) {
            return null;
        }
        View decor = window.peekDecorView();
        WindowInsets insets = decor == null ? null : decor.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
