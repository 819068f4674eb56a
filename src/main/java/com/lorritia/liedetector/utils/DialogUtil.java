/*
 * Moves a dialog's window to a gravity position; the dialog needs a window.
 */
package com.lorritia.liedetector.utils;

import android.app.Dialog;

public class DialogUtil {
    public static void setGravity(Dialog dialog, int gravity) {
        dialog.getWindow().setGravity(gravity);
    }
}
