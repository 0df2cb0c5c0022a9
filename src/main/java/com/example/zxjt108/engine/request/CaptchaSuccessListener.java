/*
 * Hands every parsed captcha response to the owner's LoginView via showCaptcha without checking
 * for null or a result code, so the view must cope with both cases.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.GetBitmapCode;

class CaptchaSuccessListener implements Response.Listener<GetBitmapCode> {

	final CaptchaImageRequest owner;

	CaptchaSuccessListener(CaptchaImageRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(GetBitmapCode response) {
		handleCaptcha(response);
	}

	public void handleCaptcha(GetBitmapCode getBitmapCode) {
		owner.callback.showCaptcha(getBitmapCode);
	}
}
