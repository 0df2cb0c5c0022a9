/*
 * Success callback for CheckPasswordRequest: it casts the response to BindCardResult and reports
 * the password check to the owner's SelectOptionsView.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.BindCardResult;

/*********
 * 密码成功回调
 **********/
class CheckPasswordListener implements Response.Listener {

	final CheckPasswordRequest owner;

	CheckPasswordListener(CheckPasswordRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		handleCheckPasswordResult((BindCardResult) response);
	}

	/**
	 * 密码验证
	 * @param info
	 */
	public void handleCheckPasswordResult(BindCardResult info) {
		if (info != null) {
			// Code "200" calls onRequestFailed and nothing else. Any other code shows the server
			// message and hides loading. A null result does nothing.
			if (info.geResultMesInfoBean().getResultCode().equals("200")) {
				// 验证成功
				owner.activity.onRequestFailed();
			}
			else {
				String messageInfo = info.geResultMesInfoBean().getMessageInfo();
				// 验证失败
				owner.activity.showSuccess(messageInfo);
				owner.activity.hideLoading();
			}
		}

		return;
	}

}
