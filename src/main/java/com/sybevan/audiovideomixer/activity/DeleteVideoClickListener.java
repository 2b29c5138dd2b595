/*
 * Shows a confirm dialog before deleting the output video; OK goes to DeleteConfirmListener and
 * Cancel to DeleteCancelListener.
 */
package com.sybevan.audiovideomixer.activity;

import android.app.AlertDialog;
import android.view.View;

class DeleteVideoClickListener implements View.OnClickListener {
    /**
     * Package-visible so DeleteConfirmListener can reach videoFile and startActivity through this
     * owner.
     */
    final progressShowActivity activity;


    DeleteVideoClickListener(progressShowActivity target) {
        activity = target;
    }

    @Override
    public void onClick(View v) {


        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Delete");

        builder.setMessage("Do you really want to delete this video?");
        builder.setPositiveButton("OK", new DeleteConfirmListener(this));

        builder.setNegativeButton("Cancel", new DeleteCancelListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }
}
