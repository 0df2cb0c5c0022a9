/*
 * Dialog button handler that retries by calling startRefreshTimer; it does not read the dialog or
 * which button was pressed.
 */
package com.example.zxjt108.ui.activity;

import android.content.DialogInterface;

class ShuangRetryListener implements DialogInterface.OnClickListener {
    final VideoInfoShuangActivity activity;

    ShuangRetryListener(VideoInfoShuangActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.startRefreshTimer();
    }
}
