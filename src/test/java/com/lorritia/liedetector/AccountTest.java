/*
 * Robolectric tests that drive the account screens through their views against the API server that
 * AppTest starts: login, the main menu, the profile, VIP purchase, feedback, logout, the app
 * downloads and an expired token. Each test starts activities, clicks and types, then uses waitFor
 * so answers arrive before it checks toasts, Hawk keys, started intents and the server's users,
 * orders and feedback records. Tests that need a session log in with their own phone number, so
 * their server records don't collide.
 */
package com.lorritia.liedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.content.Intent;
import android.provider.Settings;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorritia.liedetector.activity.HelpCenterActivity;
import com.lorritia.liedetector.activity.LoginActivity;
import com.lorritia.liedetector.activity.MainActivity;
import com.lorritia.liedetector.activity.MoreActivity;
import com.lorritia.liedetector.activity.OpeningVipActivity;
import com.lorritia.liedetector.activity.UserInfoActivity;
import com.lorritia.liedetector.activity.WebActivity;
import com.lorritia.liedetector.application.StringContent;
import com.lorritia.liedetector.dialog.FlishDialog;
import com.lorritia.liedetector.dialog.NewVipDialog;
import com.lorritia.liedetector.dialog.VerDialog;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends AppTest {

    @Test
    public void loginRefusesEmptyAndMalformedPhonesThenStoresTheSession() {
        LoginActivity login = start(LoginActivity.class);
        View root = login.getWindow().getDecorView();
        click(root, R.id.bt_login);
        assertEquals("请输入手机号", toast());
        // 12800138000 has eleven digits but a second digit of 2, so it reaches the format check
        // and fails there.
        type(root, R.id.et_phone, "12800138000");
        click(root, R.id.bt_login);
        assertEquals("请输入正确的手机号", toast());
        type(root, R.id.et_phone, "13800000004");
        click(root, R.id.bt_login);
        assertEquals(".activity.MainActivity", waitForStarted(login));
        assertTrue(login.isFinishing());
        // Hawk holds the flags as strings; the token's value isn't fixed, so only its being
        // non-empty is checked.
        assertEquals("1", Hawk.get("isLogin"));
        assertEquals("0", Hawk.get("isvip"));
        assertTrue(Hawk.<String>get("loginToken").length() > 0);
    }

    @Test
    public void mainOpensEachScreenAndOffersVipToOthers() {
        login("13800000005");
        MainActivity main = start(MainActivity.class);
        // The offer shows up only after the looper runs on, so waitFor polls until NewVipDialog is
        // the latest dialog.
        waitFor(() -> dialog() instanceof NewVipDialog);
        assertEquals("￥9.90", text(view(dialog()), R.id.dialog_vip_yi));
        assertEquals("季度会员", text(view(dialog()), R.id.dialog_vip_si));
        View root = main.getWindow().getDecorView();
        int[] entries = {R.id.main_voice, R.id.main_fingerprint, R.id.main_userinfo, R.id.main_more};
        String[] screens = {".activity.VoiceActivity", ".activity.FingerprintActivity", ".activity.UserInfoActivity", ".activity.MoreActivity"};
        // waitForStarted consumes the intent it returns, so each click is matched with its own
        // screen, in array order.
        for (int i = 0; i < entries.length; i++) {
            click(root, entries[i]);
            assertEquals(screens[i], waitForStarted(main));
        }
        click(root, R.id.main_heartbeat);
        // Without the camera permission the heartbeat entry asks for it, which Robolectric records
        // as a REQUEST_PERMISSIONS intent with null data.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS null", waitForStarted(main));
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Granting in the shadow application and calling the result callback by hand with
        // REQUEST_CODE_ONE plays the user's answer; only then does HeartbeatActivity start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(StringContent.REQUEST_CODE_ONE, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(".activity.HeartbeatActivity", waitForStarted(main));
    }

    @Test
    public void accountShowsTheUserAndItsRowsOpenTheirScreens() {
        login("13800000010");
        // The server's record is made a VIP with an expiry in epoch milliseconds before the screen
        // loads, so the screen shows what the server returns.
        JsonObject user = server.users.get("13800000010");
        user.addProperty("vip", true);
        user.addProperty("vipExpireTime", 1893499200000L); // 2030-01-01 12:00 UTC
        UserInfoActivity info = start(UserInfoActivity.class);
        View root = info.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.userinfo_phone).equals("13800000010"));
        assertEquals("用户0010", text(root, R.id.userinfo_id));
        assertEquals("2030-01-01", text(root, R.id.userinfo_dqsj_tv));
        click(root, R.id.userinfo_kthy);
        assertEquals(".activity.OpeningVipActivity", waitForStarted(info));
        click(root, R.id.userinfo_tcdl);
        assertEquals(".activity.HelpCenterActivity", waitForStarted(info));
        // The privacy intent is run as a real WebActivity, to check that its title and URL reach
        // the title bar and the WebView.
        click(root, R.id.userinfo_yszc);
        Intent privacy = shadowOf(info).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        assertEquals("隐私政策", text(web.getWindow().getDecorView(), R.id.title_tv));
        assertEquals("http://cdn.app.example/htm/index.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(root, R.id.userinfo_yhxy);
        assertEquals("用户协议", shadowOf(info).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void vipPurchaseSendsTheChoiceAndOnlyAPaidOrderMakesAVip() {
        login("13800000011");
        // The VIP screen starts only once the profile screen has stored userinfo in Hawk, and then
        // shows that phone.
        start(UserInfoActivity.class);
        waitFor(() -> Hawk.contains("userinfo"));
        OpeningVipActivity vip = start(OpeningVipActivity.class);
        View root = vip.getWindow().getDecorView();
        assertEquals("13800000011", text(root, R.id.vip_phone));
        waitFor(() -> text(root, R.id.vip_item_le_san).equals("年度会员"));
        assertEquals("￥9.90", text(root, R.id.vip_item_jg_yi));
        assertEquals("￥59.90", text(root, R.id.vip_item_yj_er));
        assertEquals("月度会员 ￥9.90", text(root, R.id.yixuan));
        // The first product is preselected; clicking the second changes the summary line and the
        // original price at the bottom.
        click(root, R.id.two);
        assertEquals("季度会员 ￥24.90", text(root, R.id.yixuan));
        assertEquals("原价￥59.90", text(root, R.id.dibuyuanjia));
        // Ticking ck_zhifubao must clear ck_weixin, so one payment type is chosen.
        click(root, R.id.ck_zhifubao);
        assertFalse(((CheckBox) root.findViewById(R.id.ck_weixin)).isChecked());
        click(root, R.id.kaitong);
        waitFor(() -> "未支付".equals(toast()));
        // The newest order carries the choice: productId 2 for the second item and payType 1 for
        // ck_zhifubao.
        JsonObject order = server.orders.get(server.orders.size() - 1);
        assertEquals(2, order.get("productId").getAsInt());
        assertEquals(1, order.get("payType").getAsInt());
        assertFalse("1".equals(Hawk.get("isvip")));
        // After payNextOrder a second click succeeds: isvip becomes "1", the screen finishes and
        // the server's user is flagged as VIP.
        server.payNextOrder();
        click(root, R.id.kaitong);
        waitFor(() -> "1".equals(Hawk.get("isvip")));
        assertEquals("开通成功", toast());
        assertTrue(vip.isFinishing());
        assertTrue(server.users.get("13800000011").get("vip").getAsBoolean());
    }

    @Test
    public void feedbackRefusesEmptyContentEmptyPhoneAndMalformedPhoneThenIsStored() {
        // Feedback needs no login; each bad field stops the submit with its own toast, in the
        // order content, phone, phone format.
        HelpCenterActivity help = start(HelpCenterActivity.class);
        View root = help.getWindow().getDecorView();
        click(root, R.id.bt_posthelper);
        assertEquals("请输入反馈内容", toast());
        type(root, R.id.ed_content, "测不准");
        click(root, R.id.bt_posthelper);
        assertEquals("请输入您的电话号码", toast());
        type(root, R.id.ed_phone, "1380000");
        click(root, R.id.bt_posthelper);
        assertEquals("请输入正确的手机号", toast());
        type(root, R.id.ed_phone, "13800000012");
        click(root, R.id.bt_posthelper);
        // On success the screen finishes, and the server's newest feedback entry holds both
        // fields.
        waitFor(help::isFinishing);
        assertEquals("反馈成功，我们会尽快处理", toast());
        JsonObject stored = server.feedback.get(server.feedback.size() - 1);
        assertEquals("测不准", stored.get("content").getAsString());
        assertEquals("13800000012", stored.get("contactPhone").getAsString());
    }

    @Test
    public void logoutAsksThenClearsTheSession() {
        login("13800000013");
        UserInfoActivity info = start(UserInfoActivity.class);
        waitFor(() -> Hawk.contains("userinfo"));
        // The zxzh row opens a FlishDialog; dialog_tv_qx dismisses it and leaves the token in
        // place.
        click(info.getWindow().getDecorView(), R.id.userinfo_zxzh);
        FlishDialog confirm = (FlishDialog) dialog();
        click(view(confirm), R.id.dialog_tv_qx);
        assertFalse(confirm.isShowing());
        assertTrue(Hawk.contains("loginToken"));
        click(info.getWindow().getDecorView(), R.id.userinfo_zxzh);
        // dialog_tv_qd clears the token and userinfo, sets isLogin to "0", finishes the profile
        // and opens LoginActivity.
        click(view(dialog()), R.id.dialog_tv_qd);
        assertFalse(Hawk.contains("loginToken"));
        assertFalse(Hawk.contains("userinfo"));
        assertEquals("0", Hawk.get("isLogin"));
        assertTrue(info.isFinishing());
        assertEquals(".activity.LoginActivity", waitForStarted(info));
    }

    @Test
    public void moreAppsFillTheGridAndATapAsksThenDownloads() {
        // Install permission starts refused, so a download must first send the user to the
        // unknown-sources settings.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        MoreActivity more = start(MoreActivity.class);
        RecyclerView grid = more.findViewById(R.id.gengduo_yingyong);
        // Once the request fills four items, 100 ms more looper time passes before rows are read.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        idle(Duration.ofMillis(100));
        assertEquals("手电筒", text(grid.findViewHolderForAdapterPosition(1).itemView, R.id.more_name));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        VerDialog ask = (VerDialog) dialog();
        assertEquals("确定后下载手电筒", text(view(ask), R.id.tv_yi));
        click(view(ask), R.id.tvSure);
        // By the time settings opens, the APK is already saved in the external download folder.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES + " package:com.lorritia.liedetector", waitForStarted(more));
        assertEquals(20480, new File(more.getExternalFilesDir("/download/"), "installApp.apk").length());
        // Granted in settings, then back, which reports RESULT_CANCELED.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // With installs now allowed, even a canceled result must lead to a view intent for the APK
        // through its FileProvider URI.
        shadowOf(more).receiveResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:com.lorritia.liedetector")), Activity.RESULT_CANCELED, null);
        assertEquals(Intent.ACTION_VIEW + " content://com.lorritia.liedetector.fileProvider/download/installApp.apk",
                waitForStarted(more));
    }

    @Test
    public void anExpiredSessionOpensLogin() {
        // A token the server rejects must send a screen that needs the session to LoginActivity.
        Hawk.put("loginToken", "expired");
        start(UserInfoActivity.class);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
