/*
 * Builds a GET for the client review questions, passes a token to setCookie, and routes results to
 * the ReviewQuestionView that the context implements. ReviewQuestionSuccessListener passes on the
 * list or reports empty, and ReviewQuestionErrorListener also reports empty. The request is stored
 * in the inherited request field.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.ClientReviewQuestionInfo;
import com.example.zxjt108.ui.activity.callback.ReviewQuestionView;
import com.example.zxjt108.util.UrlBuilder;

public class ReviewQuestionRequest extends BaseRequest {

	ReviewQuestionView callback;
	private Response.Listener<ClientReviewQuestionInfo> successListener;
	private Response.ErrorListener errorListener;
	private Context context;
	private String token;

	/**
	 * The cast throws ClassCastException unless the context is a ReviewQuestionView. The listeners
	 * must exist before requestReviewQuestions, because the GsonRequest takes them at
	 * construction.
	 */
	public ReviewQuestionRequest(Context context, String token) {
		this.callback = (ReviewQuestionView) context;
		this.context = context;
		this.token = token;
		this.successListener = new ReviewQuestionSuccessListener(this);
		errorListener = new ReviewQuestionErrorListener(this);
		requestReviewQuestions();
	}

	public void requestReviewQuestions() {
		// No parameters go into the URL; buildUrl receives null.
		String requestUrl = UrlBuilder.buildUrl(context, "clientReviewRest/getClientReviewQuestion.json", null);
		GsonRequest<ClientReviewQuestionInfo> request = new GsonRequest<>(Request.Method.GET, requestUrl, ClientReviewQuestionInfo.class, successListener, errorListener);
		// Timeout is 10000 ms with one retry; multiplier 1.0 makes the retry wait 20000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		request.setCookie(token);
		this.request = request;
	}
}
