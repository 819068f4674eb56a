/*
 * Shows a centered dialog that cannot be cancelled. It plays the frame animation on jsIv for three
 * seconds, then hides it and reveals one of two result images plus overIv. The result is fixed in
 * the constructor: a random i from 1 to 10 shows zhenzheng when it is odd and sahuang when it is
 * even. Tapping overIv notifies the delCall listener if one is set.
 */
package com.lorritia.liedetector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.utils.DialogUtil;
import com.lorritia.liedetector.utils.LogUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.Random;

public class CalculationDialog extends Dialog {
    public CalculationDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_calculation);
        // 屏幕适配
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        // The back key and taps outside the dialog will not dismiss it. It stays open until code
        // closes it.
        setCancelable(false);
        ButterKnife.bind(this);
        DialogUtil.setGravity(this, Gravity.CENTER);


        // This needs ButterKnife.bind to have run, since jsIv is null before it. The cast requires
        // the js_iv background in the layout to be an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) jsIv.getBackground();
        animationDrawable.start();


        Random random = new Random();
        // nextInt(10) yields 0 to 9, so i is 1 to 10. For example, 4 gives i = 5, which is odd and
        // shows zhenzheng. i is final so the runnable can read it.
        final int i = random.nextInt(10) + 1;
        LogUtil.e("" + i);

        // A Handler made with no argument uses the calling thread's Looper, so the constructor
        // must run on a thread that has one. The runnable then runs on that thread 3000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable animationDrawable = (AnimationDrawable) jsIv.getBackground();
                animationDrawable.stop();
                jsIv.setVisibility(View.GONE);

                if (isodd(i)){
                    //是奇数
                    sahuang.setVisibility(View.GONE);
                    zhenzheng.setVisibility(View.VISIBLE);
                }else {
                    //是偶数
                    zhenzheng.setVisibility(View.GONE);
                    sahuang.setVisibility(View.VISIBLE);
                }


                overIv.setVisibility(View.VISIBLE);

            }
        }, 3000);


    }

    @BindView(R.id.js_iv)
    ImageView jsIv;
    @BindView(R.id.sahuang)
    ImageView sahuang;
    @BindView(R.id.zhenzheng)
    ImageView zhenzheng;
    @BindView(R.id.over_iv)
    ImageView overIv;

    @OnClick(R.id.over_iv)
    public void onClick() {

        // Taps on overIv do nothing until setDelCall has supplied a listener.
        if (delCall != null) {

            delCall.del();
        }

    }

    private delCall delCall;

    public interface delCall {

        void del();
    }

    public void setDelCall(delCall delCall) {

        this.delCall =
                delCall;
    }

    /**
     * Tests the lowest bit, which also works for negative values: 7 & 1 = 1 (odd), 10 & 1 = 0
     * (even), and -3 & 1 = 1 (odd).
     */
    public boolean isodd(int value) {
        return (value&1)==1;
    }
}
