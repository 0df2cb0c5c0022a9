package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/*******
 * 验证客户错误回调
 *************/
class CheckInfoErrorListener implements Response.ErrorListener {

	final BasicInfoRequest owner;

	CheckInfoErrorListener(BasicInfoRequest owner) {
		this.owner = owner;
	}

	/**
	 * Error callback for BasicInfoRequest; it reports through onDismiss and does not toggle
	 * loading.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		owner.activity.onDismiss();
	}
}
