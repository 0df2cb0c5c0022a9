/*
 * Dialog button handler for CheckNotVideoPassActivity that, for any button pressed, starts the
 * activity registered for the SECOND_START intent action without finishing the current one.
 */
package com.example.zxjt108.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class SecondStartClickListener implements DialogInterface.OnClickListener {

	final CheckNotVideoPassActivity activity;

	SecondStartClickListener(CheckNotVideoPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent(
				"com.example.zxjt108.activity.SECOND_START");
		activity.startActivity(intent);
	}

}
