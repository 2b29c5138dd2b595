/*
 * Negative button of the delete-video dialog from DeleteVideoClickListener; it does nothing, so
 * the dialog closes and the file stays.
 */
package com.sybevan.audiovideomixer.activity;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    private DeleteVideoClickListener owner;


    DeleteCancelListener(DeleteVideoClickListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
