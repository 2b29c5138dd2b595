/*
 * Cancel button of the delete-audio dialog; it does nothing, so the dialog just closes.
 */
package com.dorsalia.fragmentexamplenew;

import android.content.DialogInterface;

class CancelDeleteAudioListener implements DialogInterface.OnClickListener {
    CancelDeleteAudioListener() {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
