/*
 * Turns status-bar icons dark on API 23 and above, and only when asked for type 3; every other
 * type and older systems leave the bar alone.
 */
package com.lorritia.liedetector.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {
    /**
     * Dark status-bar icons; type 3 is Android 6's own light-status-bar flag.
     */
    public static void setStatusBarFontIconDark(Activity activity, int type) {
        if (type == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The flag is ORed in, so other system-UI flags already set stay on.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
