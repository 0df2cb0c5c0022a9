/*
 * Reports any network failure of the province-detail request to the department view through
 * onRequestFailed; the error is not inspected.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProvinceDetailErrorListener implements Response.ErrorListener {
	final ProvinceDetailRequest requester;

	ProvinceDetailErrorListener(ProvinceDetailRequest requester) {
		this.requester = requester;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		requester.view.onRequestFailed();
	}
}
