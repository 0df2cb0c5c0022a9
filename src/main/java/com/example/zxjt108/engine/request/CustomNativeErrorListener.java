/*
 * Volley error callback for CustomNativeRequest: on any VolleyError it calls showLoading and then
 * hideLoading on the owner's view.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CustomNativeErrorListener implements Response.ErrorListener {

	final CustomNativeRequest owner;

	CustomNativeErrorListener(CustomNativeRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.activity.showLoading();
		owner.activity.hideLoading();
	}
}
