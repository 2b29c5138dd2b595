/*
 * Runs on the main thread after each poll: turns progresscal into a whole percent and shows it in
 * the bar and the label.
 */
package com.sybevan.audiovideomixer.activity;

class ProgressUpdateTask implements Runnable {
    private ProgressMonitorTask monitor;


    ProgressUpdateTask(ProgressMonitorTask target) {
        monitor = target;
    }

    @Override
    public void run() {

        monitor.activity.progressPercent = (int) monitor.activity.progresscal();

        // Updates stop once the bar or the value passes 99, so this task never shows 100; a value
        // like Integer.MAX_VALUE from a zero total is dropped.
        if ((progressShowActivity.progBar.getProgress() <= 99) && (monitor.activity.progressPercent <= 99)) {

            progressShowActivity.progBar.setProgress(monitor.activity.progressPercent);

            progressShowActivity.mProgressStatus = progressShowActivity.progBar.getProgress();

            monitor.activity.text.setText(progressShowActivity.progBar.getProgress() + "%");
        }
    }
}
