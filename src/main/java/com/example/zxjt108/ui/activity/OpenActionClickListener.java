/*
 * Dialog button handler for CheckNotVideoPassActivity that, for any button index, clears the
 * stored cookie and then starts the activity answering the ACTION_START intent action.
 */
package com.example.zxjt108.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.zxjt108.util.AppPrefs;

class OpenActionClickListener implements DialogInterface.OnClickListener {

	final CheckNotVideoPassActivity activity;

	OpenActionClickListener(CheckNotVideoPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int buttonIndex) {
		// 清空Cookie
		AppPrefs.setCookie(activity.getApplicationContext(), "");

		Intent intent = new Intent(
				"com.example.zxjt108.activity.ACTION_START");
		activity.startActivity(intent);

	}
}
