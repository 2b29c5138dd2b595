package com.sybevan.audiovideomixer.util;

/**
 * One gallery entry: the url of a media file. When flag is set the entry stands for the view held
 * in obj, which the gallery adapters return as it is.
 */
public class MediaModel {

    public String url = null;
    public boolean flag;
    public Object obj = null;

    public MediaModel(String url, boolean flag) {
        this.url = url;
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public Object getObj() {
        return obj;
    }
}
