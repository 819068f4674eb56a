/*
 * While running, onDraw moves the offset one dp per frame and asks for the next frame, so start()
 * begins a drawing loop that stop() ends after the frame in progress.
 */
package com.lorritia.liedetector.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorritia.liedetector.liedetect.DensityUtils;

/**
 * Scrolls its image sideways without end while started; stop() holds it still.
 */
public class ScrollingImageView extends ImageView {
    private final int speed;
    private boolean running;
    private float offset;

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One dp in pixels, so the scroll covers the same visual distance per frame on any
        // density.
        speed = DensityUtils.dp2px(context, 1);
    }

    public void start() {
        // The guard stops a second start() from queuing an extra frame request.
        if (!running) {
            running = true;
            postInvalidateOnAnimation();
        }
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth();
        if (drawable == null || width == 0) {
            super.onDraw(canvas);
            return;
        }
        if (running) {
            // The modulo keeps the offset below the width: width 300, speed 3 and offset 298 give
            // 1.
            offset = (offset + speed) % width;
            postInvalidateOnAnimation();
        }
        // The image is drawn twice side by side, so the part scrolled out on the left comes back
        // on the right.
        drawable.setBounds(0, 0, width, getHeight());
        canvas.save();
        canvas.translate(-offset, 0);
        drawable.draw(canvas);
        canvas.translate(width, 0);
        drawable.draw(canvas);
        canvas.restore();
    }
}
