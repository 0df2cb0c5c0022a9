/*
 * Receives failures of the login request and does nothing with them, so the CaptchaLoginView gets
 * no callback on a network error.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {

	final LoginRequest owner;

	LoginErrorListener(LoginRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
