/*
 * Shows a help feedback form and posts its content and phone number to the server. ButterKnife
 * binds the form views and routes clicks to onClick, where the back views close the screen and the
 * submit button runs Posthelper. Posthelper checks the input and stops at the first failure with a
 * toast. Only when every check passes does it send one POST, whose callback closes the screen on
 * success or shows the server's message.
 */
package com.lorritia.liedetector.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.base.BaseActivity;
import com.lorritia.liedetector.http.HttpUtils;
import com.lorritia.liedetector.utils.ToastUtils;
import com.lorritia.liedetector.utils.Utils;

import java.util.HashMap;

public class HelpCenterActivity extends BaseActivity {
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.bt_posthelper)
    Button btPosthelper;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_ll)
    LinearLayout back_ll;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_tv_english)
    TextView titleTvEnglish;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;

    /**
     * Sets both title lines, since this screen's title bar is shared layout filled in here.
     */
    @Override
    public void initView() {
        titleTv.setText("帮助反馈");
        titleTvEnglish.setText("Help feedback");
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_helpcenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The back icon and the back row both close the screen, and the submit button starts
     * validation.
     */
    @OnClick({R.id.back_iv, R.id.bt_posthelper,R.id.back_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
            case R.id.back_ll:
                finish();
                break;
            case R.id.bt_posthelper:
                Posthelper();
                break;
        }
    }

    /**
     * Checks run in a fixed order: content empty, then phone empty, then phone format. Emptiness
     * is tested on the raw text, so input of only spaces passes those two checks. The format check
     * and the values sent both use trimmed text.
     */
    private void Posthelper() {

        if (edContent.getText().toString().isEmpty()) {
            ToastUtils.showCenter("请输入反馈内容");
            return;
        }
        if (edPhone.getText().toString().isEmpty()) {
            ToastUtils.showCenter("请输入您的电话号码");
            return;
        }
        // validateMobilePhone decides what counts as a valid number; a failure here sends nothing.
        if (!Utils.validateMobilePhone(edPhone.getText().toString().trim())) {
            ToastUtils.showCenter("请输入正确的手机号");
            return;
        }

        // The keys "content" and "contactPhone" are the field names of the request body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", edContent.getText().toString().trim());
        map.put("contactPhone", edPhone.getText().toString().trim());

        // Failures are reported only through the callback's code: REQUEST_SUCCEED_CODE closes the
        // screen, and any other code leaves the form filled in and shows msg.
        HttpUtils.getInstance().POST("/api/app/feedback/submit", map, new HttpUtils.CallBack() {
            @Override
            public void onCallback(int code, String msg, Object data) {
                if (code == HttpUtils.REQUEST_SUCCEED_CODE) {
                    ToastUtils.showCenter("反馈成功，我们会尽快处理");
                    finish();
                } else {
                    ToastUtils.showCenter(msg);
                }
            }
        });

    }
}
