/*
 * Success callback for SaveCustomInfoRequest: it casts the response to ResultMessageInfo and, by
 * result code, moves on to risk evaluation, sends the user to the register screen, or shows the
 * server message. Every path that returns normally ends with hideLoading, even for a null
 * response.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.ResultMessageInfo;
import com.example.zxjt108.util.ActivityNavigator;

/*********
 * 开户信息成功回调
 **********/
class SaveCustomInfoListener implements Response.Listener {

	final SaveCustomInfoRequest owner;
	private final Context context;

	SaveCustomInfoListener(SaveCustomInfoRequest owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onResponse(Object response) {
		handleSaveCustomInfoResult((ResultMessageInfo) response);
	}

	/**
	 * 保存用户信息
	 * @param info
	 */
	public void handleSaveCustomInfoResult(ResultMessageInfo info) {
		if (info != null) {
			if (info.geResultMesInfoBean().getResultCode().equals("200")) {
				// 提交成功
				owner.activity.onEmpty();
				owner.activity.hideLoading();
				ActivityNavigator.startRiskEvaluation(context);
			}
			// 提交失败判断是否重新登陆
			else if (info.geResultMesInfoBean().getResultCode().equals("104")) {
				ActivityNavigator.startTellRegister(context);
				owner.activity.showSuccess(info.geResultMesInfoBean().getMessageInfo());
			}
			else {
				owner.activity.showSuccess(info.geResultMesInfoBean().getMessageInfo());
				owner.activity.hideLoading();
			}
		}
		owner.activity.hideLoading();
	}

}
