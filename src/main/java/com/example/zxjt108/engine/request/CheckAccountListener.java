/*
 * Success callback for CheckAccountRequest: it casts the response to ResultMessageInfo and reacts
 * only to result codes other than "200".
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.ResultMessageInfo;
import com.example.zxjt108.util.ActivityNavigator;

/*********
 * 申请开户成功回调
 **********/
class CheckAccountListener implements Response.Listener {

	final CheckAccountRequest owner;
	private final Context context;

	CheckAccountListener(CheckAccountRequest owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onResponse(Object response) {
		handleCheckAccountResult((ResultMessageInfo) response);
	}

	public void handleCheckAccountResult(ResultMessageInfo infor) {
		// A null response or code "200" does nothing. Any other code shows the server message and
		// then starts the introduction screen, so "101" and "500", for example, are handled the
		// same way.
		if (infor == null || "200".equals(infor.geResultMesInfoBean().getResultCode())) {
			// do nothing
		} else {
			if (infor != null) {
				String messageInfo = infor.geResultMesInfoBean().getMessageInfo();
				owner.activity.showSuccess(messageInfo);
				ActivityNavigator.startIntroduction(context);
			}
		}
	}
}
