package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.ResultMessageInfo;
import com.example.zxjt108.util.ActivityNavigator;

class ResultMessageListener implements Response.Listener<ResultMessageInfo> {
	final SaveReviewRequest presenter;
	private final Context context;

	ResultMessageListener(SaveReviewRequest presenter, Context context) {
		this.presenter = presenter;
		this.context = context;
	}

	@Override
	public void onResponse(ResultMessageInfo message) {
		handleResult(message);
	}

	/**
	 * Only a non-null reply with result code "200" navigates on. Any other reply closes the progress
	 * indicator and reports the failed save, as a network error does.
	 */
	public void handleResult(ResultMessageInfo messageInfo) {
		if (messageInfo == null || !"200".equals(messageInfo.geResultMesInfoBean().getResultCode())) {
			presenter.callback.hideLoading();
			presenter.callback.showLoading();
			return;
		}
		presenter.callback.hideLoading();
		ActivityNavigator.startOpenSuccess(context);
	}
}
