/*
 * Logs in with a phone number alone. login() checks that the field is filled and well formed,
 * posts it to the login endpoint, and on success stores the token, the login flag and the VIP flag
 * in Hawk before replacing itself with MainActivity. etPhone is looked up in initData because
 * BaseActivity runs initData before initView, which wires the button.
 */
package com.lorritia.liedetector.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.base.BaseActivity;
import com.lorritia.liedetector.http.HttpUtils;
import com.lorritia.liedetector.utils.ToastUtils;
import com.lorritia.liedetector.utils.Utils;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//登录页面
public class LoginActivity extends BaseActivity {
    private EditText etPhone;

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        etPhone = findViewById(R.id.et_phone);
    }

    @Override
    public void initView() {
        findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        // The text is trimmed first, so a field of only spaces counts as empty and gets the first
        // toast rather than the format one.
        if (phone.isEmpty()) {
            ToastUtils.showCenter("请输入手机号");
            return;
        }
        if (!Utils.validateMobilePhone(phone)) {
            ToastUtils.showCenter("请输入正确的手机号");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        HttpUtils.getInstance().POST("/api/app/user/login", map, new HttpUtils.CallBack() {
            @Override
            public void onCallback(int code, String msg, Object data) {
                // Any other code shows the server's msg, and the screen stays open for another
                // try.
                if (code == HttpUtils.REQUEST_SUCCEED_CODE) {
                    try {
                        JSONObject object = new JSONObject(data.toString());
                        // HttpUtils sends loginToken as AuthorizeCode; isvip decides who sees ads.
                        Hawk.put("loginToken", object.getString("token"));
                        Hawk.put("isLogin", "1");
                        // Stored as the strings "1" and "0", which MainActivity compares against
                        // "1".
                        Hawk.put("isvip", object.getBoolean("vip") ? "1" : "0");
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // finish() keeps the back button from returning to the login screen.
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showCenter(msg);
                }
            }
        });
    }
}
