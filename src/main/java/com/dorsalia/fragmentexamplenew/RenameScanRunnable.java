/*
 * Runs on the thread that RenameOkListener starts and asks the media scanner to rescan the new
 * copy and the old path in one call. This lets the media database pick up the copy and reflect the
 * deleted original. It passes activityContext itself as the context, so that field must still be
 * set when it runs.
 */
package com.dorsalia.fragmentexamplenew;

import android.media.MediaScannerConnection;

import java.io.File;

class RenameScanRunnable implements Runnable {
    private RenameOkListener owner;
    private File renamedFile;
    private File originalFile;

    /**
     * RenameOkListener passes the new copy first, then the original.
     */
    RenameScanRunnable(RenameOkListener owner, File renamedFile, File originalFile) {
        this.owner = owner;
        this.renamedFile = renamedFile;
        this.originalFile = originalFile;
    }

    public void run() {
        MediaScannerConnection.scanFile(
                ActivityOutputFragmentNew.activityContext, new String[]{
                        renamedFile.getAbsolutePath(),
                        originalFile.getAbsolutePath(),}, null,
                new RenameScanCompletedCallback(this));
    }
}
