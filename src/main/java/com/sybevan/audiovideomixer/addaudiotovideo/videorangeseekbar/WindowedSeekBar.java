/*
 * Draws a two-thumb range band on an ImageView and lets the user drag either thumb, or the window
 * between them, then reports the result to a listener. Positions are pixel x values. thumblX is
 * the left thumb's right edge and thumbrX is the right thumb's left edge. Every bound and
 * percentage comes from viewWidth, which starts at 0, so setViewWidth should come before
 * initLayout and the setters. After each change the thumbs are clamped to keep more than minwindow
 * pixels apart, turned into percentages by calculateThumbValue, and sent through
 * SeekBarValueChanged.
 */
package com.sybevan.audiovideomixer.addaudiotovideo.videorangeseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sybevan.audiovideomixer.R;

public class WindowedSeekBar extends ImageView {
    private String TAG = getClass().getSimpleName();
    /**
     * Holds the touch phase sent to the listener: 0 for down, 1 for move, 2 for up or cancel. It
     * stays 3 until the first touch.
     */
    private int actionVal = 3;
    /**
     * selectedThumb is 1 for the left thumb, 2 for the right and 0 for neither. thumb1Value and
     * thumb2Value are percentages. minwindow is the minimum gap in pixels.
     */
    private int selectedThumb, thumb1Value, thumb2Value, offset, thumblX, thumbrX, minwindow = 0;
    /**
     * x1 and y1 are the origin of a window drag. They move only when the window moves, so a
     * blocked drag keeps building up dx.
     */
    private float x1,y1,dx,dy;

    private SeekBarChangeListener listener;
    private Paint paint = new Paint();
    /**
     * The bitmap widths set the track margins that every clamp and percentage depends on.
     */
    private Bitmap thumbl = BitmapFactory.decodeResource(getResources(), R.drawable.okkkkk);
    private Bitmap thumbr = BitmapFactory.decodeResource(getResources(), R.drawable.okkkk);
    public int viewWidth = 0;
    private int seekDuration;

