/*
 * Reports a rebind event to TalkingData, opens the bank binding screen through ActivityNavigator
 * and closes the dialog this button belongs to.
 */
package com.example.zxjt108.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.example.zxjt108.util.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class RebindClickListener implements View.OnClickListener {
	final OpenSuccesssActivity activity;
	private final Dialog dialog;

	RebindClickListener(OpenSuccesssActivity openSuccesssActivity, Dialog dialog) {
		this.activity = openSuccesssActivity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Talking Data事件上报 开户成功 重新绑定
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("开户成功", "重新绑定");
		TCAgent.onEvent(activity, "开户成功", "重新绑定", params);

		ActivityNavigator.startThridBankBind(this.activity);
		// Closes the dialog passed in at construction rather than an activity field, so it works
		// for whichever dialog created this listener.
		this.dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
