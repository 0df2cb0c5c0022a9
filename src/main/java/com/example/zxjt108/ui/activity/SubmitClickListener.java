/*
 * Submits the personal info form of CompletePersonInfoActivity. Rapid repeat clicks are dropped,
 * and name, native place and ID number are validated. Only accepted input reaches saveInfo,
 * together with both password outputs, the cipher key and the phone number.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.example.zxjt108.util.ClickThrottle;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SubmitClickListener implements View.OnClickListener {

	final CompletePersonInfoActivity activity;

	SubmitClickListener(CompletePersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// 防止客户快速点击
		if (ClickThrottle.isRepeatedClick()) {
			// The exit trace must run before this early return so that it pairs with the enter
			// call.
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		String name = activity.nameEdit.getText().toString();
		String nativePlace = activity.nativePlaceEdit.getText().toString();
		String idNo = activity.idNoEdit.getText().toString();
		// 校验返回true时不提交
		if (!activity.validateInput(name, nativePlace, idNo)) {
			activity.tradePassword = activity.surePassEdit.getOutput1();
			activity.password = activity.passEdit.getOutput1();

			activity.saveInfo(activity.sessionId, activity.password,
					activity.tradePassword, activity.cipherKey, "20",
					activity.phoneNum, idNo);

		}
		NBSEventTraceEngine.onClickEventExit();

	}

}
