/*
 * Routes the org-id reply by result code. "200" calls onEmpty and then opens the ID upload screen,
 * and "104" opens the register screen. Any other code shows a fixed title, and a null reply does
 * nothing.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.SetOrgid;
import com.example.zxjt108.util.ActivityNavigator;

class SetOrgIdListener implements Response.Listener<SetOrgid> {
	final SetOrgIdRequest requester;
	/**
	 * The same context the request cast to its view, used here to start screens.
	 */
	private final Context context;

	SetOrgIdListener(SetOrgIdRequest requester, Context context) {
		this.requester = requester;
		this.context = context;
	}

	@Override
	public void onResponse(SetOrgid response) {
		handleSetOrgId(response);
	}

	public void handleSetOrgId(SetOrgid bean) {
		if (bean == null) {
			return;
		}
		if (bean.getOrgIdBean().getResultCode().equals("200")) {
			requester.view.onEmpty();
			ActivityNavigator.startUploadIdno(context);
		} else if (bean.getOrgIdBean().getResultCode().equals("104")) {
			ActivityNavigator.startTellRegister(context);
		} else {
			requester.view.showTitle("请求参数错误");
		}
	}
}
