/*
 * Pairs a segment name with an integer progress value, both readable and replaceable. Nothing is
 * checked, so any string, including null, and any int are stored as given.
 */
package com.sybevan.audiovideomixer.activity;

public class CustomListCutInfo {

    private String segmentName;
    private int progress;

    public CustomListCutInfo(String segmentName, int progress){
        this.segmentName = segmentName;
        this.progress = progress;
    }

    public String getSegmentname(){
        return segmentName;
    }

    public int getProgressVal(){
        return progress;
    }

    public void setSegmentname(String segName){
        this.segmentName = segName;
    }

    public void setProgressVal(int progressval) {
        this.progress = progressval;
    }

}
