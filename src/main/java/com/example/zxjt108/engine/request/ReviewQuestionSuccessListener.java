/*
 * Delivers the question list to the ReviewQuestionView when the result code is "200". A null
 * response or any other code calls onEmpty instead, the same callback the error listener uses.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.ClientReviewQuestionInfo;

import java.util.List;

class ReviewQuestionSuccessListener implements Response.Listener<ClientReviewQuestionInfo> {

	final ReviewQuestionRequest owner;

	ReviewQuestionSuccessListener(ReviewQuestionRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(ClientReviewQuestionInfo response) {
		handleReviewQuestions(response);
	}

	public void handleReviewQuestions(ClientReviewQuestionInfo response) {
		if (null != response) {
			if ("200".equals(response.getClientReviewQuestion().getResultCode())) {
				// The list is passed on as returned; no check here for a null or empty list.
				List<ClientReviewQuestionInfo.ClientReviewQuestionBean.ClientReviewQuestionEntity> questions = response.getClientReviewQuestion().getClientReviewQuestionEntity();
				owner.callback.showReviewQuestions(questions);
			} else
				owner.callback.onEmpty();
		} else
			owner.callback.onEmpty();
	}
}
