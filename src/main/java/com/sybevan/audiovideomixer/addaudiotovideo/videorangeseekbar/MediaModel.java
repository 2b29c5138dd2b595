/*
 * Holds a media url with two pairs of doubles, the seek thumb positions and a separate left and
 * right value pair, each with its own getter and setter.
 */
package com.sybevan.audiovideomixer.addaudiotovideo.videorangeseekbar;

public class MediaModel {

    /**
     * getLv and getRv read myleftVal and myrightVal, while seekgetLv and seekgetRv read the seek
     * thumb pair. All four are public, so callers can also write them directly.
     */
    public double myleftVal = 0, myrightVal = 0, seekleftThumb = 0, seekrightThumb = 0;

    public String url=null;
    /**
     * The seek thumbs come before the lv and rv pair. All four are doubles, so swapped arguments
     * still compile and land in the wrong pair.
     */
    public MediaModel(String url,double seekleftThumb,double seekrightThumb,double lv,double rv) {
        this.url = url;
        this.seekleftThumb = seekleftThumb;
        this.seekrightThumb = seekrightThumb;
        this.myleftVal = lv;
        this.myrightVal = rv;
    }


    public double getLv() {
        return myleftVal;
    }

    public double getRv() {
        return myrightVal;
    }

    public double seekgetLv() {
        return seekleftThumb;
    }

    public double seekgetRv() {
        return seekrightThumb;
    }


    public void seeksetLv(double seekLv) {
        this.seekleftThumb = seekLv;
    }
    public void seeksetRv(double seekRv) {
        this.seekrightThumb = seekRv;
    }

    public void setLv(double myleftVal) {
        this.myleftVal = myleftVal;
    }
    public void setRv(double myrightVal) {
        this.myrightVal = myrightVal;
    }

}
