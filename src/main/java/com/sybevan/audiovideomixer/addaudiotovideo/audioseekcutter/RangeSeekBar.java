package com.sybevan.audiovideomixer.addaudiotovideo.audioseekcutter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sybevan.audiovideomixer.R;

/**
 * Two-thumb range bar over the values min..max. Positions are kept normalized from 0 to 1; the
 * thumbs' centres run from half a thumb in from the left edge to half a thumb in from the right.
 */
public class RangeSeekBar<T extends Number> extends ImageView {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /**
     * Thumb being dragged: 0 none, 1 the left (min) thumb, 2 the right (max) thumb.
     */
    private int pressedThumb = 0;
    protected final Paint paint = new Paint();
    protected final Bitmap thumbl = BitmapFactory.decodeResource(getResources(), R.drawable.okkkkk);
    protected final Bitmap thumbr = BitmapFactory.decodeResource(getResources(), R.drawable.okkkk);
    protected final float thumbHalfWidth = thumbl.getWidth() / 2f;
    protected final float lineHeight = 4 * getResources().getDisplayMetrics().density;
    private final T absoluteMinValue;
    private final double absoluteMin, absoluteMax;
    protected double normalizedMinValue = 0d;
    protected double normalizedMaxValue = 1d;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        absoluteMin = absoluteMinValue.doubleValue();
        absoluteMax = absoluteMaxValue.doubleValue();
        paint.setAntiAlias(true);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    /**
     * Setting a value does not call the listener; only a drag does. The min never passes the max.
     */
    public void setSelectedMinValue(T value) {
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(valueToNormalized(value), normalizedMaxValue)));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(valueToNormalized(value), normalizedMinValue)));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 200;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        setMeasuredDimension(width, Math.max(thumbl.getHeight(), thumbr.getHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = (getHeight() - lineHeight) / 2;
        paint.setColor(Color.GRAY);
        canvas.drawRect(thumbHalfWidth, top, getWidth() - thumbHalfWidth, top + lineHeight, paint);
        // The selected part, in the colour of WindowedSeekBar's window.
        paint.setColor(Color.parseColor("#DA406F"));
        canvas.drawRect(normalizedToScreen(normalizedMinValue), top,
                normalizedToScreen(normalizedMaxValue), top + lineHeight, paint);
        canvas.drawBitmap(thumbl, normalizedToScreen(normalizedMinValue) - thumbHalfWidth,
                (getHeight() - thumbl.getHeight()) / 2f, null);
        canvas.drawBitmap(thumbr, normalizedToScreen(normalizedMaxValue) - thumbr.getWidth() / 2f,
                (getHeight() - thumbr.getHeight()) / 2f, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = evalPressedThumb(event.getX());
                // A touch away from both thumbs is not taken.
                if (pressedThumb == 0) {
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                trackTouchEvent(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (pressedThumb != 0) {
                    trackTouchEvent(event.getX());
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pressedThumb = 0;
                    setPressed(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = 0;
                setPressed(false);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the pressed thumb under the finger and reports the new values.
     */
    private void trackTouchEvent(float x) {
        double value = screenToNormalized(x);
        if (pressedThumb == 1) {
            normalizedMinValue = Math.max(0d, Math.min(value, normalizedMaxValue));
        } else {
            normalizedMaxValue = Math.min(1d, Math.max(value, normalizedMinValue));
        }
        invalidate();
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    /**
     * When both thumbs lie under the finger, the one that can still move away is taken: the min
     * thumb on the right half of the bar, the max thumb on the left half.
     */
    private int evalPressedThumb(float x) {
        boolean minPressed = Math.abs(x - normalizedToScreen(normalizedMinValue)) <= thumbHalfWidth;
        boolean maxPressed = Math.abs(x - normalizedToScreen(normalizedMaxValue)) <= thumbHalfWidth;
        if (minPressed && maxPressed) {
            return x / getWidth() > 0.5f ? 1 : 2;
        }
        return minPressed ? 1 : maxPressed ? 2 : 0;
    }

    @SuppressWarnings("unchecked")
    private T normalizedToValue(double normalized) {
        double v = absoluteMin + normalized * (absoluteMax - absoluteMin);
        // The value comes back in the type the bar was built with.
        Number number;
        if (absoluteMinValue instanceof Double) {
            number = v;
        } else if (absoluteMinValue instanceof Float) {
            number = (float) v;
        } else if (absoluteMinValue instanceof Long) {
            number = Math.round(v);
        } else {
            number = (int) Math.round(v);
        }
        return (T) number;
    }

    private double valueToNormalized(T value) {
        return (value.doubleValue() - absoluteMin) / (absoluteMax - absoluteMin);
    }

    protected float normalizedToScreen(double normalized) {
        return (float) (thumbHalfWidth + normalized * (getWidth() - 2 * thumbHalfWidth));
    }

    private double screenToNormalized(float screenX) {
        double width = getWidth() - 2 * thumbHalfWidth;
        return Math.min(1d, Math.max(0d, (screenX - thumbHalfWidth) / width));
    }
}
