/*
 * On a network error while saving the review, calls hideLoading and then showLoading. This is the
 * same pair ResultMessageListener uses for a reply without code "200".
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResultErrorListener implements Response.ErrorListener {
	final SaveReviewRequest presenter;

	ResultErrorListener(SaveReviewRequest presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		presenter.callback.hideLoading();
		presenter.callback.showLoading();
	}
}
