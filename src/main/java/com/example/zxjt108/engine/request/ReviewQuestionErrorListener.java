/*
 * Maps any failure of the review-question fetch to onEmpty, so the view handles a network error
 * exactly as it handles an empty or rejected result.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReviewQuestionErrorListener implements Response.ErrorListener {

	final ReviewQuestionRequest owner;

	ReviewQuestionErrorListener(ReviewQuestionRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		owner.callback.onEmpty();
	}
}
