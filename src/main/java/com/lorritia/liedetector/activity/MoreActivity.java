/*
 * Shows a three-column grid of apps loaded from the server and lets the user download and install
 * one of them. initData starts the list request and wires the adapter, whose down callback opens a
 * confirmation dialog. Confirming starts an OkGo file download into the app's external download
 * folder, and the download callbacks drive the dialog's progress bar. On success the file is kept
 * in loadFile. If the app may not yet install packages, the unknown-sources settings screen is
 * opened with request 1000 and onActivityResult resumes the install; otherwise the APK goes
 * straight to the installer.
 */
package com.lorritia.liedetector.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.adapter.MoreAdapter;
import com.lorritia.liedetector.base.BaseActivity;
import com.lorritia.liedetector.base.MoreBean;
import com.lorritia.liedetector.dialog.VerDialog;
import com.lorritia.liedetector.http.HttpUtils;
import com.lorritia.liedetector.utils.StatusBarUtil;
import com.lorritia.liedetector.utils.ToastUtils;
import com.lorritia.liedetector.view.SpaceItemDecoration;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 更多应用
 */

public class MoreActivity extends BaseActivity implements MoreAdapter.downapk {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_iv)
    ImageView titleIv;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.gengduo_yingyong)
    RecyclerView gengduoYingyong;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    private MoreAdapter moreAdapter;
    /**
     * Starts empty, so the grid is blank until the list request answers; getData only appends to
     * it.
     */
    private List<MoreBean> listbean= new ArrayList<>();
    private VerDialog verDialog;
    /**
     * Set by the last successful download and read again in onActivityResult once the install
     * right has been granted in settings.
     */
    private File loadFile;

    @Override
    public int initLayout() {
        return R.layout.activity_more;
    }

    @Override
    public void initData() {
        getData();
        moreAdapter = new MoreAdapter(this, listbean);
        gengduoYingyong.setLayoutManager(new GridLayoutManager(this, 3));
        // The gap comes from the zhong dimension and is passed to SpaceItemDecoration with the
        // same column count of 3 as the grid.
        int space1 = getResources().getDimensionPixelSize(R.dimen.zhong);
        gengduoYingyong.addItemDecoration(new SpaceItemDecoration(space1,3));
        gengduoYingyong.setAdapter(moreAdapter);
        moreAdapter.setDownapk(this);

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarFontIconDark(this,3);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the back-button handler through
        // MoreActivity_ViewBinding.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.back_iv, R.id.back_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon and its surrounding row both just close the screen.
            case R.id.back_iv:
            case R.id.back_ll:
                finish();
                break;
        }
    }

    private void getData() {
        HashMap<String, Object> param = new HashMap<>();
        // No parameters are sent; the callback gets the status code, the message and the payload.
        HttpUtils.getInstance().POST("/api/adM/appAd/appAdList", param, new HttpUtils.CallBack() {

            @Override
            public void onCallback(int code, String msg, Object data) {
                if (code == HttpUtils.REQUEST_SUCCEED_CODE) {
                    try {
                        // The payload is parsed as a JSON array and then serialized again for
                        // Gson; a payload that is not an array throws JSONException, which is only
                        // logged, and the grid stays empty.
                        JSONArray jsonArray = new JSONArray(data.toString());
                        Gson gson = new GsonBuilder().create();
                        List<MoreBean> appList = gson.fromJson(jsonArray.toString(), new TypeToken<List<MoreBean>>() {
                        }.getType());
                        if (appList != null) {
                            // Added to the existing items rather than replacing them, then the
                            // grid is redrawn.
                            listbean.addAll(appList);
                            moreAdapter.notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On any other code, the server's message is shown and the list stays as it
                    // was.
                    ToastUtils.showCenter(msg);

                }
            }
        });
    }

    @Override
    public void down(MoreBean moreBean) {
        showUpdataDialog(moreBean);
    }

    private void showUpdataDialog(MoreBean moreBean) {
        // The dialog is kept in a field so the download callbacks below can drive its progress bar
        // and retry state.
        verDialog = new VerDialog(this, "确定后下载" + moreBean.getAppName(), 1);
        verDialog.setSureSelectCallback(new VerDialog.SureSelectCallback() {
            @Override
            public void selectSure() {
                downLoadApk(moreBean);
            }
        });
        verDialog.show();
    }

    private void downLoadApk(MoreBean moreBean) {
        // The request is tagged with this activity.
        OkGo.<File>get(moreBean.getApkUrl())//
                .tag(this)//
                .execute(new FileCallback(getExternalFilesDir("/download/").getPath(), "installApp.apk") {  //文件下载时，可以指定下载的文件目录和文件名
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        verDialog.startProgress();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        verDialog.retryStart();
                        ToastUtils.showCenter("下载失败");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1 and is truncated to a whole percent, e.g.
                        // 0.437 × 100 = 43.7 becomes 43.
                        int progect = (int) (progress.fraction * 100);
                        verDialog.setProgressBarValue(progect);

                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        loadFile = response.body();
                        boolean installFlag;
                        // Before Android O there is no per-app install right, so installing is
                        // treated as allowed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            installFlag = getPackageManager().canRequestPackageInstalls();
                        } else {
                            installFlag = true;
                        }

                        if (!installFlag) {
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                            // Request code 1000 is the one onActivityResult checks before retrying
                            // the install.
                            startActivityForResult(intent, 1000);
                        } else {
                            installApk(MoreActivity.this, loadFile.getPath());
                        }
                    }

                });
    }

    /**
     * Opens the package installer on the file at path. From Android N, a file URI cannot be handed
     * to another app, so a content URI from the FileProvider with authority package name plus
     * ".fileProvider" is used, together with a read grant. Older versions get a plain file URI.
     */
    private void installApk(MoreActivity context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this, context.getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //授予目录临时共享权限
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the unknown-sources settings screen opened in onSuccess is handled
        // here.
        if (requestCode == 1000) {
            // Settings is left with back, which reports RESULT_CANCELED even once the right is granted.
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk(MoreActivity.this, loadFile.getPath());
            }
        }
    }


}
