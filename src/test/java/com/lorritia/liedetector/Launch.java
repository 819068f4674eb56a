/*
 * current always points at the activity that the screen dump and the taps work on. settle()
 * replaces it whenever the app starts another of its own activities, so later taps and dumps
 * follow the navigation. screen() turns current's view tree, the latest showing dialog and the
 * latest toast into text, and settle() compares successive dumps to decide when the app has
 * stopped changing.
 */
package com.lorritia.liedetector;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README), not part of the test run: Android's part, played by Robolectric. It
 * starts the API server's stand-in, points api.base.url at it, launches the manifest's launcher
 * activity on a fresh install (its permissions granted, as an install with -g), runs the main looper
 * until it settles and prints the screen. -Dtaps=a,b=text,... then taps the view of id a, types
 * text into b, ..., printing the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private Activity current;

    @Test
    public void launch() throws Exception {
        // Set before the launcher activity is built, so the address is in place before the app can
        // read it.
        System.setProperty("api.base.url", ApiServer.start().url);
        Application app = RuntimeEnvironment.getApplication();
        // Grants exactly the permissions the manifest requests, so no permission prompt blocks the
        // first screen.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle(app);
        // Splitting an empty property yields one empty string, which the check below skips.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            // The limit of 2 keeps any further = signs inside the typed text, so b=x=y types x=y.
            String[] idText = tap.split("=", 2);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog covers the activity, so taps go to the dialog's views first.
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                    : current.getWindow().getDecorView();
            // Ids are looked up by resource name, so a tap names an id as it is written in the
            // layout files.
            View view = root.findViewById(app.getResources().getIdentifier(idText[0], "id", app.getPackageName()));
            System.out.println("> " + tap);
            if (idText.length == 2) {
                ((TextView) view).setText(idText[1]);
            } else {
                view.performClick();
            }
            settle(app);
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // setup() takes the activity through create, start and resume, so it is on screen before
        // the next dump.
        current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper, with the network's answers, until the screen stays the same for 1 s. */
    private void settle(Application app) throws Exception {
        String screen = "";
        // still counts unchanged dumps in a row, and ten 100 ms steps without a change make the
        // required second. i caps the wait at 300 steps, about 30 s of looper time, even if the
        // screen keeps changing.
        for (int still = 0, i = 0; still < 10 && i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives network threads time to answer and post their results to the
            // main looper, which the next idle then runs.
            Thread.sleep(100);
            // Only activities of the app's own package are opened. Other intents, such as system
            // settings, are taken off the queue and ignored.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                open(next);
            }
            String now = screen();
            // Example: dumps A, B, B, B give still 0, 0, 1, 2, because any change resets the
            // count.
            still = now.equals(screen) ? still + 1 : 0;
            screen = now;
        }
        System.out.println(screen);
    }

    private String screen() {
        StringBuilder out = new StringBuilder("[" + current.getClass().getSimpleName() + "]");
        texts(current.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\n[").append(dialog.getClass().getSimpleName()).append("]");
            texts(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("\n[Toast] ").append(ShadowToast.getTextOfLatestToast());
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden or gone view skips its whole subtree, as a user could not see it either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint in parentheses, so filled and unfilled inputs differ
            // in the dump. A field with neither text nor hint writes nothing.
            CharSequence shown = text.length() > 0 ? text.getText() : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (shown.length() > 0) {
                out.append("\n  ").append(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
