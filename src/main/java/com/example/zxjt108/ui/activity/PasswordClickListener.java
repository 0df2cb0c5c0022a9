/*
 * Records a TalkingData event when the password field of CompletePersonInfoActivity is tapped. The
 * label is also sent as the single pair in the parameter map, and no UI or state changes.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class PasswordClickListener implements View.OnClickListener {

	final CompletePersonInfoActivity activity;

	PasswordClickListener(CompletePersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Map<String, String> key_map1 = new HashMap<String, String>();
		key_map1.put("个人信息", "密码");
		TCAgent.onEvent(activity, "个人信息", "密码", key_map1);
		NBSEventTraceEngine.onClickEventExit();
	}
}
