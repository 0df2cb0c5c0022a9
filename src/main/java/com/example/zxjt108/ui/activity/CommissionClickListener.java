/*
 * Forwards a click to CommissionActivity.requestOrgId, wrapped in the NetworkBench enter and exit
 * trace calls that bracket the click handlers here.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CommissionClickListener implements View.OnClickListener {

	final CommissionActivity activity;

	CommissionClickListener(CommissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.requestOrgId();
		NBSEventTraceEngine.onClickEventExit();
	}
}
