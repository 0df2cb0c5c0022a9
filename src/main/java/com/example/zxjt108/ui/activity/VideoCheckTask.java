/*
 * Timer task that sends message 1 to the video screen's timerHandler, leaving the check to the
 * handler's thread.
 */
package com.example.zxjt108.ui.activity;

import java.util.TimerTask;

class VideoCheckTask extends TimerTask {
    final VideoActivity activity;

    VideoCheckTask(VideoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.timerHandler.sendEmptyMessage(1);
    }
}
