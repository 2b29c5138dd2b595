/*
 * OK button of the rename dialog. It copies the file to a new name in the same folder and deletes
 * the old file only if the copy succeeded. It then starts a media scan of both paths on a new
 * thread and rebuilds the list.
 */
package com.dorsalia.fragmentexamplenew;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

class RenameOkListener implements DialogInterface.OnClickListener {
    private ActivityOutputFragmentNew activity;
    private EditText input;
    private String previousPath;
    private String folderPath;
    private String extension;

    RenameOkListener(ActivityOutputFragmentNew activity, EditText input, String previousPath, String folderPath, String extension) {
        this.activity = activity;
        this.input = input;
        this.previousPath = previousPath;
        this.folderPath = folderPath;
        this.extension = extension;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Empty text or a name starting with "." shows a toast and returns before any file is
        // touched; the dialog still closes.
        if (input.getText().toString().equals("") || input.getText() == null
                || input.getText().toString().startsWith(".")) {
            Toast.makeText(ActivityOutputFragmentNew.activityContext,
                    "Pl. Enter Valid name,Special char not allowed",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        String saveMp3Dir = Environment.getExternalStorageDirectory().getPath()
                + "/Video_Mp3/" + input.getText() + ".mp3";

        // With folder /sdcard/AddAudio, input "clip", extension mp4 and a clock reading of 123 ms,
        // this gives /sdcard/AddAudio/clip-123.mp4; the millisecond suffix keeps two renames to
        // the same text from sharing a name.
        String storeFilePath = folderPath + "/" + input.getText() + "-"
                + System.currentTimeMillis() + "." + extension;

        File originalFile = new File(previousPath);
        File renamedFile = new File(storeFilePath);
        // The original is deleted only once the copy has succeeded.
        if (activity.copyFile(originalFile, renamedFile))
            ActivityOutputFragmentNew.deleteVideoFile(previousPath);
        try {
            // The scan starts even if the copy failed, and the list is rebuilt at once without
            // waiting for the scan; any exception from either is swallowed.
            new Thread(new RenameScanRunnable(this, renamedFile, originalFile)).start();
            ActivityOutputFragmentNew.refreshVideoList();
        } catch (Exception e) {
        }

    }

}
