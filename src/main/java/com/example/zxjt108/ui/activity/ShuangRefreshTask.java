/*
 * Each timer run posts message 1 to the screen's workHandler rather than doing the work on the
 * timer thread.
 */
package com.example.zxjt108.ui.activity;

import java.util.TimerTask;

class ShuangRefreshTask extends TimerTask {
    final VideoInfoShuangActivity activity;

    ShuangRefreshTask(VideoInfoShuangActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.workHandler.obtainMessage(1).sendToTarget();
    }
}
