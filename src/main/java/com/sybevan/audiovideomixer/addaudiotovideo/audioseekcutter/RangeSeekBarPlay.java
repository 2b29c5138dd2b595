package com.sybevan.audiovideomixer.addaudiotovideo.audioseekcutter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

/**
 * Display-only bar laid under RangeSeekBar in the trim dialog. It shades the played part, from the
 * selected min up to the selected max, which StateObserver moves along with the preview, and
 * marks the play position with a line.
 */
public class RangeSeekBarPlay<T extends Number> extends RangeSeekBar<T> {

    public RangeSeekBarPlay(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(absoluteMinValue, absoluteMaxValue, context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = normalizedToScreen(normalizedMinValue);
        float right = normalizedToScreen(normalizedMaxValue);
        paint.setColor(Color.argb(90, 218, 64, 111));
        canvas.drawRect(left, 0, right, getHeight(), paint);
        paint.setColor(Color.parseColor("#DA406F"));
        canvas.drawRect(right - lineHeight / 2, 0, right + lineHeight / 2, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
