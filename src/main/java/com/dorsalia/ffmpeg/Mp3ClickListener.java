/*
 * Handles the MP3 button of the codec choice dialog: it forces mp3, builds a matching output path,
 * starts extraction with the pending request and closes the dialog.
 */
package com.dorsalia.ffmpeg;

import android.view.View;

class Mp3ClickListener implements View.OnClickListener {
    private FFmpegBroadCastReciever receiver;

    Mp3ClickListener(FFmpegBroadCastReciever receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        receiver.audioCodec = "mp3";
        receiver.pendingOutputPath = FFmpegBroadCastReciever.getAudioOutputPath(receiver.audioCodec);
        receiver.videoToMp3(receiver.pendingVideoUri,
                receiver.pendingStartTime, receiver.pendingEndTime,
                receiver.pendingOutputPath, receiver.audioCodec);
        receiver.codecChoiceDialog.dismiss();
    }
}
