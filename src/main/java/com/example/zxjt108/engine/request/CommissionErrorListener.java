/*
 * On any Volley failure of the commission request, calls showLoading on the owner's activity
 * field; the error object is not read.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommissionErrorListener implements Response.ErrorListener {

	final CommissionRequest owner;

	CommissionErrorListener(CommissionRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		owner.activity.showLoading();
	}
}
