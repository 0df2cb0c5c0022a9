/*
 * Confirm action for leaving the two-way video screen: after the session is reset it opens the
 * register screen and finishes the current activity.
 */
package com.example.zxjt108.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.zxjt108.engine.session.SessionState;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final VideoInfoShuangActivity activity;

    LogoutConfirmListener(VideoInfoShuangActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The session cookie is cleared before going back to the register screen.
        SessionState.getInstance().setSessionCookie("");
        Intent intent = new Intent(this.activity, TellRegisterActivity.class);
        this.activity.startActivity(intent);
        // Removing every pending callback and message from workHandler keeps queued work from
        // running after the activity is gone.
        this.activity.workHandler.removeCallbacksAndMessages(null);
        this.activity.finish();
    }
}
