/*
 * Shows a centered dialog that can be cancelled. Its title and two button labels come from the
 * constructor, and it reports which button was tapped through flishCallback: 1 for dialogTvQd and
 * 0 for dialogTvQx. The constructor first sets the content view, applies screen adaptation, binds
 * the views and sets the gravity; only then does it fill in the texts, because the bound fields
 * are null until binding.
 */
package com.lorritia.liedetector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.utils.DialogUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class FlishDialog extends Dialog {

    @BindView(R.id.dialog_tv_title)
    TextView dialogTvTitle;
    @BindView(R.id.dialog_tv_qd)
    TextView dialogTvQd;
    @BindView(R.id.dialog_tv_qx)
    TextView dialogTvQx;

    public FlishDialog(Context con, String title, String qd, String qx) {
        // 第一步
        super(con, R.style.CommonDialogStyle);
        // 第二步
        setContentView(R.layout.dialog_flish);
        // 第三步屏幕适配
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        // 第四步绑定id
        ButterKnife.bind(this);
        // 第五步适配
        DialogUtil.setGravity(this, Gravity.CENTER);
        // Unlike CalculationDialog, the back key or a tap outside closes this dialog, and no
        // callback is made in that case.
        setCancelable(true);
        dialogTvTitle.setText(title);
        dialogTvQd.setText(qd);
        dialogTvQx.setText(qx);

    }



    @OnClick({R.id.dialog_tv_qd, R.id.dialog_tv_qx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_tv_qd:
                // setFlishCallback must have supplied a callback before either button is tapped,
                // because the field is called here without a check.
                flishCallback.flishbt(1);

                break;
            case R.id.dialog_tv_qx:
                flishCallback.flishbt(0);
                break;
        }
    }



    public interface flishCallback {
        void flishbt(int id);
    }

    private flishCallback flishCallback;

    /**
     * A null argument is ignored and the previous callback is kept. For example, after setting A
     * and then passing null, taps still reach A.
     */
    public void setFlishCallback(flishCallback mflishCallback) {

        if (mflishCallback != null) {
            flishCallback = mflishCallback;
        }

    }
}
