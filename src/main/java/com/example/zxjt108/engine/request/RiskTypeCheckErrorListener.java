package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RiskTypeCheckErrorListener implements Response.ErrorListener {
	final RiskTypeCheckRequest owner;

	RiskTypeCheckErrorListener(RiskTypeCheckRequest owner) {
		this.owner = owner;
	}

	/**
	 * Errors are ignored; the view receives no callback.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {

	}
}
