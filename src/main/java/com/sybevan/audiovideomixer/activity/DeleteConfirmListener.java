/*
 * Positive button of the delete-video dialog: deletes the output file that showVideo stored in
 * videoFile and returns to MainActivity. If the file is already gone, nothing happens and this
 * screen stays open.
 */
package com.sybevan.audiovideomixer.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.sybevan.audiovideomixer.SplashExitActivity.MainActivity;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private DeleteVideoClickListener owner;


    DeleteConfirmListener(DeleteVideoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.activity.videoFile.exists()) {
            owner.activity.videoFile.delete();

            Intent in = new Intent(owner.activity, MainActivity.class);
            owner.activity.startActivity(in);
        }

    }
}
