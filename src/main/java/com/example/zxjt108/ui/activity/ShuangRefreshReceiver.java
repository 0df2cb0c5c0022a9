/*
 * Forwards a broadcast to VideoInfoShuangActivity as message 1 on its workHandler, so the work
 * runs on that handler's looper rather than in onReceive. The intent's contents are ignored.
 */
package com.example.zxjt108.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "com.android.zxjt108.videoinfoshuangactivity" and refreshes the witness list, like the
 * refresh button.
 */
class ShuangRefreshReceiver extends BroadcastReceiver {
    final VideoInfoShuangActivity activity;

    ShuangRefreshReceiver(VideoInfoShuangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // workHandler must exist before this receiver is registered, or this line throws
        // NullPointerException.
        this.activity.workHandler.obtainMessage(1).sendToTarget();
    }
}
