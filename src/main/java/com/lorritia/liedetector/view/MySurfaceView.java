/*
 * Camera preview view: when its surface is created it reads the preview size, attaches the holder,
 * registers itself as the frame callback and starts the preview. Each frame is then converted from
 * YUV to RGB per pixel and the means go to colerCallBack if one is set. The caller owns the
 * camera; this view never stops or releases it.
 */
package com.lorritia.liedetector.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorritia.liedetector.utils.LogUtil;

import java.io.IOException;

/**
 * Shows the camera preview and reports each preview frame's mean red, green and blue.
 */
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface colerCallBack {
        void color(int r, int g, int b);
    }

    private final Camera camera;
    private colerCallBack colerCallBack;
    private Camera.Size previewSize;

    public MySurfaceView(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    public void setColerCallBack(colerCallBack colerCallBack) {
        this.colerCallBack = colerCallBack;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Read once here: the size can't change while the preview runs, and getParameters is
            // too slow to call for every frame.
            previewSize = camera.getParameters().getPreviewSize();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException e) {
            LogUtil.e("预览失败" + e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * The frame is NV21: a full-size Y plane, then one V and U pair for each 2x2 block.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Without a callback the frame is dropped before any per-pixel work.
        if (colerCallBack == null) {
            return;
        }
        int width = previewSize.width;
        int height = previewSize.height;
        long r = 0, g = 0, b = 0;
        for (int j = 0; j < height; j++) {
            // uv is where the chroma row shared by image rows j and j+1 begins: for a 4x2 frame it
            // is 8 for both rows.
            int uv = width * height + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                int y = data[j * width + i] & 0xff;
                // i & ~1 rounds down to an even column, so pixels 2 and 3 both read V at uv+2 and
                // U at uv+3.
                int v = (data[uv + (i & ~1)] & 0xff) - 128;
                int u = (data[uv + (i & ~1) + 1] & 0xff) - 128;
                // These are the full-range BT.601 YUV-to-RGB factors; each channel is rounded and
                // clamped to 0..255 before it is summed.
                r += clamp(y + 1.402f * v);
                g += clamp(y - 0.344f * u - 0.714f * v);
                b += clamp(y + 1.772f * u);
            }
        }
        // The sums are longs, so large frames can't overflow them; the integer division truncates
        // each mean.
        long pixels = (long) width * height;
        colerCallBack.color((int) (r / pixels), (int) (g / pixels), (int) (b / pixels));
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
