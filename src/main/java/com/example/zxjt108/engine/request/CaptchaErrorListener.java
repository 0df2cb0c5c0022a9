/*
 * Receives failures of the captcha image request and ignores them, so the login view gets no
 * callback when the fetch fails.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CaptchaErrorListener implements Response.ErrorListener {

	final CaptchaImageRequest owner;

	CaptchaErrorListener(CaptchaImageRequest owner) {
		this.owner = owner;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
