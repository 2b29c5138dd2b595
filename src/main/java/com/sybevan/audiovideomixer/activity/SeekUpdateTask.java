/*
 * Runnable that seekUpdation posts to itself every 500 ms, driving the seek bar refresh loop.
 */
package com.sybevan.audiovideomixer.activity;

class SeekUpdateTask implements Runnable {
    private progressShowActivity activity;


    SeekUpdateTask(progressShowActivity target) {
        activity = target;
    }

    public void run() {
        activity.seekUpdation();
    }
}
