/*
 * Handler bound to the looper passed in, so its work runs on that looper's thread; message 1 calls
 * startSession on the two-way video screen and other codes are ignored.
 */
package com.example.zxjt108.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ShuangRefreshHandler extends Handler {
    final VideoInfoShuangActivity activity;

    ShuangRefreshHandler(VideoInfoShuangActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.activity.startSession();
                break;
            default:
        }
    }
}
