/*
 * Success callback for AccountCheckRequest: it casts the parsed response to ResultMessageInfo and
 * branches on its result code to drive the owner's SelectOptionsView, and for one code it also
 * navigates.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.ResultMessageInfo;
import com.example.zxjt108.util.ActivityNavigator;

/*********
 * 账户查询成功回调
 **********/
class AccountCheckListener implements Response.Listener {

	final AccountCheckRequest owner;
	private final Context context;

	AccountCheckListener(AccountCheckRequest owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onResponse(Object response) {
		handleAccountCheckResult((ResultMessageInfo) response);
	}

	public void handleAccountCheckResult(ResultMessageInfo infor) {

		// Codes are compared as strings. "200" calls onRetry. "101" shows the server message and
		// starts the introduction screen. Any other code only shows the message.
		if ("200".equals(infor.geResultMesInfoBean().getResultCode())) {
			owner.activity.onRetry();
		} else if ("101".equals(infor.geResultMesInfoBean().getResultCode())) {

			if (infor != null) {
				String messageInfo = infor.geResultMesInfoBean().getMessageInfo();
				owner.activity.showSuccess(messageInfo);
				ActivityNavigator.startIntroduction(context);
			}
		} else {
			owner.activity.showSuccess(infor.geResultMesInfoBean().getMessageInfo());
		}

		return;
	}

}
