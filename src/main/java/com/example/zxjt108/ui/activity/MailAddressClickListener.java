/*
 * Records a TalkingData event when the mailing address field of CompletePersonInfoActivity is
 * tapped. The label is also sent as the single pair in the parameter map, and no UI or state
 * changes.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class MailAddressClickListener implements View.OnClickListener {

	final CompletePersonInfoActivity activity;

	MailAddressClickListener(CompletePersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Map<String, String> key_map = new HashMap<String, String>();
		key_map.put("个人信息", "邮寄地址");
		TCAgent.onEvent(activity, "个人信息", "邮寄地址", key_map);
		NBSEventTraceEngine.onClickEventExit();
	}
}
