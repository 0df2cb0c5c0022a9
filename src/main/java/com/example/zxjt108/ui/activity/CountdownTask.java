/*
 * Runs one tick of the resend countdown on TellRegisterActivity. Each run takes one second off
 * countdownSeconds. It then either stops the countdown, or writes the two-digit remaining count to
 * getCodeButton with its first three characters in red and re-posts itself on countdownHandler
 * after 1000 ms.
 */
package com.example.zxjt108.ui.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

class CountdownTask implements Runnable {
    final TellRegisterActivity activity;

    CountdownTask(TellRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.countdownSeconds = this.activity.countdownSeconds - 1;
        if (this.activity.countdownSeconds <= 0) {
            this.activity.stopCountdown();
            // On expiry an odd requestState is set to 2, and an even one is left as it is.
            if (this.activity.requestState % 2 == 1) {
                this.activity.requestState = 2;
                return;
            }
            return;
        }
        String nString = new StringBuilder(String.valueOf(this.activity.countdownSeconds)).toString();
        // Pads to two digits, so 7 becomes "07" and the red span over characters 0 to 3 covers
        // both digits and the next character.
        if (this.activity.countdownSeconds < 10) {
            nString = "0" + this.activity.countdownSeconds;
        }
        this.activity.spannedHint = new SpannableString(String.valueOf(nString) + "秒后可重发");
        this.activity.spannedHint.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.activity.getCodeButton.setText(this.activity.spannedHint);
        this.activity.countdownHandler.postDelayed(this, 1000);
    }
}
