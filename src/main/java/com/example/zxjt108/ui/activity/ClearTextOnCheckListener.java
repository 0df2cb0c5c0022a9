/*
 * Empties the managerCscEdit field of CompletePersonInfoActivity whenever the watched button
 * changes state, in either direction. The checked flag is ignored, and a field that is already
 * empty is left as it is.
 */
package com.example.zxjt108.ui.activity;

import android.text.TextUtils;
import android.widget.CompoundButton;

class ClearTextOnCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CompletePersonInfoActivity activity;

    ClearTextOnCheckListener(CompletePersonInfoActivity completePersonInfoActivity) {
        activity = completePersonInfoActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (!TextUtils.isEmpty(activity.managerCscEdit.getText().toString())) {
            activity.managerCscEdit.setText("");
        }
    }
}
