/*
 * Splash screen handler: message 0 opens the introduction screen through ActivityNavigator, and
 * any other message code is ignored.
 */
package com.example.zxjt108.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.example.zxjt108.util.ActivityNavigator;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                ActivityNavigator.startIntroduction(this.activity);
                return;
            default:
                return;
        }
    }
}
