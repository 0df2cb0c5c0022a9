/*
 * Success callback for CustomNativeRequest: it casts the response to ResultMessageInfo and passes
 * the message text to the owner's showTitle only for a non-null response with code "200". Every
 * other response is ignored.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.ResultMessageInfo;

/*********
 * 客户查询成功回调
 **********/
class CustomNativeListener implements Response.Listener {

	final CustomNativeRequest owner;

	CustomNativeListener(CustomNativeRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		handleCustomNativeResult((ResultMessageInfo) response);
	}

	public void handleCustomNativeResult(ResultMessageInfo infor) {
		if (infor != null && "200".equals(infor.geResultMesInfoBean().getResultCode())) {
			if (infor != null) {
				String messageInfo = infor.geResultMesInfoBean().getMessageInfo();
				owner.activity.showTitle(messageInfo);
			}
		}
		else {
			return;
		}
	}

}
