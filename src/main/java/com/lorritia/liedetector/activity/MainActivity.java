/*
 * Home screen: five tiles open the voice, heartbeat, fingerprint, user info and more screens. A
 * user whose Hawk isvip is not "1" is offered VIP products in a NewVipDialog on arrival. The
 * heartbeat tile needs the camera permission; when it is missing, the request goes out and
 * onRequestPermissionsResult opens the screen only if permission comes back granted. Products come
 * from OpeningVipActivity.loadProducts and payment goes through OpeningVipActivity.order, so this
 * dialog and the VIP screen send the same requests.
 */
package com.lorritia.liedetector.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.application.StringContent;
import com.lorritia.liedetector.base.BaseActivity;
import com.lorritia.liedetector.bean.ProductBean;
import com.lorritia.liedetector.dialog.NewVipDialog;
import com.lorritia.liedetector.utils.Utils;
import com.orhanobut.hawk.Hawk;

import java.util.List;

//首页
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private NewVipDialog vipDialog;

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        for (int id : new int[]{R.id.main_voice, R.id.main_heartbeat, R.id.main_fingerprint, R.id.main_userinfo, R.id.main_more}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initView() {
        // Hawk returns null for a missing key, which fails equals, so users never marked VIP,
        // including fresh installs, see the offer.
        if (!"1".equals(Hawk.get("isvip"))) {
            getProducts();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_voice:
                startActivity(new Intent(this, VoiceActivity.class));
                break;
            case R.id.main_heartbeat:
                // HeartbeatActivity opens the camera as it is built.
                if (Utils.checkPermissionAllGranted(CAMERA, this)) {
                    startActivity(new Intent(this, HeartbeatActivity.class));
                } else {
                    ActivityCompat.requestPermissions(this, CAMERA, StringContent.REQUEST_CODE_ONE);
                }
                break;
            case R.id.main_fingerprint:
                startActivity(new Intent(this, FingerprintActivity.class));
                break;
            case R.id.main_userinfo:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.main_more:
                startActivity(new Intent(this, MoreActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so the first result decides. A denial, or an empty
        // result from a cancelled request, does nothing.
        if (requestCode == StringContent.REQUEST_CODE_ONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, HeartbeatActivity.class));
        }
    }

    private void getProducts() {
        OpeningVipActivity.loadProducts(new OpeningVipActivity.ProductsCallBack() {
            @Override
            public void products(List<ProductBean> products) {
                // With no products there is nothing to sell, so no dialog is shown.
                if (products.isEmpty()) {
                    return;
                }
                // The last argument is 2 when at least two products came back and 1 otherwise; for
                // example, a single product gives 1.
                vipDialog = new NewVipDialog(MainActivity.this, products, products.size() >= 2 ? 2 : 1);
                vipDialog.setVipDialogCallBack(new NewVipDialog.VipDialogCallBack() {
                    @Override
                    public void pay(int payType, int productId) {
                        // order runs dismiss only after the server accepts payment; a refusal
                        // leaves the dialog open and shows a toast.
                        OpeningVipActivity.order(productId, payType, vipDialog::dismiss);
                    }
                });
                vipDialog.show();
            }
        });
    }
}
