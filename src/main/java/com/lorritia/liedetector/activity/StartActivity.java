/*
 * Runs the app's startup chain. The chain goes through consent, device registration, a storage
 * permission request, a version check with an optional in-app update, SDK setup, and a remote
 * option that decides whether a splash ad is shown before the main or login screen opens. Progress
 * is kept in Hawk: isfirst is "1" after consent with registration or "0" after refusal, and the
 * next launch branches on isfirst and isLogin. Each step starts inside the previous step's network
 * or permission callback, so the order of the steps is kept by chaining. An EventBus String
 * message "adover" ends the screen after the ad, so the activity is registered in initView and
 * unregistered in onDestroy.
 */
package com.lorritia.liedetector.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.application.MyApplication;
import com.lorritia.liedetector.application.StringContent;
import com.lorritia.liedetector.base.BaseActivity;
import com.lorritia.liedetector.bean.TestBean;
import com.lorritia.liedetector.config.AdvertisementExample;
import com.lorritia.liedetector.dialog.AgreementDialog;
import com.lorritia.liedetector.dialog.VerDialog;
import com.lorritia.liedetector.http.HttpUtils;
import com.lorritia.liedetector.utils.LogUtil;
import com.lorritia.liedetector.utils.ToastUtils;
import com.lorritia.liedetector.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//启动页面
public class StartActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;
    @BindView(R.id.anniuyi)
    Button anniuyi;
    @BindView(R.id.anniuer)
    Button anniuer;
    private VerDialog verDialog;
    private FrameLayout frameLayout;//承载开屏广告的控件
    /**
     * Created only by initWebSettings. The button handlers check it for null because it does not
     * exist before that call.
     */
    private WebView webView;
    /**
     * Set from the update response just before the update dialog is shown, and read by
     * downLoadApk.
     */
    private String apkUrl;
    private AgreementDialog dialog;
    /**
     * Kept after a successful download so that onActivityResult can install it when the user
     * returns from the unknown-sources settings screen.
     */
    private File loadFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills splashContainer, anniuyi and anniuer, and routes clicks on both buttons to
        // onClick.
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_startup;
    }

    @Override
    public void initData() {
        // Refers to the same view as splashContainer. It is the parent for the splash ad and for
        // the WebView.
        frameLayout = findViewById(R.id.splash_container);
    }

    @Override
    public void initView() {
        // Registered before any branch starts, because every path may end in a splash ad whose
        // adover message must reach receiveAdMessage.
        EventBus.getDefault().register(this);
        // There are three launch cases. With isfirst "1", only the permission and update chain
        // runs again. With isfirst "0", a logged-in user is registered again as consenting, which
        // turns isfirst into "1"; anyone else goes straight to the next screen. With no key at
        // all, this is a first launch and the agreement dialog is shown.
        if (Hawk.contains("isfirst")) {
            if (Hawk.get("isfirst").equals("1")) {
                MyApplication.setUUID(android.provider.Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                requestMyPermissions();
            } else {
                if (Hawk.contains("isLogin") && Hawk.get("isLogin").equals("1")) {
                    zhuceshebei(1);
                } else {
                    GotoActivity();
                }
            }
        } else {
            dialog = new AgreementDialog(this);
            dialog.show();
            // tongyi receives 1 for acceptance and any other value for refusal. Both paths
            // register the device; they differ in whether the ANDROID_ID is stored and in what
            // follows.
            dialog.setAgreementCallBack(new AgreementDialog.AgreementCallBack() {
                @Override
                public void tongyi(int i) {
                    dialog.dismiss();
                    if (i == 1) {
                        zhuceshebei(1);
                    } else {
                        ToastUtils.showCenter("拒绝权限部分功能将无法使用");
                        zhuceshebei(0);
                    }
                }
            });
        }
    }

    /**
     * When i is 1, the ANDROID_ID becomes the UUID and, on success, isfirst is set to "1" and the
     * permission request follows. When i is 0, isfirst is set to "0" and the app moves to the next
     * screen. A failed registration only shows the server message, leaving isfirst unchanged and
     * the user on this screen.
     */
    private void zhuceshebei(int i) {
        if (i == 1) {
            MyApplication.setUUID(android.provider.Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        // The version code is sent as a string; for example, 12 becomes "12".
        String code = Utils.getVersionCode(MyApplication.getInstance()) + "";
        stringStringHashMap.put("appVersionCode", code);
        stringStringHashMap.put("channelCode", StringContent.UM_CHANNEL_NEW);
        HttpUtils.getInstance().POST("/api/app/regist/registDevice", stringStringHashMap, new HttpUtils.CallBack() {
            @Override
            public void onCallback(int retCode, String msgString, Object jsonObject) {
                if (retCode == HttpUtils.REQUEST_SUCCEED_CODE) {
                    Hawk.put("isfirst", i + "");
                    if (i == 1) {
                        requestMyPermissions();
                    } else {
                        GotoActivity();
                    }
                } else {
                    ToastUtils.showCenter(msgString);
                }
            }
        });
    }

    /**
     * If both storage permissions are already granted, the version check runs at once. Otherwise
     * the result arrives in onRequestPermissionsResult under request code 10000.
     */
    private void requestMyPermissions() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Utils.checkPermissionAllGranted(perms, StartActivity.this)) {
            get_Version();
        } else {
            ActivityCompat.requestPermissions(this, perms, 10000);
        }
    }

    /**
     * Compares the server's versionCode with the installed one. For example, with 5 installed, a
     * server value of 6 stores apkUrl and offers the update, while 5 or lower continues startup. A
     * malformed reply also continues startup, but a non-success code stops here with a toast.
     */
    private void get_Version() {
        int currentCode = Utils.getVersionCode(this);
        Map<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("versionCode", currentCode + "");
        HttpUtils.getInstance().POST("/api/app/version/update", stringStringHashMap, new HttpUtils.CallBack() {
            @Override
            public void onCallback(int retCode, String msgString, Object jsonObject) {
                if (retCode == HttpUtils.REQUEST_SUCCEED_CODE) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                        int newVon = jsonObject1.getInt("versionCode");
                        if (newVon > currentCode) {
                            apkUrl = jsonObject1.getString("apkUrl");
                            // initSdkAndLoadOptions is not called on this branch, so startup waits
                            // on the update dialog and the install.
                            showUpdataDialog();
                        } else {
                            initSdkAndLoadOptions();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        initSdkAndLoadOptions();
                    }
                } else {
                    ToastUtils.showCenter(msgString);
                }
            }
        });
    }


    /**
     * Third-party SDKs and the UMConfigure/MobclickAgent analytics are initialised only here,
     * after consent and the permission step. The options list is then fetched. An ENABLE_AD option
     * with value "1" starts the splash ad in frameLayout, records isad "1" and returns, leaving
     * navigation to the adover event; otherwise isad becomes "0" and navigation happens at once.
     */
    private void initSdkAndLoadOptions() {
        MyApplication.getInstance().ThreePartyInitialization();
        UMConfigure.init(MyApplication.getInstance(), 1, StringContent.UM_CHANNEL_NEW);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        HttpUtils.getInstance().POST("/api/app/options/list", stringObjectHashMap, new HttpUtils.CallBack() {
            @Override
            public void onCallback(int retCode, String msgString, Object jsonObject) {
                if (retCode == HttpUtils.REQUEST_SUCCEED_CODE) {
                    try {
                        JSONArray jsonArray = new JSONArray(jsonObject.toString());
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        Gson gson = gsonBuilder.create();
                        List<TestBean> testDtos = gson.fromJson(jsonArray.toString(), new TypeToken<List<TestBean>>() {
                        }.getType());

                        // The loop stops at the first matching option. An absent ENABLE_AD key, or
                        // any value other than "1", falls through to isad "0".
                        for (int i = 0; i < testDtos.size(); i++) {
                            if (testDtos.get(i).getOptionKey().equals("ENABLE_AD") && testDtos.get(i).getOptionValue().equals("1")) {
                                //开屏广告
                                AdvertisementExample.getInstance().OpenScreen("YOUR_AD_SLOT_ID", frameLayout, StartActivity.this);
                                Hawk.put("isad", "1");
                                return;
                            }
                        }
                        Hawk.put("isad", "0");
                        GotoActivity();
                    } catch (JSONException e) {
                        // A JSON parsing failure still navigates onward, so the splash screen is
                        // always left.
                        e.printStackTrace();
                        GotoActivity();
                    }
                } else {
                    // Unlike a failed registration, a failed options request still moves on after
                    // the toast.
                    ToastUtils.showCenter(msgString);
                    GotoActivity();
                }
            }
        });
    }

    /**
     * 升级新版本Dialog
     */

    private void showUpdataDialog() {
        // Only the confirm action is hooked, so the download starts only when the user confirms.
        verDialog = new VerDialog(this, "版本升级", 0);
        verDialog.setSureSelectCallback(new VerDialog.SureSelectCallback() {
            @Override
            public void selectSure() {
                downLoadApk();
            }
        });
        verDialog.show();
    }

    private void downLoadApk() {
        // The request is tagged with this activity, which OkGo can use to cancel it by tag. The
        // file is saved as installApp.apk in the download directory under the app's external
        // files.
        GetRequest<File> request = OkGo.get(apkUrl);
        request.tag(this).execute(new FileCallback(getExternalFilesDir("/download/").getPath(), "installApp.apk") {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                verDialog.startProgress();
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // On failure, the dialog is switched back so that the user can start the download
                // again.
                verDialog.retryStart();
                ToastUtils.showCenter("下载失败");
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // fraction runs from 0 to 1, so 0.437 becomes 43 after truncation.
                int i = (int) (progress.fraction * 100f);
                verDialog.setProgressBarValue(i);
            }

            @Override
            public void onSuccess(Response<File> response) {
                loadFile = response.body();
                boolean isGranted = true;
                // Before Android O there is no per-app install right, so isGranted stays true.
                // From O on, without that right the user is sent to this package's unknown-sources
                // settings with request code 1000.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    isGranted = getPackageManager().canRequestPackageInstalls();
                }
                if (!isGranted) {
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    startActivityForResult(intent, 1000);
                } else {
                    installApk(StartActivity.this, loadFile.getPath());
                }
            }
        });
    }

    private void installApk(StartActivity context, String filePath) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK starts the package installer in its own task.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File loadFile = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this, context.getPackageName() + ".fileProvider",
                    loadFile);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(loadFile),
                    "application/vnd.android.package-archive");
        }
        context.startActivity(install);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code that onSuccess uses when it opens the unknown-sources screen.
        if (requestCode == 1000) {
            // Settings is left with back, which reports RESULT_CANCELED even once the right is granted.
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk(this, loadFile.getPath());
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView; without it, EventBus would keep delivering
        // messages to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)/*Subscribe注解 说明下面的方法是用于接收消息的*/
    public void receiveAdMessage(String message) {
        // Only the exact string adover ends the splash. Other String events posted on the bus are
        // ignored.
        if ("adover".equals(message)) {
            GotoActivity();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied permission fails the whole check. An empty grantResults leaves
        // grantedAll true, so the version check runs.
        if (requestCode == 10000) {
            boolean grantedAll = true;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    grantedAll = false;
                    break;
                }
            }
            if (grantedAll) {
                LogUtil.e("权限都授权了");
                get_Version();
            } else {
                // On denial, a user with isfirst "1" still gets SDK setup and the options check,
                // skipping only the update check. Otherwise the app moves straight on.
                if (Hawk.get("isfirst").equals("1")) {
                    initSdkAndLoadOptions();
                } else {
                    GotoActivity();
                }
            }
        }
    }

    /**
     * The destination depends only on isLogin being "1". finish() removes the splash from the back
     * stack, so Back does not return to it.
     */
    private void GotoActivity() {
        if (Hawk.contains("isLogin") && Hawk.get("isLogin").equals("1")) {
            startActivity(new Intent(StartActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(StartActivity.this, LoginActivity.class));
        }
        finish();
    }

    /**
     * Both buttons call JavaScript functions in the loaded page and do nothing until
     * initWebSettings has created webView. anniuer passes the string '100'.
     */
    @OnClick({R.id.anniuer, R.id.anniuyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.anniuer:
                if (webView != null) {
                    webView.loadUrl("javascript:getDeepLink_2('100')");
                }
                break;
            case R.id.anniuyi:
                if (webView != null) {
                    webView.loadUrl("javascript:getDeepLink()");
                }

                break;
        }
    }


    /**
     * Builds a WebView in code with JavaScript, file access, zoom and DOM storage enabled. From
     * Lollipop on it also allows http content inside https pages. It sends navigation through
     * MyWebClient, loads url and adds the view to frameLayout.
     */
    private void initWebSettings(String url) {
        webView = new WebView(this);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //获取webSettings
        WebSettings webSettings = webView.getSettings();
        // 将图片调整到适合webView大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // 启用或禁用WebView访问文件数据
        webSettings.setAllowFileAccess(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 是否使用本地DOM存储
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //加载需要显示的网页
        webView.setWebViewClient(new MyWebClient());
        webView.loadUrl(url);
        frameLayout.addView(webView);
    }


    private class MyWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Every URL is handled here and true is always returned, so the WebView never navigates by
         * itself. Payment schemes and startapp links are handed to other apps through intents, and
         * failures such as no matching app are swallowed. Links containing download open in an
         * external viewer, and everything else is loaded again in this WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            //打开支付宝或微信支付
            if (url.startsWith("alipays://platformapi/startApp?") || url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            } else if (url.contains("platformapi/startapp")) {
                try {
                    // Parses an intent-scheme URI. Adding CATEGORY_BROWSABLE and clearing the
                    // component stops the URI from naming a specific component to launch.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                    && url.contains("platformapi") && url.contains("startapp")) {
                // Reached on versions after M for URLs where platformapi and startapp are not
                // adjacent, which the previous branch did not catch.
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    startActivity(intent);
                } catch (Exception e) {

                }
                return true;
            } else if (url.contains("download")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            } else {
                // Loading the URL here and returning true keeps navigation in this WebView rather
                // than in an external browser.
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            return super.shouldInterceptRequest(view, request);
        }
    }
}
