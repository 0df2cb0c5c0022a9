/*
 * Builds a risk result request from the activity's idNumber and sessionCookie and queues it on the
 * activity's shared request sender; this listener does not handle the reply.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.example.zxjt108.engine.request.RiskResultRequest;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OpenSuccessStartListener implements View.OnClickListener {
	final OpenSuccesssActivity activity;

	OpenSuccessStartListener(OpenSuccesssActivity openSuccesssActivity){
		this.activity = openSuccesssActivity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		// 1 构建请求体
		RiskResultRequest request = new RiskResultRequest(this.activity,
				this.activity.idNumber, this.activity.sessionCookie);
		// 2 发起网络请求
		this.activity.requestSender.addRequest(request, "OpenSuccesssActivity");
		NBSEventTraceEngine.onClickEventExit();
	}
}
