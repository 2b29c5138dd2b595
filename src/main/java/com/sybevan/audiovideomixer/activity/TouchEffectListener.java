/*
 * Gives a button pressed feedback: a fixed color filter darkens its background on touch down and
 * is cleared on up or cancel, with a redraw each time.
 */
package com.sybevan.audiovideomixer.activity;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

class TouchEffectListener implements View.OnTouchListener {
    private progressShowActivity activity;


    TouchEffectListener(progressShowActivity target) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The view must have a background, since getBackground is used without a check.
                view.getBackground().setColorFilter(0x4D000000, PorterDuff.Mode.SRC_ATOP);
                view.invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                view.getBackground().clearColorFilter();
                view.invalidate();
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
