/*
 * On a dialog button press, sets the shared SessionState cookie to an empty string, opens
 * TellRegisterActivity, finishes the current activity and dismisses the dialog.
 */
package com.example.zxjt108.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.ui.activity.TellRegisterActivity;

class ToRegisterClickListener implements DialogInterface.OnClickListener {

    final DialogFactory factory;
    private final Activity   activity;

    ToRegisterClickListener(final DialogFactory factory, final Activity activity) {
        this.factory = factory;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Clearing comes first, so the cookie is already replaced when TellRegisterActivity is
        // launched.
        SessionState.getInstance().setSessionCookie("");
        Intent intent = new Intent(activity, TellRegisterActivity.class);
        activity.startActivity(intent);

        activity.finish();
        dialogInterface.dismiss();
    }
}
