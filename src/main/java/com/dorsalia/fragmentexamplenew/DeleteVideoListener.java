/*
 * OK button of the delete-video dialog. It deletes the MediaStore row and the file, starts a media
 * scan of the path on a new thread, and rebuilds the list without waiting for the scan.
 */
package com.dorsalia.fragmentexamplenew;

import android.content.DialogInterface;

final class DeleteVideoListener implements DialogInterface.OnClickListener {
    final String path;

    DeleteVideoListener(String path) {
        this.path = path;
    }

    public final void onClick(DialogInterface dialog, int which) {
        ActivityOutputFragmentNew.deleteVideoFile(this.path);
        new Thread(new MediaScanRunnable(this)).start();
        ActivityOutputFragmentNew.refreshVideoList();
    }
}
