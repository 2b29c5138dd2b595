/*
 * Shows a title-less dialog with the output's name, size, format, path, resolution and duration.
 * All of these come from fields that showVideo sets before attaching this listener.
 */
package com.sybevan.audiovideomixer.activity;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sybevan.audiovideomixer.R;

class VideoInfoClickListener implements View.OnClickListener {
    private progressShowActivity activity;


    VideoInfoClickListener(progressShowActivity target) {
        activity = target;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.videos_info);
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView sizeText = (TextView) dialog.findViewById(R.id.videoinfo_size);
        TextView formatText = (TextView) dialog.findViewById(R.id.videoinfo_format);
        TextView resolutionText = (TextView) dialog.findViewById(R.id.videoinfo_resolution);
        TextView timeText = (TextView) dialog.findViewById(R.id.videoinfo_time);
        TextView pathText = (TextView) dialog.findViewById(R.id.videoinfo_path);
        TextView nameText = (TextView) dialog.findViewById(R.id.videoinfo_name);

        nameText.setText(activity.videoFile.getName());
        // Megabytes rounded to two decimals, such as "1.5 MB".
        sizeText.setText(activity.converToMB(activity.videoFile.getAbsoluteFile()));
        // Lower-case extension taken from the path, empty when there is none.
        formatText.setText(activity.getExtension(activity.videoFile.getAbsolutePath()));
        pathText.setText(activity.videoFile.getAbsolutePath());
        // Width and height that were never parsed print as "0x0".
        resolutionText.setText(activity.videoWidth + "x" + activity.videoHeight);
        // Already formatted as HH:MM:SS by convertMillisToHMmSs.
        timeText.setText(activity.videoDuration);
        dialog.show();
    }
}
