/*
 * Reports any network failure of the login request to the login view through onRequestFailed,
 * ignoring the error details.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ClientLoginErrorListener implements Response.ErrorListener {
	final ClientLoginRequest requester;

	ClientLoginErrorListener(ClientLoginRequest requester) {
		this.requester = requester;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		requester.view.onRequestFailed();
	}
}
