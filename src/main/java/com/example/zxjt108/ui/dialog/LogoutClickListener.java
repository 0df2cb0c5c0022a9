package com.example.zxjt108.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.example.zxjt108.engine.session.SessionState;

/**
 * Confirm action of the exit dialog.
 */
class LogoutClickListener implements DialogInterface.OnClickListener {

    final DialogFactory factory;
    private final Activity   activity;

    LogoutClickListener(final DialogFactory factory, final Activity activity) {
        this.factory = factory;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The session cookie is cleared before the activity finishes, so the session no longer
        // holds it.
        SessionState.getInstance().setSessionCookie("");
        activity.finish();
        dialogInterface.dismiss();
    }
}
