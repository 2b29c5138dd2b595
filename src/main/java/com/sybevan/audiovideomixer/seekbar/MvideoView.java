package com.sybevan.audiovideomixer.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video view of the add-audio screen, inflated from its layout.
 */
public class MvideoView extends VideoView {

    public MvideoView(Context context) {
        super(context);
    }

    public MvideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
