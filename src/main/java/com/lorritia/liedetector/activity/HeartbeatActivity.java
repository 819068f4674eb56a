/*
 * Measures colour on the camera preview and runs a timed reading while the frames look red, then
 * shows a calculation dialog. onResume opens the camera, turns the torch on and adds a
 * MySurfaceView preview whose colour callback reports r, g and b. The first red frame sets isTest,
 * starts the scrolling background and vibration, and posts a 2.5 second timer; a non-red frame
 * cancels all three. If the reading is still running when the timer fires, CalculationDialog is
 * shown, and closing it clears isTest. onPause ends any reading and releases the camera, and
 * onResume sets everything up again.
 */
package com.lorritia.liedetector.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.base.BaseActivity;
import com.lorritia.liedetector.config.AdvertisementExample;
import com.lorritia.liedetector.dialog.CalculationDialog;
import com.lorritia.liedetector.utils.LogUtil;
import com.lorritia.liedetector.utils.ToastUtils;
import com.lorritia.liedetector.view.MySurfaceView;
import com.lorritia.liedetector.view.ScrollingImageView;
import com.orhanobut.hawk.Hawk;

public class HeartbeatActivity extends BaseActivity {
    @BindView(R.id.camera_preview)
    FrameLayout cameraPreview;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.et_xiangji)
    EditText etXiangji;
    @BindView(R.id.button_tv)
    TextView buttonTv;
    @BindView(R.id.scrolling_background)
    ScrollingImageView scrollingBackground;

    /**
     * Fetched in initData, so it exists before onPause can call cancel on it.
     */
    private Vibrator vibrator;
    /**
     * True while a reading runs; the colour callback only starts a reading when this is false, so
     * a run of red frames starts the vibration and timer once.
     */
    private boolean isTest = false;
    private Camera.Parameters mParameters;

    @Override
    public int initLayout() {
        return R.layout.activity_heartbeat;
    }

    @Override
    public void initData() {
        scrollingBackground.stop();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

    }

    @Override
    public void initView() {
        // The ad loads only when the stored "isad" is "1" and "isvip" is stored with a value other
        // than "1"; a missing "isvip" skips the ad.
        if (Hawk.contains("isad") && Hawk.get("isad").equals("1") && Hawk.contains("isvip") && !Hawk.get("isvip").equals("1")) {
            AdvertisementExample.getInstance().loadJlvidio(HeartbeatActivity.this, "946612770");
        }

    }

    /**
     * The camera opens in onResume and stays held until onPause releases it.
     */
    private Camera camera;
    private MySurfaceView mySurfaceView = null;
    private IOrientationEventListener orientationListener;

    @Override
    protected void onResume() {
        super.onResume();
        // A failed open can throw a RuntimeException or leave camera null, and both cases reach
        // the check below.
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            LogUtil.e("相机打开失败" + e);
        }
        // Returning after finish keeps the rest of setup from using a null camera.
        if (camera == null) {
            ToastUtils.showCenter("相机打开失败");
            finish();
            return;
        }
        mParameters = camera.getParameters();
        // Torch mode keeps the flash lit all through the preview, not just at capture.
        mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(mParameters);
        mySurfaceView = new MySurfaceView(getApplicationContext(), camera);

        // onPause removes this view, so a pause followed by a resume does not stack two previews.
        cameraPreview.addView(mySurfaceView);
        // Portrait turns the preview by 90 degrees and landscape leaves it at 0.
        if (this.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE)
            camera.setDisplayOrientation(90);
        else
            camera.setDisplayOrientation(0);
        orientationListener = new IOrientationEventListener(this);
        orientationListener.enable();
        mySurfaceView.getHolder().setKeepScreenOn(true);
        mySurfaceView.setColerCallBack(new MySurfaceView.colerCallBack() {
            @Override
            public void color(int r, int g, int b) {
                LogUtil.e("红色==" + r + "绿色==" + g + "黄色==" + b);
                // Red counts as r at least 100 with g and b both under 40: for example (150, 20,
                // 30) starts a reading and (150, 45, 30) ends one.
                if (r >= 100 && g < 40 && b < 40) {
                    if (!isTest) {
                        isTest = true;
                        scrollingBackground.start();
                        // Entries alternate off and on, starting with off: wait 1000 ms, buzz 80
                        // ms, wait 1000 ms, buzz 80 ms. Repeat index 1 loops from the first buzz
                        // until cancel() is called.
                        vibrator.vibrate(new long[]{1000, 80, 1000, 80}
                                , 1);
                        // The runnable fires after 2.5 seconds unless a non-red frame or onPause
                        // removes it first.
                        handler.postDelayed(runnable, 2500);
                    }
                } else {
                    if (isTest) {
                        isTest = false;
                        vibrator.cancel();
                        scrollingBackground.stop();
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                    }
                }

            }
        });

    }

    /**
     * Created when the activity is constructed, so it posts to that thread's looper, the main
     * thread.
     */
    private Handler handler = new Handler();

    /**
     * Runs 2.5 seconds after a reading starts. It shows the "too short" toast if the reading has
     * ended by then; otherwise it opens the dialog.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            if (!isTest) {
                ToastUtils.showCenter("采集时间短");
            } else {
                calculationDialog = new CalculationDialog(HeartbeatActivity.this);
                calculationDialog.show();
                calculationDialog.setDelCall(new CalculationDialog.delCall() {
                    @Override
                    public void del() {
                        // Clearing isTest here lets the next red frame start a new reading once
                        // the dialog is closed.
                        calculationDialog.dismiss();
                        isTest = false;
                    }
                });

            }
        }
    };
    private CalculationDialog calculationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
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

    /**
     * Pausing ends a reading as losing the red does, and gives back the camera, torch, preview and
     * orientation listener; onResume takes them again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Ends any reading the same way a non-red frame does, so no vibration or timer outlives
        // the pause.
        isTest = false;
        vibrator.cancel();
        scrollingBackground.stop();
        handler.removeCallbacks(runnable);
        // Camera is null if it failed to open in onResume. The activity still pauses after
        // finish(), so the release is skipped.
        if (camera != null) {
            mParameters = camera.getParameters();
            // The torch is turned off before release so the flash does not stay lit.
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(mParameters);
            // Clearing the preview callback stops frames reaching the colour code after release.
            camera.setPreviewCallback(null);
            camera.release();
            // Nulling the camera lets the orientation listener skip its update after release.
            camera = null;
            cameraPreview.removeView(mySurfaceView);
            orientationListener.disable();
        }
    }

    /**
     * Rounds the device orientation to a quarter turn, combines it with the sensor's mounting
     * orientation, and sets the result as the camera's picture rotation while a camera is open.
     */
    public class IOrientationEventListener extends OrientationEventListener {
        public IOrientationEventListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // No rotation can be derived while the device is lying flat.
            if (ORIENTATION_UNKNOWN == orientation) {
                return;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Reads the info for the camera id given by the CAMERA_FACING_BACK constant.
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
            // Rounds to the nearest multiple of 90: 130 gives 175 / 90 * 90 = 90, and 320 gives
            // 360, which the modulo below brings back into range.
            orientation = (orientation + 45) / 90 * 90;
            int rotation = 0;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front camera: sensor 270 with device 90 gives (270 - 90 + 360) % 360 = 180.
                rotation = (info.orientation - orientation + 360) % 360;
            } else { // back-facing camera
                // Back camera: sensor 90 with device 270 gives 360 % 360 = 0.
                rotation = (info.orientation + orientation) % 360;
            }
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setRotation(rotation);
                camera.setParameters(parameters);
            }
        }
    }

}
