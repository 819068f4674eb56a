/*
 * Runs StartActivity against the local server through its start paths: the agreement dialog on
 * first start, the version check with download and install, and the ad switch read from the
 * options. Each test starts the activity and answers its dialogs through their view ids. It then
 * waits for the activity that gets launched and checks what the server and the Hawk store
 * recorded. Tests that change the server's shared data undo the change in finally, since later
 * tests read the same data.
 */
package com.lorritia.liedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorritia.liedetector.activity.StartActivity;
import com.lorritia.liedetector.dialog.AgreementDialog;
import com.lorritia.liedetector.dialog.VerDialog;
import com.orhanobut.hawk.Hawk;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

public class StartActivityTest extends AppTest {

    @Before
    public void grantStorage() {
        // Storage permissions are granted up front, so the download path is not stopped by a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Android reads android_id from Settings.System through Secure; Robolectric keeps them apart.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @Test
    public void firstStartAgreedRegistersChecksVersionAndOptionsThenLogin() {
        StartActivity start = start(StartActivity.class);
        // No isfirst value is stored yet, so the agreement dialog comes first.
        assertTrue(dialog() instanceof AgreementDialog);
        click(view(dialog()), R.id.tongyi);
        assertEquals(".activity.LoginActivity", waitForStarted(start));
        // The device is registered under the android_id set above, with version code 1.
        assertEquals("1", server.devices.get("device-1").get("appVersionCode").getAsString());
        assertEquals("1", Hawk.get("isfirst"));
        // isad is 0 because the ENABLE_AD option is 0 in the server data.
        assertEquals("0", Hawk.get("isad"));
    }

    @Test
    public void firstStartRefusedRegistersWithZeroThenLogin() {
        StartActivity start = start(StartActivity.class);
        click(view(dialog()), R.id.butongyi);
        // Refusing shows a toast, stores isfirst as 0 and still continues to login.
        assertEquals("拒绝权限部分功能将无法使用", toast());
        assertEquals(".activity.LoginActivity", waitForStarted(start));
        assertEquals("0", Hawk.get("isfirst"));
    }

    /** Starts an agreed user's app with the server offering version 2 from that file. */
    private StartActivity startWithUpdate(String apk) {
        // The server answers the version check with the highest versionCode, so this added entry
        // wins, and its apk is served from /files/.
        server.data.getAsJsonArray("versions").add(JsonParser.parseString("{\"versionCode\":2,\"apk\":\"" + apk + "\"}"));
        // An agreed user skips the agreement dialog, so the first dialog is the version dialog.
        Hawk.put("isfirst", "1");
        StartActivity start = start(StartActivity.class);
        waitFor(() -> dialog() instanceof VerDialog);
        click(view(dialog()), R.id.tvSure);
        return start;
    }

    @Test
    public void newerVersionDownloadsWithProgressThenInstallsThroughFileProvider() {
        // The server serves this file as 50000 generated bytes.
        server.data.getAsJsonObject("files").addProperty("liedetector-2.apk", 50000);
        // Without the install permission, the app first sends the user to the unknown-sources
        // settings for its package.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        try {
            StartActivity start = startWithUpdate("liedetector-2.apk");
            assertEquals(View.VISIBLE, view(dialog()).findViewById(R.id.progress_view).getVisibility());
            Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:com.lorritia.liedetector"));
            assertEquals(settings.getAction() + " " + settings.getData(), waitForStarted(start));
            // Granted in settings, then back, which reports RESULT_CANCELED.
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            // The settings screen returns RESULT_CANCELED even when the permission was granted, so
            // the app has to check the permission again instead of trusting the result code.
            shadowOf(start).receiveResult(settings, Activity.RESULT_CANCELED, null);
            // The install intent carries a FileProvider content URI for the downloaded file rather
            // than a file path.
            assertEquals(Intent.ACTION_VIEW + " content://com.lorritia.liedetector.fileProvider/download/installApp.apk",
                    waitForStarted(start));
            waitFor(() -> text(view(dialog()), R.id.progress_text).equals("100%"));
            // The saved file has exactly the served size.
            assertEquals(50000, new File(start.getExternalFilesDir("/download/"), "installApp.apk").length());
        } finally {
            // Removes the entry added by startWithUpdate, which sits at index 1 after the data
            // file's own version.
            server.data.getAsJsonArray("versions").remove(1);
        }
    }

    @Test
    public void failedDownloadOffersRetry() {
        try {
            // gone.apk is not among the server's files, so the download gets a 404.
            startWithUpdate("gone.apk");
            waitFor(() -> "下载失败".equals(toast()));
            // After the failure, the confirm button's text changes to the retry label.
            assertEquals("重试", text(view(dialog()), R.id.tvSure));
        } finally {
            server.data.getAsJsonArray("versions").remove(1);
        }
    }

    @Test
    public void adsSwitchStoresIsadAndTheEndOfTheAdOrAFailedRequestMovesOn() {
        // The first option is ENABLE_AD, and setting it to 1 turns the ad path on.
        JsonObject enableAd = server.data.getAsJsonArray("options").get(0).getAsJsonObject();
        enableAd.addProperty("optionValue", "1");
        try {
            Hawk.put("isfirst", "1");
            StartActivity start = start(StartActivity.class);
            assertEquals(".activity.LoginActivity", waitForStarted(start));
            // With ads on, the start still ends at login, and isad is stored as 1.
            assertEquals("1", Hawk.get("isad"));
        } finally {
            enableAd.addProperty("optionValue", "0");
        }
        // With the options array gone, the server cannot answer the options request. The app then
        // shows its server error toast and still moves on to login.
        JsonElement options = server.data.remove("options");
        try {
            StartActivity start = start(StartActivity.class);
            assertEquals(".activity.LoginActivity", waitForStarted(start));
            assertEquals("服务器异常", toast());
        } finally {
            server.data.add("options", options);
        }
    }
}
