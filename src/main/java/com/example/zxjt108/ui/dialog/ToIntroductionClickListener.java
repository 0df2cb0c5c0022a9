/*
 * On a dialog button press, opens IntroductionActivity from the stored activity, then finishes
 * that activity and dismisses the dialog.
 */
package com.example.zxjt108.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.example.zxjt108.ui.activity.IntroductionActivity;

class ToIntroductionClickListener implements DialogInterface.OnClickListener {

    final DialogFactory factory;
    private final Activity   activity;

    ToIntroductionClickListener(final DialogFactory factory, final Activity activity) {
        this.factory = factory;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Unlike the register path, the session cookie is left as is.
        Intent intent = new Intent(activity, IntroductionActivity.class);
        activity.startActivity(intent);

        // startActivity runs before finish, so the new screen is queued first. Because the current
        // activity is finished, Back from IntroductionActivity does not return to it.
        activity.finish();
        dialogInterface.dismiss();
    }
}
