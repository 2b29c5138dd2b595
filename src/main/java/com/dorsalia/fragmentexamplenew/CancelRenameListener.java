/*
 * Cancel button of the rename dialog; it holds the activity but does nothing with it, so the file
 * stays as it was.
 */
package com.dorsalia.fragmentexamplenew;

import android.content.DialogInterface;

class CancelRenameListener implements DialogInterface.OnClickListener {
    private ActivityOutputFragmentNew activity;

    CancelRenameListener(ActivityOutputFragmentNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
