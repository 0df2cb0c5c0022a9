/*
 * Records a download event with TalkingData, then opens the address held in the csc_web string
 * resource with a VIEW intent.
 */
package com.example.zxjt108.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.zxjt108.fast.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载按钮点击监听器
 */
class OpenSuccessDownloadListener implements View.OnClickListener {
	final OpenSuccesssActivity activity;

	OpenSuccessDownloadListener(OpenSuccesssActivity openSuccesssActivity) {
		this.activity = openSuccesssActivity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		// Talking Data事件上报 开户成功 下载
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("开户成功", "下载");
		// The event is sent before the intent, so it is recorded even if the launch below fails.
		TCAgent.onEvent(this.activity, "开户成功", "下载", params);

		// The target can be changed through the csc_web resource alone, without editing this
		// class.
		Uri issUri = Uri.parse(this.activity.getString(R.string.csc_web));
		Intent intent = new Intent(Intent.ACTION_VIEW, issUri);
		this.activity.startActivity(intent);
		NBSEventTraceEngine.onClickEventExit();
	}
}
