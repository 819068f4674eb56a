/*
 * Shows a short toast centred on screen, built from the application instance, so callers need no
 * activity of their own.
 */
package com.lorritia.liedetector.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.lorritia.liedetector.application.MyApplication;

public class ToastUtils {
    public static void showCenter(String msg) {
        Toast toast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
