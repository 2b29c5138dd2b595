/*
 * Dialog button listener that only cancels the dialog it belongs to; the video grid's short-clip
 * alert uses it for its Ok button.
 */
package com.sybevan.audiovideomixer.gallery;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    private GridViewAdapterVideoNew adapter;

    CancelClickListener(GridViewAdapterVideoNew adapter) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
