/*
 * Dialog button listener that closes its dialog, whichever button it is attached to; memoryAlert
 * uses it for the Ok button.
 */
package com.sybevan.audiovideomixer.activity;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    private MethodsClass methodsClass;

    DismissDialogClickListener(MethodsClass methodsClass) {
        this.methodsClass = methodsClass;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


}
