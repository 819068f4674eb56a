/*
 * Runs a hold-to-record screen with two stacked layers, scan and find. Touches on either layer go
 * to one LongTouchListener. Its press callback moves animationType from scan to find, its release
 * callback moves it back, and each move calls playAnimation to show the matching layer. The find
 * layer fades in, starts vibration and the scrolling background, and posts a runnable that sets
 * istime 1.5 s later. On release the scan layer returns and shows either a CalculationDialog, when
 * istime was set, or a short-voice toast. onResume rebuilds the touch callbacks and replays the
 * current layer, and onPause stops the wave drawable.
 */
package com.lorritia.liedetector.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.application.StringContent;
import com.lorritia.liedetector.base.BaseActivity;
import com.lorritia.liedetector.config.AdvertisementExample;
import com.lorritia.liedetector.dialog.CalculationDialog;
import com.lorritia.liedetector.liedetect.DensityUtils;
import com.lorritia.liedetector.liedetect.LongTouchListener;
import com.lorritia.liedetector.liedetect.WaveDrawable;
import com.lorritia.liedetector.utils.LogUtil;
import com.lorritia.liedetector.utils.ToastUtils;
import com.lorritia.liedetector.view.ScrollingImageView;
import com.orhanobut.hawk.Hawk;

public class VoiceActivity extends BaseActivity {
    /**
     * These are the values of animationType: TYPE_SCAN is the idle layer and TYPE_FIND is the
     * layer shown while a press is held.
     */
    private static final int TYPE_SCAN = 0;
    private static final int TYPE_FIND = 1;

    /**
     * initContent sets this one instance on both layers, so the press and release callbacks reach
     * the same TouchListener whichever layer is showing.
     */
    private LongTouchListener mLongTouchListener;
    private TranslateAnimation scanTranslateAnimation;
    /**
     * Null until the first press, when playFindAnimation creates it; later presses reuse it, which
     * is why onPause and the release path check for null.
     */
    private WaveDrawable waveDrawble;
    private Vibrator vibrator;

