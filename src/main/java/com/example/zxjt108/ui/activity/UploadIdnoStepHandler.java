/*
 * Handler bound to a given looper, so submitIdCardInfo runs on that looper's thread when message 9
 * arrives; all other codes are ignored.
 */
package com.example.zxjt108.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class UploadIdnoStepHandler extends Handler {
    final UploadIdnoActivity activity;

    UploadIdnoStepHandler(UploadIdnoActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 9:
                activity.submitIdCardInfo();
                break;
            default:
        }
    }
}
