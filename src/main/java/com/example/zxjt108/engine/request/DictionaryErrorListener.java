/*
 * Volley error callback for DictionaryRequest: on any VolleyError it calls showLoading and then
 * hideLoading on the owner's view.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DictionaryErrorListener implements Response.ErrorListener {

	final DictionaryRequest owner;

	DictionaryErrorListener(DictionaryRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.activity.showLoading();
		owner.activity.hideLoading();
	}
}
