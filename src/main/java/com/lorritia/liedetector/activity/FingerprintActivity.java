/*
 * Runs the fingerprint screen. A touch on zhiwen1 goes through LongTouchListener to
 * handleTouchEven, which shows the scan line and overlay, starts the scan animation and a pulsing
 * vibration, and posts runnable to fire 1.5 s later. On release, handleReleaseEven cancels that
 * runnable, stops the animation and vibration, and reads istime to choose between opening
 * CalculationDialog and a toast. runnable sets istime and release resets it. Views are bound in
 * onCreate, before BaseActivity's onPostCreate calls initData and initView, so the listener and
 * vibrator exist before initView uses them.
 */
package com.lorritia.liedetector.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.base.BaseActivity;
import com.lorritia.liedetector.dialog.CalculationDialog;
import com.lorritia.liedetector.liedetect.LongTouchListener;
import com.lorritia.liedetector.utils.ToastUtils;

/**
 * Fingerprint test: holding a finger on zhiwen1 scans it; a press of at least 1.5 s opens the
 * calculation dialog on release.
 */
public class FingerprintActivity extends BaseActivity {
    @BindView(R.id.et_zhiwen)
    EditText etZhiwen;
    @BindView(R.id.button_tv)
    TextView buttonTv;
    @BindView(R.id.zhiwen1)
    ImageView zhiwen1;
    @BindView(R.id.zhiwen2)
    ImageView zhiwen2;
    @BindView(R.id.zhiwen3)
    ImageView zhiwen3;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_ll)
    LinearLayout backLl;

    private LongTouchListener mLongTouchListener;
    private Vibrator vibrator;
    /**
     * Set by runnable 1.5 s after the press starts; read and reset on release.
     */
    private boolean istime = false;
    private CalculationDialog calculationDialog;
    /**
     * Created on the main thread along with the activity, so runnable runs there and istime needs
     * no locking.
     */
    private Handler handler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            istime = true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which sets the content view, and must come before
        // onPostCreate, where initView reads the bound views.
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_fingerprint;
    }

    @Override
    public void initData() {
        mLongTouchListener = new LongTouchListener(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    public void initView() {
        mLongTouchListener.setTouchListener(new LongTouchListener.TouchListener() {
            public void handleTouchEven() {
                zhiwen2.setVisibility(View.VISIBLE);
                zhiwen3.setVisibility(View.VISIBLE);
                // The scan line runs down the print and back while the finger stays.
                TranslateAnimation scan = new TranslateAnimation(0, 0, 0, zhiwen1.getHeight() - zhiwen2.getHeight());
                // Heights are read at touch time, after layout. With this 1000 ms duration and
                // REVERSE repeat, a 300 px print and a 20 px line give 280 px of travel down in
                // one second and back in the next.
                scan.setDuration(1000);
                scan.setRepeatMode(Animation.REVERSE);
                scan.setRepeatCount(Animation.INFINITE);
                zhiwen2.startAnimation(scan);
                // The pattern starts with 1000 ms off, then 80 ms on. Repeat index 1 loops from
                // the first 80 ms pulse, so after the first second the phone pulses about every
                // 1080 ms until cancel() in release.
                vibrator.vibrate(new long[]{1000, 80, 1000, 80}, 1);
                handler.postDelayed(runnable, 1500); // 1.5秒后标记指纹时间足够
            }

            public void handleLongTouchEven() {
            }

            public void handleReleaseEven() {
                // Removed first so that, after a press shorter than 1.5 s, the pending runnable
                // can no longer set istime once the finger is up.
                handler.removeCallbacks(runnable);
                zhiwen2.clearAnimation();
                zhiwen2.setVisibility(View.GONE);
                zhiwen3.setVisibility(View.GONE);
                vibrator.cancel();
                // True only when the press lasted at least 1.5 s; it is reset so the next press
                // starts from false.
                if (istime) {
                    istime = false;
                    calculationDialog = new CalculationDialog(FingerprintActivity.this);
                    calculationDialog.show();
                    calculationDialog.setDelCall(new CalculationDialog.delCall() {
                        @Override
                        public void del() {
                            calculationDialog.dismiss();
                            etZhiwen.setText("");
                        }
                    });
                } else {
                    ToastUtils.showCenter("指纹时间短");
                }
            }
        });
        // Because LongTouchListener consumes the down event, zhiwen1 keeps getting events through
        // up or cancel, and that release is what ends the scan.
        zhiwen1.setOnTouchListener(mLongTouchListener);
    }

    @OnClick({R.id.back_iv, R.id.back_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
            case R.id.back_ll:
                finish();
                break;
        }
    }
}
