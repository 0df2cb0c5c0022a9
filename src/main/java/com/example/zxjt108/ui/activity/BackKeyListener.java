package com.example.zxjt108.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements android.content.DialogInterface.OnKeyListener {
    final IntroductionActivity activity;

    BackKeyListener(IntroductionActivity introductionActivity) {
        activity = introductionActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true to consume only the first press of the back key. Repeats and other keys go on
        // to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}
