/*
 * Runs when the positive button of the exit dialog is pressed. It overwrites the stored cookie in
 * AppPrefs with "" and then starts whatever activity answers the custom ACTION_START intent
 * action. This listener does not finish the current screen.
 */
package com.example.zxjt108.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.zxjt108.util.AppPrefs;

class LogoutDialogListener implements android.content.DialogInterface.OnClickListener {
    final ExitConfirmActivity activity;

    LogoutDialogListener(ExitConfirmActivity exitConfirmActivity) {
        activity = exitConfirmActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppPrefs.setCookie(activity.getApplicationContext(), "");
        Intent intent = new Intent("com.example.zxjt108.activity.ACTION_START");
        activity.startActivity(intent);
    }
}
