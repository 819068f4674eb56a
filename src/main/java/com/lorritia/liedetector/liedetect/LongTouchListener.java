/*
 * Posts longTouch on touch-down and removes it on up or cancel, so the long-press callback fires
 * only while the finger is still down. Moves are ignored and do not cancel it.
 */
package com.lorritia.liedetector.liedetect;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Reports a touch-down, a press held past the long-press timeout, and the release.
 */
public class LongTouchListener implements View.OnTouchListener {

    public interface TouchListener {
        void handleTouchEven();

        void handleLongTouchEven();

        void handleReleaseEven();
    }

    private final Handler handler;
    private TouchListener touchListener;
    private final Runnable longTouch = new Runnable() {
        @Override
        public void run() {
            touchListener.handleLongTouchEven();
        }
    };

    public LongTouchListener(Context context) {
        // Bound to the main looper, so longTouch runs on the UI thread whichever thread builds
        // this listener.
        handler = new Handler(context.getMainLooper());
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (touchListener == null) {
            // Without a listener the event is not consumed, so the view handles touches itself.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchListener.handleTouchEven();
                handler.postDelayed(longTouch, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longTouch);
                touchListener.handleReleaseEven();
                break;
        }
        // Consuming the down event is what makes Android deliver the later up or cancel to this
        // listener.
        return true;
    }
}
