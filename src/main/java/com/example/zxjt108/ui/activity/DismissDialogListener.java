/*
 * Dismisses OpenSuccesssActivity's risk result dialog on click, so riskResultDialog must exist
 * before this listener can fire.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * dialog dismiss监听器
 */
class DismissDialogListener implements View.OnClickListener {
	final OpenSuccesssActivity activity;

	DismissDialogListener(OpenSuccesssActivity openSuccesssActivity) {
		this.activity = openSuccesssActivity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		this.activity.riskResultDialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
