/*
 * Handler for TellRegisterActivity that ignores every message, so anything posted to it has no
 * effect.
 */
package com.example.zxjt108.ui.activity;

import android.os.Handler;
import android.os.Message;

class NoOpHandler extends Handler {
    final TellRegisterActivity activity;

    NoOpHandler(TellRegisterActivity tellRegisterActivity) {
        this.activity = tellRegisterActivity;
    }

    @Override
    public void handleMessage(Message message) {
    }
}
