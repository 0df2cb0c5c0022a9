/*
 * Ticks once a second on countdownHandler. Each tick lowers countdownSeconds and shows the
 * remaining time on getCodeButton. It reposts itself until the count reaches zero, then stops the
 * countdown and may show the retry dialog. Something must post it once to start it.
 */
package com.example.zxjt108.ui.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

class CountdownRunnable implements Runnable {
    final TellRegisterActivity activity;

    CountdownRunnable(TellRegisterActivity tellRegisterActivity) {
        this.activity = tellRegisterActivity;
    }

    @Override
    public void run() {
        this.activity.countdownSeconds = this.activity.countdownSeconds - 1;
        // The decrement comes first, so a count of 1 stops on this tick and "00" is never shown.
        if (this.activity.countdownSeconds <= 0) {
            this.activity.stopCountdown();
            // An odd requestState shows the retry dialog once. Setting it to 2 (even) blocks a
            // repeat until something makes it odd again.
            if (this.activity.requestState % 2 == 1) {
                this.activity.showRetryDialog();
                this.activity.requestState = 2;
                return;
            }
            return;
        }
        String str = new StringBuilder(String.valueOf(this.activity.countdownSeconds)).toString();
        // Single digits are padded: 9 gives "09秒后可重发". The text therefore always has at least two
        // digits, so the span over characters 0 to 3 covers the two digits and 秒.
        if (this.activity.countdownSeconds < 10) {
            str = "0" + this.activity.countdownSeconds;
        }
        this.activity.spannedHint = new SpannableString(new StringBuilder(String.valueOf(str)).append("秒后可重发").toString());
        // Color the leading seconds red
        this.activity.spannedHint.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.activity.getCodeButton.setText(this.activity.spannedHint);
        // The runnable reposts only on the non-zero path, and that is what ends the loop.
        this.activity.countdownHandler.postDelayed(this, 1000);
    }
}
