/*
 * Timer task that dismisses the agreement screen's dialog and then cancels the activity's timer,
 * so that timer runs no more scheduled tasks.
 */
package com.example.zxjt108.ui.activity;

import java.util.TimerTask;

class DismissDialogTimerTask extends TimerTask {
    final SignAgreemenContentActivity activity;

    DismissDialogTimerTask(SignAgreemenContentActivity signAgreemenContentActivity) {
        this.activity = signAgreemenContentActivity;
    }

    @Override
    public void run() {
        this.activity.dialog.dismiss();
        this.activity.timer.cancel();
    }
}
