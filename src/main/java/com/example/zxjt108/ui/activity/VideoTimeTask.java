/*
 * Timer task that sends message 2 to the video screen's timerHandler on each run, off the timer
 * thread.
 */
package com.example.zxjt108.ui.activity;

import java.util.TimerTask;

class VideoTimeTask extends TimerTask {
    final VideoActivity activity;

    VideoTimeTask(VideoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.timerHandler.sendEmptyMessage(2);
    }
}