    public WindowedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
    public WindowedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public WindowedSeekBar(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init(){
        // The height grows to fit the left thumb bitmap, and the width is forced to viewWidth. The
        // left thumb starts at the track start and the right thumb at half the width.
        if (thumbl.getHeight() > getHeight()) {
            getLayoutParams().height = thumbl.getHeight();
        }
        getLayoutParams().width = getViewWidth();

        thumblX = thumbl.getWidth();
        thumbrX = getViewWidth()/2;
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        int color = Color.parseColor("#DA406F");
        paint.setAntiAlias(true);
        paint.setColor(color);
        // The band runs from the left bitmap's left edge to the right bitmap's right edge, so it
        // covers both thumbs.
        canvas.drawRect(new Rect(thumblX-thumbl.getWidth(),0, thumbrX+thumbr.getWidth(), thumbl.getHeight()), paint);
        canvas.drawBitmap(thumbl, thumblX-thumbl.getWidth(), 0, this.paint);
        canvas.drawBitmap(thumbr, thumbrX, 0, this.paint);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int iX = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press between thumblX minus the bitmap width and thumblX grabs the left thumb.
                // The offset is kept so the thumb holds its place under the finger. With thumblX
                // 100 and a press at 80, offset is -20, and moving to 150 sets thumblX to 170.
                if (iX >= thumblX - thumbl.getWidth() && iX <= thumblX) {
                    selectedThumb = 1;
                    offset = iX - thumblX;
                } else if (iX >= thumbrX && iX <= (thumbrX + thumbl.getWidth())) {
                    selectedThumb = 2;
                    offset = thumbrX - iX;
                }
                // The press point is stored even when no thumb is hit, as the origin for a window
                // drag.
                x1 = event.getX();
                y1 = event.getY();
                actionVal = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedThumb == 1) {
                    thumblX = iX - offset;
                    if (thumblX < thumbl.getWidth()) {
                        thumblX = thumbl.getWidth();
                    }
                } else if (selectedThumb == 2) {
                    thumbrX = iX + offset;
                } else if (iX > thumblX && iX < thumbrX) {
                    // Dragging between the thumbs moves the whole window
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    dx = x - x1;
                    dy = y - y1;

                    // Only mostly horizontal motion shifts the window. Mostly vertical motion is
                    // ignored.
                    if (Math.abs(dx) > Math.abs(dy)) {
                        if (dx > 0) {
                            // Moving right needs the right percentage below 100, and moving left
                            // needs the left above 0. These percentages come from the previous
                            // event's calculation.
                            if (thumb2Value < 100) {
                                thumblX += dx;
                                thumbrX += dx;
                                x1 = x;
                                y1 = y;
                                // The right thumb is kept on screen and past the minimum gap, then
                                // the left thumb is pulled back so the gap is at least minwindow
                                // plus 1.
                                if (thumbrX > getViewWidth() - thumbr.getWidth()) {
                                    thumbrX = getViewWidth() - thumbr.getWidth();
                                }
                                if (thumbrX <= thumbl.getWidth() + 1 + minwindow) {
                                    thumbrX = thumbl.getWidth() + 1 + minwindow;
                                }
                                if (thumbrX <= thumblX+minwindow) {
                                    thumblX = thumbrX-1-minwindow;
                                }
                            }
                        } else {
                            if (thumb1Value > 0) {
                                thumblX += dx;
                                thumbrX += dx;
                                x1 = x;
                                y1 = y;
                                // This mirrors the rightward case, with the left thumb clamped
                                // first and the right thumb pushed forward.
                                if (thumblX < thumbl.getWidth()) {
                                    thumblX = thumbl.getWidth();
                                }
                                if (thumblX >= getViewWidth() - (thumbr.getWidth()+minwindow)) {
                                    thumblX = getViewWidth() - (thumbr.getWidth()+minwindow);
                                }
                                if (thumblX > thumbrX - minwindow) {
                                    thumbrX = thumblX+1+minwindow;
                                }
                            }
                        }
                    }
                }
                // The move phase is reported even when no thumb or window moved.
                actionVal = 1;
                break;
            case MotionEvent.ACTION_UP:
                // Up and cancel clear the selection and call SeekBarStop with 2 before the value
                // report below.
                selectedThumb = 0;
                actionVal = 2;
                if (listener != null) {
                    listener.SeekBarStop(actionVal);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                selectedThumb = 0;
                actionVal = 2;
                if (listener != null) {
                    listener.SeekBarStop(actionVal);
                }
                break;
            default:
                break;
        }

        // Take viewWidth 1000, 50 px thumbs and minwindow 100. Dragging the right thumb to 1000
        // clamps it to 950. Dragging it to 100 raises it to 151, and a left thumb at 120 is pushed
        // back to 151 - 1 - 100 = 50.
        if (selectedThumb == 2) {
            if (thumbrX > getViewWidth() - thumbr.getWidth()) {
                thumbrX = getViewWidth() - thumbr.getWidth();
            }
            if (thumbrX <= thumbl.getWidth() + 1 + minwindow) {
                thumbrX = thumbl.getWidth() + 1 + minwindow;
            }
            if (thumbrX <= thumblX+minwindow) {
                thumblX = thumbrX-1-minwindow;
            }
        } else if (selectedThumb == 1) {
            // The left thumb stays between its own width and viewWidth minus the right width and
            // minwindow, and it pushes the right thumb ahead when the gap gets too small.
            if (thumblX < thumbl.getWidth()) {
                thumblX = thumbl.getWidth();
            }
            if (thumblX >= getViewWidth() - (thumbr.getWidth()+minwindow)) {
                thumblX = getViewWidth() - (thumbr.getWidth()+minwindow);
            }
            if (thumblX > thumbrX - minwindow) {
                thumbrX = thumblX+1+minwindow;
            }
        }

        invalidate();
        // Percentages are recomputed only when a listener is set. Without one, thumb1Value and
        // thumb2Value keep their old values.
        if (listener != null) {
            calculateThumbValue();
            listener.SeekBarValueChanged(thumb1Value, thumblX, thumb2Value, thumbrX, getViewWidth(), actionVal);
        }

        return true;
    }

    private void calculateThumbValue() {
        // The track excludes both bitmaps, and both positions are measured from the end of the
        // left bitmap, using integer division. With viewWidth 1000 and 50 px thumbs the track is
        // 900, so thumblX 500 gives 50 and thumbrX 950 gives 100.
        int width = getViewWidth() - (thumbl.getWidth() + thumbr.getWidth());
        int x = thumblX - thumbl.getWidth();
        thumb1Value = ((x * 100) / width);
        x = thumbrX - thumbl.getWidth();
        thumb2Value = ((x * 100) / width);
    }

