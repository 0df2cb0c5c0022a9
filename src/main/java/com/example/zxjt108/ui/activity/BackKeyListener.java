package com.example.zxjt108.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements android.content.DialogInterface.OnKeyListener {
    final IntroductionActivity activity;

    BackKeyListener(IntroductionActivity introductionActivity) {
        activity = introductionActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
        // Returns true to consume only the first press of key code 4. Repeats and other keys go on
        // to the default handling.
        return i == 4 && keyevent.getRepeatCount() == 0;
    }
}
