/*
 * Draws three concentric rings whose radii and fading follow one ValueAnimator running from 0 to 1
 * over 1.5 s. Each update stores the value in fraction and invalidates, and draw spaces the rings
 * a third of a cycle apart so that one ring is always starting as another fades out. Callers set
 * the interpolator, repeat count and end listener, then call startAnimation; stopAnimation or the
 * last repeat triggers the listener.
 */
package com.lorritia.liedetector.liedetect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Rings of one colour widening from the centre up to the radius and fading as they go.
 */
public class WaveDrawable extends Drawable {
    private static final int RINGS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    /**
     * The base alpha, taken from the colour or from setAlpha. draw scales it for each ring and
     * overwrites the paint's alpha every time.
     */
    private int alpha;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float fraction;
    private WaveAnimatorListener waveAnimatorListener;

    public interface WaveAnimatorListener {
        void onAnimationEnd();
    }

    public WaveDrawable(Context context, int color, int radius) {
        this.radius = radius;
        paint.setColor(color);
        alpha = paint.getAlpha();
        animator.setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (waveAnimatorListener != null) {
                    waveAnimatorListener.onAnimationEnd();
                }
            }
        });
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setRepeatCount(int repeatCount) {
        animator.setRepeatCount(repeatCount);
    }

    public void setWaveAnimatorListener(WaveAnimatorListener waveAnimatorListener) {
        this.waveAnimatorListener = waveAnimatorListener;
    }

    public void startAnimation() {
        animator.start();
    }

    /**
     * Ends the animation, which calls the listener's onAnimationEnd.
     */
    public void stopAnimation() {
        animator.end();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        for (int i = 0; i < RINGS; i++) {
            // Offsets of 0, 1/3 and 2/3 are wrapped into 0..1; for example, fraction 0.5 gives
            // 0.5, 0.833 and 0.167.
            float f = (fraction + (float) i / RINGS) % 1f;
            // Each ring fades as it grows: with base alpha 255 and f of 0.5, alpha is 127, and
            // with radius 100 that ring is drawn at radius 50.
            paint.setAlpha((int) (alpha * (1f - f)));
            // Centred on the bounds but sized by radius, not by the bounds.
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius * f, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // The largest ring reaches radius, so twice that fits every ring.
        return radius * 2;
    }

    @Override
    public int getIntrinsicHeight() {
        return radius * 2;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The rings are partly transparent and leave the rest of the bounds empty.
        return PixelFormat.TRANSLUCENT;
    }
}
