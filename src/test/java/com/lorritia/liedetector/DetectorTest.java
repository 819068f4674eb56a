/*
 * Robolectric tests of the voice, fingerprint and heartbeat screens and the result dialog, driven
 * by hand-made touches, looper time and synthetic camera frames. Heartbeat tests take the camera
 * from the activity, shrink its preview to 4 by 2 and feed NV21 frames of one colour through
 * MySurfaceView. A running scan is detected through the shadow Vibrator.
 */
package com.lorritia.liedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lorritia.liedetector.activity.FingerprintActivity;
import com.lorritia.liedetector.activity.HeartbeatActivity;
import com.lorritia.liedetector.activity.VoiceActivity;
import com.lorritia.liedetector.dialog.CalculationDialog;
import com.lorritia.liedetector.view.MySurfaceView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class DetectorTest extends AppTest {

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** Holds a finger on the view for that long. */
    private static void press(Activity activity, View view, long millis) {
        touch(view, MotionEvent.ACTION_DOWN);
        // Drawing after the down event starts any view animation the press began, so the idle that
        // follows moves it.
        draw(activity);
        idle(Duration.ofMillis(millis));
        touch(view, MotionEvent.ACTION_UP);
    }

    /** Draws the screen once, as Android does each frame; view animations start there. */
    private static void draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects zero sizes, so the decor must already be laid out, as setup()
        // leaves it.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private boolean vibrating() {
        return shadowOf((Vibrator) app.getSystemService(Vibrator.class)).isVibrating();
    }

    @Test
    public void voiceOpensTheDialogAfterALongPressAndToastsAShortOne() {
        VoiceActivity voice = start(VoiceActivity.class);
        View scan = voice.findViewById(R.id.user_scan);
        // The press swaps scan for user_find and vibrates; after 1600 ms the release, sent to
        // user_find, brings scan back and opens the dialog.
        touch(scan, MotionEvent.ACTION_DOWN);
        draw(voice);
        assertEquals(View.VISIBLE, voice.findViewById(R.id.user_find).getVisibility());
        assertTrue(vibrating());
        idle(Duration.ofMillis(1600));
        touch(voice.findViewById(R.id.user_find), MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, scan.getVisibility());
        assertFalse(vibrating());
        assertTrue(dialog() instanceof CalculationDialog);
        dialog().dismiss();
        // A short press drops its timer, so the next short press is short too.
        press(voice, scan, 600);
        assertEquals("语音时间短", toast());
        // The 600, 1500 and 100 ms waits add up past 1600 ms.
        idle(Duration.ofMillis(1500));
        press(voice, scan, 100);
        // dialog() still returns the dismissed first dialog, so not showing means no new one
        // opened.
        assertFalse(dialog().isShowing());
    }

    /** An NV21 frame of the preview's size, all of one colour. */
    private static byte[] frame(int r, int g, int b) {
        // A 4x2 frame needs 8 Y bytes and 4 chroma bytes, 12 in all.
        byte[] frame = new byte[4 * 2 * 3 / 2];
        // frame(200, 20, 20) gives Y 74, V 218 and U 98, which MySurfaceView decodes back to 200,
        // 20 and 21.
        Arrays.fill(frame, 0, 8, (byte) Math.round(0.299 * r + 0.587 * g + 0.114 * b));
        for (int i = 8; i < frame.length; i += 2) {
            // V comes before U, the order MySurfaceView reads; 128 centres both.
            frame[i] = (byte) Math.round(0.5 * r - 0.4187 * g - 0.0813 * b + 128);
            frame[i + 1] = (byte) Math.round(-0.1687 * r - 0.3313 * g + 0.5 * b + 128);
        }
        return frame;
    }

    private Camera startHeartbeat(HeartbeatActivity heartbeat) {
        // The field is read by reflection, and the 4x2 size matches what frame() builds.
        Camera camera = ReflectionHelpers.getField(heartbeat, "camera");
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(4, 2);
        camera.setParameters(parameters);
        MySurfaceView preview = (MySurfaceView) ((FrameLayout) heartbeat.findViewById(R.id.camera_preview)).getChildAt(0);
        // Run by hand after setParameters, so the view reads 4x2 and registers as the callback
        // that invokePreviewCallback calls.
        preview.surfaceCreated(preview.getHolder());
        return camera;
    }

    @Test
    public void heartbeatOpensTheDialogAfter2500msOfRedFramesOnly() {
        HeartbeatActivity heartbeat = start(HeartbeatActivity.class);
        Camera camera = startHeartbeat(heartbeat);
        shadowOf(camera).invokePreviewCallback(frame(200, 20, 20));
        assertTrue(vibrating());
        idle(Duration.ofMillis(2000));
        // A paler frame stops the scan and its count, so 3000 ms after the first red frame still
        // no dialog has opened.
        shadowOf(camera).invokePreviewCallback(frame(200, 90, 90));
        assertFalse(vibrating());
        idle(Duration.ofMillis(1000));
        assertNull(dialog());
        shadowOf(camera).invokePreviewCallback(frame(200, 20, 20));
        idle(Duration.ofMillis(2500));
        assertTrue(dialog() instanceof CalculationDialog);
    }

    @Test
    public void heartbeatGivesBackCameraAndReadingWhenPausedAndStartsAgainOnResume() {
        ActivityController<HeartbeatActivity> controller = Robolectric.buildActivity(HeartbeatActivity.class).setup();
        Camera camera = startHeartbeat(controller.get());
        shadowOf(camera).invokePreviewCallback(frame(200, 20, 20));
        // Pausing releases the camera, stops vibrating and drops the pending reading.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(vibrating());
        idle(Duration.ofMillis(2500));
        assertNull(dialog());
        controller.resume();
        // Resuming doesn't stack a second preview view.
        assertEquals(1, ((FrameLayout) controller.get().findViewById(R.id.camera_preview)).getChildCount());
        // The field is read again, since the first camera was released.
        shadowOf(startHeartbeat(controller.get())).invokePreviewCallback(frame(200, 20, 20));
        idle(Duration.ofMillis(2500));
        assertTrue(dialog() instanceof CalculationDialog);
    }

    @Test
    public void heartbeatRedThreshold() {
        Camera camera = startHeartbeat(start(HeartbeatActivity.class));
        // Each fails one way: red too low, green too high or blue too high; 110, 30, 30 passes.
        int[][] notRed = {{90, 20, 20}, {200, 45, 20}, {200, 20, 45}};
        for (int[] c : notRed) {
            shadowOf(camera).invokePreviewCallback(frame(c[0], c[1], c[2]));
            assertFalse(Arrays.toString(c), vibrating());
        }
        shadowOf(camera).invokePreviewCallback(frame(110, 30, 30));
        assertTrue(vibrating());
    }

    @Test
    public void fingerprintScansWhileHeldThenOpensTheDialogOrToasts() {
        FingerprintActivity fingerprint = start(FingerprintActivity.class);
        View print = fingerprint.findViewById(R.id.zhiwen1);
        touch(print, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, fingerprint.findViewById(R.id.zhiwen2).getVisibility());
        assertEquals(View.VISIBLE, fingerprint.findViewById(R.id.zhiwen3).getVisibility());
        assertTrue(vibrating());
        idle(Duration.ofMillis(1500));
        touch(print, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, fingerprint.findViewById(R.id.zhiwen2).getVisibility());
        assertFalse(vibrating());
        CalculationDialog result = (CalculationDialog) dialog();
        // Text typed while the dialog shows must be cleared when over_iv closes it, and over_iv
        // appears only after 3 s.
        type(fingerprint.getWindow().getDecorView(), R.id.et_zhiwen, "你爱我吗");
        idle(Duration.ofMillis(3000));
        click(view(result), R.id.over_iv);
        assertFalse(result.isShowing());
        assertEquals("", text(fingerprint.getWindow().getDecorView(), R.id.et_zhiwen));
        // 1400 ms is too short here, though 1500 ms was enough above.
        press(fingerprint, print, 1400);
        assertEquals("指纹时间短", toast());
    }

    @Test
    public void calculationShowsOneVerdictAndTheCloseAfter3s() {
        CalculationDialog calculation = new CalculationDialog(start(VoiceActivity.class));
        calculation.show();
        boolean[] closed = {false};
        calculation.setDelCall(() -> closed[0] = true);
        View root = view(calculation);
        // At 2900 ms over_iv is still hidden; at 3000 ms js_iv hides, and zhenzheng and sahuang
        // must differ in visibility.
        idle(Duration.ofMillis(2900));
        assertEquals(View.GONE, root.findViewById(R.id.over_iv).getVisibility());
        idle(Duration.ofMillis(100));
        assertEquals(View.GONE, root.findViewById(R.id.js_iv).getVisibility());
        assertNotEquals(root.findViewById(R.id.zhenzheng).getVisibility(), root.findViewById(R.id.sahuang).getVisibility());
        // over_iv calls the delCall callback set above.
        click(root, R.id.over_iv);
        assertTrue(closed[0]);
    }
}
