package com.dorsalia.fragmentexamplenew;

import android.media.MediaScannerConnection;

import java.io.File;

class RenameScanRunnable implements Runnable {
    private RenameOkListener owner;
    private File inputFile;
    private File outputFile;

    /**
     * Fields follow argument position, not role: inputFile gets the second argument, outputFile
     * the third; RenameOkListener passes the new copy first, then the original.
     */
    RenameScanRunnable(RenameOkListener owner, File outputFile, File inputFile) {
        this.owner = owner;
        this.inputFile = outputFile;
        this.outputFile = inputFile;
    }

    public void run() {
        MediaScannerConnection.scanFile(
                ActivityOutputFragmentNew.activityContext, new String[]{
                        inputFile.getAbsolutePath(),
                        outputFile.getAbsolutePath(),}, null,
                new RenameScanCompletedCallback(this));
    }
}
