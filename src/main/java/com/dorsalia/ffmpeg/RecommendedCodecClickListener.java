/*
 * Handles the recommended button of the codec choice dialog: it keeps the detected codec, builds
 * an output path with it as extension, starts extraction with the pending request and closes the
 * dialog.
 */
package com.dorsalia.ffmpeg;

import android.view.View;

class RecommendedCodecClickListener implements View.OnClickListener {

    private FFmpegBroadCastReciever receiver;

    RecommendedCodecClickListener(FFmpegBroadCastReciever receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        receiver.pendingOutputPath = FFmpegBroadCastReciever.getAudioOutputPath(receiver.audioCodec);
        receiver.videoToMp3(receiver.pendingVideoUri,
                receiver.pendingStartTime, receiver.pendingEndTime,
                receiver.pendingOutputPath, receiver.audioCodec);
        receiver.codecChoiceDialog.dismiss();
    }
}
