/*
 * OK button of the delete-audio dialog. It deletes the path through deleteVideoFile, which
 * searches the MediaStore video table, starts a media scan of the path on a new thread, then
 * rebuilds the list at once.
 */
package com.dorsalia.fragmentexamplenew;

import android.content.DialogInterface;

final class DeleteAudioListener implements DialogInterface.OnClickListener {
    final String path;

    DeleteAudioListener(String path) {
        this.path = path;
    }

    public final void onClick(DialogInterface dialog, int which) {
        ActivityOutputFragmentNew.deleteVideoFile(this.path);
        new Thread(new AudioMediaScanRunnable(this)).start();
        ActivityOutputFragmentNew.refreshVideoList();
    }
}
