/*
 * Shows a centered dialog with four text views: two open WebActivity with a fixed page and title,
 * and two report the user's choice through AgreementCallBack (1 for tongyi, 0 for butongyi). The
 * constructor inflates the layout, lets ScreenAdapterTools scale the decor view, binds the views
 * with ButterKnife and then centers the window. The generated AgreementDialog_ViewBinding sends
 * every click to onClick.
 */
package com.lorritia.liedetector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.activity.WebActivity;
import com.lorritia.liedetector.utils.DialogUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class AgreementDialog extends Dialog {

    @BindView(R.id.yonghuxieyi)
    TextView yonghuxieyi;
    @BindView(R.id.yinsizhengce)
    TextView yinsizhengce;
    @BindView(R.id.tongyi)
    TextView tongyi;
    @BindView(R.id.butongyi)
    TextView butongyi;


    AgreementCallBack agreementCallBack;

    public AgreementDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        // The layout must be set first, because the screen adaptation and the ButterKnife binding
        // below both walk the decor view, which only holds these views after this call.
        setContentView(R.layout.dialog_agreement);
        // 屏幕适配
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        // Fills the four fields and attaches onClick to each view. Until this runs, the fields are
        // null.
        ButterKnife.bind(this);
        DialogUtil.setGravity(this, Gravity.CENTER);
    }


    @OnClick({R.id.yonghuxieyi, R.id.yinsizhengce, R.id.tongyi, R.id.butongyi})
    public void onClick(View view) {
        // Each branch is chosen by the id of the clicked view; these are the four ids listed in
        // @OnClick.
        switch (view.getId()) {
            case R.id.yonghuxieyi:

                // The two link branches differ only in the "url" and "title" extras that
                // WebActivity receives.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", "http://cdn.files.example/htm/user.html");
                intent.putExtra("title", "用户协议");
                getContext().startActivity(intent);
                break;
            case R.id.yinsizhengce:
                Intent intent1 = new Intent(getContext(), WebActivity.class);
                intent1.putExtra("url", "http://cdn.files.example/htm/index.html");
                intent1.putExtra("title", "隐私政策");
                getContext().startActivity(intent1);
                break;
            case R.id.tongyi:
                // setAgreementCallBack must have been given a non-null callback before this view
                // can be tapped, because the field is called here without a check.
                agreementCallBack.tongyi(1);
                break;
            case R.id.butongyi:

                agreementCallBack.tongyi(0);
                break;
        }
    }

    /**
     * Receives 1 when tongyi is tapped and 0 when butongyi is tapped.
     */
    public interface AgreementCallBack {
        void tongyi(int i);
    }


    public void setAgreementCallBack(AgreementCallBack agreementCallBack) {
        this.agreementCallBack = agreementCallBack;
    }
}
