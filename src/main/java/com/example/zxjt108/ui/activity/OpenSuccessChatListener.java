/*
 * Opens the online chat page, whose address is fixed here, through a VIEW intent handled by
 * whatever app can show web addresses.
 */
package com.example.zxjt108.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 聊天按钮点击监听器
 */
class OpenSuccessChatListener implements View.OnClickListener {
	final OpenSuccesssActivity activity;

	OpenSuccessChatListener(OpenSuccesssActivity openSuccesssActivity) {
		this.activity = openSuccesssActivity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		String url = "http://chat.broker.example/JtalkManager/MobileChat.do?companyPk=YOUR_COMPANY_PK&codeKey=1&operid=c012";
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW,uri);
		this.activity.startActivity(it);
		NBSEventTraceEngine.onClickEventExit();
	}
}
