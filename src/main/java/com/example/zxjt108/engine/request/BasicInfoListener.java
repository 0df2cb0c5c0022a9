/*
 * Success callback for BasicInfoRequest: it passes the parsed BasicInfo to the owner's
 * showBasicInfo only when the response is non-null and its result code is "200"; otherwise nothing
 * happens.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.BasicInfo;

/*********
 * 验证客户信息成功回调
 **********/
class BasicInfoListener implements Response.Listener {

	final BasicInfoRequest owner;

	BasicInfoListener(BasicInfoRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		handleBasicInfo((BasicInfo) response);
	}

	public void handleBasicInfo(BasicInfo infor) {
		if (infor == null || !infor.geBasicInfoBean().getResultCode().equals("200")) {
			return;
		}

		owner.activity.showBasicInfo(infor);
	}
}
