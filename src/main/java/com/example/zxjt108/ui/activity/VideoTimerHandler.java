/*
 * Handles the video screen's timer messages: 1 runs the periodic check and refreshes the video
 * state, and 2 advances the call-duration label.
 */
package com.example.zxjt108.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.bairuitech.bussinesscenter.BaseMethod;

class VideoTimerHandler extends Handler {
    final VideoActivity activity;

    VideoTimerHandler(VideoActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                this.activity.onCheckTimer();
                this.activity.refreshVideoState();
                break;
            case 2:
                // The post-increment shows the current count before adding one, so the first tick
                // shows the starting value of elapsedSeconds.
                this.activity.timeText.setText(BaseMethod.getTimeShowString(this.activity.elapsedSeconds++));
                break;
            default:
        }
    }
}
