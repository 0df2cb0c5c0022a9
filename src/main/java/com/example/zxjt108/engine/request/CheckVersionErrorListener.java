/*
 * On any network error for the version check, hides the loading view of the CheckVersionRequest
 * that created this listener; the error details are ignored.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CheckVersionErrorListener implements Response.ErrorListener {
	final CheckVersionRequest requester;

	CheckVersionErrorListener(CheckVersionRequest requester) {
		this.requester = requester;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		requester.view.hideLoading();
	}
}