    public void setMinRange(double per){
        seekDuration = getViewWidth() - (thumbl.getWidth() + thumbr.getWidth());
        // The minimum gap is a percentage of the track. On a 900 px track, per 10 gives 90 px.
        // Both thumbs are then re-clamped to the new gap.
        minwindow = (int)(seekDuration * per/100);

        if (thumbrX > getViewWidth() - thumbr.getWidth()) {
            thumbrX = getViewWidth() - thumbr.getWidth();
        }
        if (thumbrX <= thumbl.getWidth() + 1 + minwindow) {
            thumbrX = thumbl.getWidth() + 1 + minwindow;
        }
        if (thumbrX <= thumblX+minwindow) {
            thumblX = thumbrX-1-minwindow;
        }

        if (thumblX < thumbl.getWidth()) {
            thumblX = thumbl.getWidth();
        }
        if (thumblX >= getViewWidth() - (thumbr.getWidth()+minwindow)) {
            thumblX = getViewWidth() - (thumbr.getWidth()+minwindow);
        }
        if (thumblX > thumbrX - minwindow) {
            thumbrX = thumblX+1+minwindow;
        }
        invalidate();
        if (listener != null) {
            calculateThumbValue();
            listener.SeekBarValueChanged(thumb1Value, thumblX, thumb2Value, thumbrX, getViewWidth(), actionVal);
        }
    }

    /**
     * A per above 0 and below 100 is raised by one before it is scaled to pixels, and the left
     * thumb width is added, as the track starts there. The result is clamped the same way as a
     * drag of the left thumb.
     */
    public void setLeftThumb(double per){
        if(per>0&&per<100) per=per+1;
        seekDuration = getViewWidth() - (thumbl.getWidth() + thumbr.getWidth());
        // On a 900 px track with 50 px thumbs, per 0 stays 0 and the thumb lands at 50, the track
        // start. Per 100 is not raised and gives 950, which the next clamps lower to leave room
        // for the right thumb and minwindow.
        thumblX = (int)((seekDuration * per)/100);
        thumblX+=thumbl.getWidth();

        if (thumblX < thumbl.getWidth()) {
            thumblX = thumbl.getWidth();
        }
        if (thumblX >= getViewWidth() - (thumbr.getWidth()+minwindow)) {
            thumblX = getViewWidth() - (thumbr.getWidth()+minwindow);
        }
        if (thumblX > thumbrX - minwindow) {
            thumbrX = thumblX+1+minwindow;
        }
        invalidate();
        if (listener != null) {
            calculateThumbValue();
            listener.SeekBarValueChanged(thumb1Value, thumblX, thumb2Value, thumbrX, getViewWidth(), actionVal);
        }
    }

    /**
     * Works like setLeftThumb, but raises any per below 100. Per 49 becomes 50, and a 900 px track
     * gives 450 + 50 = 500 px.
     */
    public void setRightThumb(double per){
        // Per 100 or more is not raised, so 100 puts the right thumb at 950, exactly the largest
        // position allowed.
        if(per<100) per=per+1;
        seekDuration = getViewWidth() - (thumbl.getWidth() + thumbr.getWidth());
        thumbrX = (int)((seekDuration * per)/100);
        thumbrX+=thumbl.getWidth();

        if (thumbrX > getViewWidth() - thumbr.getWidth()) {
            thumbrX = getViewWidth() - thumbr.getWidth();
        }
        if (thumbrX <= thumbl.getWidth() + 1 + minwindow) {
            thumbrX = thumbl.getWidth() + 1 + minwindow;
        }
        if (thumbrX <= thumblX+minwindow) {
            thumblX = thumbrX-1-minwindow;
        }
        invalidate();
        if (listener != null) {
            calculateThumbValue();
            listener.SeekBarValueChanged(thumb1Value, thumblX, thumb2Value, thumbrX, getViewWidth(), actionVal);
        }
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }
    /**
     * This only stores the width. Nothing is re-laid out or re-clamped until initLayout or a
     * setter runs.
     */
    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }
    public int getViewWidth() {
        return viewWidth;
    }
    public void initLayout(){
        init();
    }

    /**
     * left and right are percentages of the track, leftVal and rightVal are the pixel positions,
     * and action is the actionVal code.
     */
    public interface SeekBarChangeListener {
        void SeekBarValueChanged(int left, int leftVal, int right, int rightVal, int width, int action);
        void SeekBarStop(int action);
    }
}
