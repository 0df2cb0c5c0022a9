/*
 * Watches the ID number field of CompletePersonInfoActivity. When its text is exactly 18
 * characters, it queues a customer lookup by that number and an account info request, both with
 * the activity's session id and tag.
 */
package com.example.zxjt108.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.zxjt108.engine.request.AccountInfoRequest;
import com.example.zxjt108.engine.request.CustomNativeRequest;

class IdCardTextWatcher implements TextWatcher {

	final CompletePersonInfoActivity activity;

	IdCardTextWatcher(CompletePersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The field is re-read rather than using s. Any edit that leaves 18 characters, such as
		// replacing one digit, queues both requests again, while 17 or 19 queues nothing.
		String idNo = activity.idNoEdit.getText().toString();

		// 身份证号满18位时发起查询
		if (idNo.length() == 18) {
			CustomNativeRequest customTask = new CustomNativeRequest(activity,
					idNo, activity.sessionId);
			activity.taskRunner.addRequest(customTask,activity.tag);

			AccountInfoRequest accountInfoRequest = new AccountInfoRequest(
					activity, activity.sessionId);
			activity.taskRunner.addRequest(accountInfoRequest,activity.tag);

		}
	}
}
