/*
 * Handles the poll messages from OpenAccountPollTask: what 1 runs submitRefresh on this handler's
 * thread, and other codes are ignored.
 */
package com.example.zxjt108.ui.activity;

import android.os.Handler;
import android.os.Message;

    class OpenAccountHandler extends Handler {
    final openAccountVerify verify;

    OpenAccountHandler(openAccountVerify verify) {
        this.verify = verify;
    }

    public void handleMessage(Message message) {
        if (message.what == 1) {
            this.verify.submitRefresh();
        }

    }
}
