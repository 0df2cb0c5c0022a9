/*
 * Saves a checkbox state under "isChecked" in the activity's preferences and copies it into
 * isReady. commit writes synchronously, so the read that follows returns the value just stored,
 * and isChecked serves only as the default.
 */
package com.example.zxjt108.ui.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class SavedCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ThridBankBindActivity activity;

    SavedCheckedChangeListener(ThridBankBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor editor = this.activity.prefs.edit();
        editor.putBoolean("isChecked", isChecked);
        editor.commit();
        this.activity.isReady = this.activity.prefs.getBoolean("isChecked", isChecked);
    }
}
