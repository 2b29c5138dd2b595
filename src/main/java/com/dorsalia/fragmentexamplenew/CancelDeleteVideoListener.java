/*
 * Cancel button of the delete-video dialog; it does nothing, so the dialog just closes.
 */
package com.dorsalia.fragmentexamplenew;

import android.content.DialogInterface;

class CancelDeleteVideoListener implements DialogInterface.OnClickListener {
    CancelDeleteVideoListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
