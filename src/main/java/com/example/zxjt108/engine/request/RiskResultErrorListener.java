package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RiskResultErrorListener implements Response.ErrorListener {

	final RiskResultRequest owner;

	RiskResultErrorListener(RiskResultRequest owner) {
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
