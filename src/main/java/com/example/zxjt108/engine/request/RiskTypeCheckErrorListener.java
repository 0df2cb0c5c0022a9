package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RiskTypeCheckErrorListener implements Response.ErrorListener {
	final RiskTypeCheckRequest owner;

	RiskTypeCheckErrorListener(RiskTypeCheckRequest owner) {
		this.owner = owner;
	}

	/**
	 * Hides the loading indicator; the view reports the failure.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		owner.activity.hideLoading();
	}
}