    // 识别 过程扫描图层
    private FrameLayout layoutScan;
    // 识别 结果图层
    private FrameLayout layoutFind;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.et_yuyin)
    EditText etYuyin;
    @BindView(R.id.button_tv)
    TextView buttonTv;
    @BindView(R.id.scrolling_background)
    ScrollingImageView scrollingBackground;
    /**
     * Starts at 0, which is TYPE_SCAN, so the first playAnimation shows the scan layer.
     */
    private int animationType;
    /**
     * The runnable sets this 1.5 s after a find fade-in starts; the next return to scan reads and
     * clears it to choose between the dialog and the toast.
     */
    private boolean istime=false;
    private CalculationDialog calculationDialog;
    /**
     * The no-argument Handler binds to the thread that builds the activity, which is the main
     * thread, so runnable runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Binding comes after super.onCreate because ButterKnife looks the views up in the content
     * view that is already set.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public int initLayout() {
        return R.layout.activity_voice;
    }

    @Override
    public void initData() {
        // Set here because initContent dereferences mLongTouchListener and playAnimation
        // dereferences vibrator, so both must exist before the first onResume.
        mLongTouchListener = new LongTouchListener(this);
        // The background scrolls only while the find layer shows; playAnimation starts and stops
        // it.
        scrollingBackground.stop();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    public void initView() {
        // A reward video loads only when Hawk holds "isad" equal to "1" and also holds "isvip"
        // with any value other than "1"; a missing "isvip" key skips the load.
        if (Hawk.contains("isad") && Hawk.get("isad").equals("1")) {
            if (Hawk.contains("isvip")&&!Hawk.get("isvip").equals("1")) {
                AdvertisementExample.getInstance().loadJlvidio(this, StringContent.CSJ_JLSP);
            }
        }

    }


    @OnClick({R.id.back_iv, R.id.back_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
            case R.id.back_ll:
                finish();
                break;
        }
    }
    /**
     * Is 1 while onResume replays the layer, so that replay shows no "too short" toast; only a
     * release, which comes later, sees it above 1.
     */
    private int resumePhase=1;
    @Override
    protected void onResume() {
        super.onResume();
        resumePhase = 1;
        initContent();
        resumePhase++;
    }

    @Override
    protected void onPause() {
        if (waveDrawble != null) {
            waveDrawble.stopAnimation();
        }
        super.onPause();
    }

    private void initContent() {
        layoutScan = findViewById(R.id.user_scan);
        layoutFind = findViewById(R.id.user_find);
        // Each resume installs a new TouchListener in place of the previous one.
        mLongTouchListener.setTouchListener(new LongTouchListener.TouchListener() {
            // A long touch changes no state in either layer.
            public void handleLongTouchEven() {
                switch (animationType) {
                    case TYPE_SCAN:
                        break;
                    case TYPE_FIND:
                        break;
                }
            }

            // A press only moves scan to find; further press callbacks while find is showing do
            // nothing.
            public void handleTouchEven() {
                switch (animationType) {
                    case TYPE_SCAN:
                        animationType = TYPE_FIND;
                        playAnimation();
                        break;
                    case TYPE_FIND:
                        break;
                }
            }

            // A release only acts from find; the wave is stopped before the scan layer replaces
            // the find layer.
            public void handleReleaseEven() {
                switch (animationType) {
                    case TYPE_SCAN:
                        break;
                    case TYPE_FIND:
                        animationType = TYPE_SCAN;
                        if (waveDrawble != null) {
                            waveDrawble.stopAnimation();
                        }
                        playAnimation();
                        break;
                }
            }
        });
        layoutScan.setOnTouchListener(mLongTouchListener);
        layoutFind.setOnTouchListener(mLongTouchListener);
        playAnimation();
    }

    private void playAnimation() {
        switch (animationType) {
            case TYPE_SCAN:
                // 切换显示的图层
                layoutScan.setVisibility(View.VISIBLE);
                layoutFind.setVisibility(View.GONE);
                playScanAnimation();
                // These undo the background scrolling and the vibration that the find branch
                // started.
                scrollingBackground.stop();
                vibrator.cancel();
                // Worked case: a press held 2 s lets the runnable fire at 1.5 s, so the release
                // opens the dialog; a press held 1 s releases while istime is still false, so it
                // shows the toast. Clearing istime here means one press opens at most one dialog,
                // and its delete callback dismisses it and empties etYuyin.
                if (istime){
                    istime=false;
                    calculationDialog = new CalculationDialog(this);
                    calculationDialog.show();
                    calculationDialog.setDelCall(new CalculationDialog.delCall() {
                        @Override
                        public void del() {
                            calculationDialog.dismiss();
                            etYuyin.setText("");
                        }
                    });
                }else {
                    // Skipped while resumePhase is 1, which is only a resume's replay of the scan
                    // layer.
                    if (resumePhase!=1) {
                        ToastUtils.showCenter("语音时间短");
                    }
                }

                break;
            case TYPE_FIND:
                // 切换显示的图层
                layoutScan.setVisibility(View.GONE);
                layoutFind.setVisibility(View.VISIBLE);
                playFindAnimation();
                scrollingBackground.start();
                // 启动震动效果
                vibrator.vibrate(new long[]{1000, 80, 1000, 80}, 1);
                break;
        }
    }

    private void playScanAnimation() {
        ImageView iv_scan2 = layoutScan.findViewById(R.id.user_scan_2);
        // Moves the scan image from y 10 px down to 110 dp (converted to px), with x fixed at 0,
        // over 3000 ms and restarting forever; every scan replay builds a new animation.
        scanTranslateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                10.0f, Animation.ABSOLUTE, DensityUtils.dp2px(getApplicationContext(), 110));
        scanTranslateAnimation.setDuration(3000);
        scanTranslateAnimation.setRepeatMode(Animation.RESTART);
        scanTranslateAnimation.setRepeatCount(Animation.INFINITE);
        iv_scan2.setAnimation(scanTranslateAnimation);
        scanTranslateAnimation.startNow();
    }

    Runnable runnable=new Runnable() {
        @Override
        public void run() {
           istime=true;
        }
    };

    private void playFindAnimation() {
        ImageView iv_find1 = layoutFind.findViewById(R.id.user_find_1);
        final ImageView iv_wave = layoutFind.findViewById(R.id.user_find_wave);
        if (waveDrawble == null) {
            waveDrawble = new WaveDrawable(this, Color.parseColor("#ff6262"), DensityUtils.dp2px(getApplicationContext(), 40));
        }
        waveDrawble.setInterpolator(new LinearInterpolator());
        waveDrawble.setRepeatCount(ValueAnimator.INFINITE);
        // When the wave animation ends, any runnable still pending is removed, so istime is not
        // set if the wave ends before the 1.5 s have passed.
        waveDrawble.setWaveAnimatorListener(new WaveDrawable.WaveAnimatorListener() {
            @Override
            public void onAnimationEnd() {
                LogUtil.e("走到重要方法onAnimationEnd");
                if (runnable != null) {
                    handler.removeCallbacks(runnable); // 如果还没执行，在一开始就把这个线程移除Handler，这样就不会执行了。
                }
            }
        });
        iv_wave.setImageDrawable(waveDrawble);
        // The wave stays hidden during the 500 ms fade and appears only when the fade ends.
        iv_wave.setVisibility(View.GONE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1f);
        alphaAnimation.setDuration(500);
        iv_find1.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
                LogUtil.e("走到重要方法onAnimationStart");
                handler.postDelayed(runnable, 1500); // 1.5秒后标记语音时间足够
            }

            public void onAnimationRepeat(Animation animation) {
                LogUtil.e("走到重要方法onAnimationRepeat");
            }

            // The wave therefore starts 500 ms after the press, while the runnable is still
            // pending until 1500 ms.
            public void onAnimationEnd(Animation animation) {
                iv_wave.setVisibility(View.VISIBLE);
                waveDrawble.startAnimation();
            }
        });
        alphaAnimation.startNow();
    }
}
