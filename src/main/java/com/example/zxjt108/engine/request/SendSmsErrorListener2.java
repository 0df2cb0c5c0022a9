package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SendSmsErrorListener2 implements Response.ErrorListener {

	final SendSmsRequest2 owner;

	SendSmsErrorListener2(SendSmsRequest2 owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Loading is shown and then hidden at once, so it ends hidden after a failure.
		owner.callback.showLoading();
		owner.callback.hideLoading();
	}
}
