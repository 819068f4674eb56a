/*
 * A modal dialog that shows a message with a confirm button and can switch to a progress view. The
 * caller builds it with the message and a cancel flag, then registers a callback that runs when
 * confirm is tapped. After that the caller drives the display: startProgress swaps the button for
 * the progress area, setProgressBarValue updates it, and retryStart brings the button back.
 */
package com.lorritia.liedetector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.utils.DialogUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class VerDialog extends Dialog {


    private SureSelectCallback mSureSelectCallback;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.progress_text)
    TextView progressText;
    @BindView(R.id.tv_yi)
    TextView tvYi;
    @BindView(R.id.tvSure)
    TextView tvSure;


    /**
     * A cancel value of 0 blocks back-press and outside-tap dismissal, and any other value allows
     * it. The layout is set and screen-adapted before ButterKnife.bind, so the bound views exist
     * when tvYi is filled.
     */
    public VerDialog(Context context, String yi, int cancel) {
        super(context, R.style.CommonDialogStyle_new_new);
        setContentView(R.layout.dialog_ver);
        //设置自适应
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        if (cancel == 0) {
            setCancelable(false);
        } else {
            setCancelable(true);
        }
        ButterKnife.bind(this);
        DialogUtil.setGravity(this, Gravity.CENTER);
        tvYi.setText(yi);
    }


    /**
     * A null argument is ignored, so any callback registered earlier stays in place.
     */
    public void setSureSelectCallback(SureSelectCallback callback) {
        if (callback != null) {
            this.mSureSelectCallback = callback;
        }
    }

    @OnClick({R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                mSureSelectCallback.selectSure();
                break;
        }
    }

    /**
     * The progress container is looked up by id each time because it is not a bound field.
     */
    public void startProgress() {
        tvSure.setVisibility(View.GONE);
        findViewById(R.id.progress_view).setVisibility(View.VISIBLE);
    }

    /**
     * Puts the dialog back in button mode, relabels the button and resets both the bar and its
     * text to 0, so the next run starts from zero.
     */
    public void retryStart() {
        findViewById(R.id.progress_view).setVisibility(View.GONE);
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText("重试");
        progressBar.setProgress(0);
        progressText.setText("0%");
    }

    /**
     * The text mirrors the value given: 45 shows "45%".
     */
    public void setProgressBarValue(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }

    public interface SureSelectCallback {
        void selectSure();
    }
}
