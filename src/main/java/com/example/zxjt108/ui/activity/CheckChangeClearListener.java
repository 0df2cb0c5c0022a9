/*
 * Empties the manager code field of CompletePersonInfoActivity whenever the checked state of its
 * button changes, whichever way it changes; an already empty field is left alone.
 */
package com.example.zxjt108.ui.activity;

import android.text.TextUtils;
import android.widget.CompoundButton;

class CheckChangeClearListener implements CompoundButton.OnCheckedChangeListener {

	final CompletePersonInfoActivity activity;

	CheckChangeClearListener(CompletePersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!TextUtils
				.isEmpty(activity.managerCscEdit.getText().toString())) {
			activity.managerCscEdit.setText("");
		}
	}
}
