package com.sybevan.audiovideomixer.util;

/**
 * One media folder: its MediaStore bucket id and name, and the url of one of its files, shown as
 * the folder's thumbnail. When flag is set the entry stands for the view held in obj instead.
 */
public class BucketEntry {

    public int bucketId;
    public String bucketName;
    public String bucketUrl = null;
    public boolean flag;
    public Object obj = null;

    public BucketEntry(int bucketId, String bucketName, String bucketUrl) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.bucketUrl = bucketUrl;
    }

    public boolean getFlag() {
        return flag;
    }

    public Object getObj() {
        return obj;
    }
}
