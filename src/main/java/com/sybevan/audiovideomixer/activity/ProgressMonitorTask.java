/*
 * Runs on the thread started by startProgressMonitor. Each pass reads the progress file on this
 * thread, then posts a ProgressUpdateTask to mHandler so the bar is drawn on the main thread. At
 * the end it posts PlaybackFinishTask to progressHanler.
 */
package com.sybevan.audiovideomixer.activity;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;

/**
 * Polls the progress file every 100 ms until progress=end, FFmpegResultFlag, a success flag of 2,
 * or a cancel; a cancelled job shows no result.
 */
class ProgressMonitorTask implements Runnable {
    final progressShowActivity activity;


    ProgressMonitorTask(progressShowActivity target) {
        activity = target;
    }

    @Override
    public void run() {

        while (!activity.cancelled && !activity.processComplete && !FFmpegBroadCastReciever.FFmpegResultFlag && activity.settings.getSuccessFlagVideo() != 2) {

            // Rechecked so a cancel that lands between the loop test and here skips the read and
            // the post.
            if (!activity.cancelled) {
                try {
                    activity.readFile(FFmpegBroadCastReciever.getVideoTextFilePath1());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A new ProgressUpdateTask is posted on every pass, whether or not readFile found
                // a new value.
                activity.mHandler.post(new ProgressUpdateTask(this));

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Only an uncancelled run posts the finish task; after a cancel, CancelClickListener
            // has already moved to MainActivity.
            if (!activity.cancelled)
                activity.progressHanler.post(new PlaybackFinishTask(this));
        } catch (Exception e) {

        }
        // Set on every exit, whether or not the finish task was posted.
        activity.threadFinished = true;
    }
}
