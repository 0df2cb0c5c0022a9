/*
 * Timer task that moves each poll off the timer thread by sending message 1 to the screen's
 * handler, which then calls submitRefresh.
 */
package com.example.zxjt108.ui.activity;

import android.os.Message;

import java.util.TimerTask;

class OpenAccountPollTask extends TimerTask{
    final openAccountVerify verify;

    OpenAccountPollTask(openAccountVerify verify) {
        this.verify = verify;
    }

    public void run() {
        Message message = Message.obtain();
        message.what = 1;
        this.verify.handler.sendMessage(message);
    }
}
