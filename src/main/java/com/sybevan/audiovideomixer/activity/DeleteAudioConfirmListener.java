/*
 * Runs when the user confirms the dialog from deleteAudio: deletes the file through
 * deleteAudioFileFromSDCard, then updates the size comparison row. A label containing "Original"
 * marks the input side; any other label marks the output side.
 */
package com.sybevan.audiovideomixer.activity;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.sybevan.audiovideomixer.R;

class DeleteAudioConfirmListener implements DialogInterface.OnClickListener {
    private progressShowActivity activity;
    private String fileToDelete;
    private String label;


    DeleteAudioConfirmListener(progressShowActivity target, String path, String txt) {
        activity = target;
        fileToDelete = path;
        label = txt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteAudioFileFromSDCard(fileToDelete);
        if (label.contains("Original")) {
            activity.inputSizeText.setText(R.string.original_deleted);
            // Zero-by-zero layout params collapse the deleted side's bar so it takes no space.
            activity.inputLayout.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));

        } else {
            activity.outputSizeText.setText(R.string.original_deleted);
            activity.outputLayout.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));

        }
    }
}
