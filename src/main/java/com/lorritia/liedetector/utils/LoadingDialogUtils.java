/*
 * Builds a progress dialog in code, shows it at once and hands it back, so the caller can keep the
 * Dialog and later pass it to closeDialog.
 */
package com.lorritia.liedetector.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorritia.liedetector.R;

public class LoadingDialogUtils {

    /**
     * Shows a dialog that can't be cancelled, with a spinner and the message, and returns it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // The spinner and the text sit in one row, centred vertically, on the bg_dialog drawable,
        // inside a CommonDialogStyle dialog.
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundResource(R.drawable.bg_dialog);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        layout.addView(text);
        Dialog dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(layout);
        // Back presses and outside taps can't close it, so it stays up until closeDialog or
        // dismiss is called.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // A null or already hidden dialog is ignored, so a second call or a call before any dialog
        // was made does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
