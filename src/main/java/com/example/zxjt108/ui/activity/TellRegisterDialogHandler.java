/*
 * On any message, dismisses the loginDialog of TellRegisterActivity and removes countdownTask from
 * countdownHandler. If loginDialog is null, neither step happens.
 */
package com.example.zxjt108.ui.activity;

import android.os.Handler;
import android.os.Message;

class TellRegisterDialogHandler extends Handler {
    final TellRegisterActivity activity;

    TellRegisterDialogHandler(TellRegisterActivity tellRegisterActivity) {
        this.activity = tellRegisterActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (this.activity.loginDialog != null) {
            this.activity.loginDialog.dismiss();
            this.activity.countdownHandler.removeCallbacks(this.activity.countdownTask);
        }
    }
}
