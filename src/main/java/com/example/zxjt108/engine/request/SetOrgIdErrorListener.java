/*
 * Reports any network failure of the org-id request to the department view through
 * onRequestFailed; the error is not inspected.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SetOrgIdErrorListener implements Response.ErrorListener {
	final SetOrgIdRequest requester;

	SetOrgIdErrorListener(SetOrgIdRequest requester) {
		this.requester = requester;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		requester.view.onRequestFailed();
	}
}
