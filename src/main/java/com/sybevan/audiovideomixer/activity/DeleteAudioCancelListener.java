/*
 * Negative button of the dialog built by deleteAudio; it does nothing, so the dialog closes and
 * the file stays.
 */
package com.sybevan.audiovideomixer.activity;

import android.content.DialogInterface;

class DeleteAudioCancelListener implements DialogInterface.OnClickListener {
    private progressShowActivity activity;


    DeleteAudioCancelListener(progressShowActivity target) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
