/*
 * Base class for the Robolectric tests: it starts one API server for the whole JVM, points the app
 * at it through the api.base.url property and gives subclasses helpers to start activities, click,
 * type, read toasts and dialogs, and wait. Waiting runs the main looper and sleeps in short steps,
 * so answers coming from other threads are handled.
 */
package com.lorritia.liedetector;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lorritia.liedetector.activity.LoginActivity;
import com.orhanobut.hawk.Hawk;

import apiserver.ApiServer;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Runs the app in Robolectric against the API server's stand-in, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so the server and the property are set once, before any test runs.
     */
    protected static final ApiServer server;

    static {
        try {
            server = ApiServer.start();
        } catch (IOException e) {
            // A server that can't start fails class loading, so every test errors at once.
            throw new IllegalStateException(e);
        }
        System.setProperty("api.base.url", server.url);
    }

    protected final Application app = RuntimeEnvironment.getApplication();

    /** FileProvider keeps its roots across tests, but each test has its own files dir. */
    @Before
    public void forgetFileProviderRoots() {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** Runs the main looper, with the network's answers, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 200 rounds of about 25 ms, some five seconds, before the final assertTrue fails
        // the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Zero duration runs only tasks already due and leaves the looper clock where it is;
            // delayed tasks need idle with a duration.
            idle(Duration.ZERO);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the main looper's clock run on for that long. */
    protected static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        // setup() runs create, start, postCreate, resume and visible, so views are attached and
        // laid out.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Waits for the activity to start another: its class name, or its action and data. */
    protected static String waitForStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents give a short class name such as .activity.MainActivity; implicit ones
        // give the action and data, with "null" when there is no data.
        return intent.getComponent() == null ? intent.getAction() + " " + intent.getData()
                : intent.getComponent().getShortClassName();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs tasks the click posted right away, so its toast or dialog can be read on the next
        // line.
        idle(Duration.ZERO);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static View view(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Logs in through LoginActivity, as a user would, so that HttpUtils sends the token. */
    protected static void login(String phone) {
        LoginActivity login = start(LoginActivity.class);
        type(login.getWindow().getDecorView(), R.id.et_phone, phone);
        click(login.getWindow().getDecorView(), R.id.bt_login);
        // The wait is on the token, which later requests need, not on the next screen.
        waitFor(() -> Hawk.contains("loginToken"));
    }
}
