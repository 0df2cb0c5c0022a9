/*
 * Submits a review result string for an ID number, passes a token to setCookie, and sends the
 * parsed ResultMessageInfo to ResultMessageListener, which also receives the context. Failures go
 * to ResultErrorListener. The view is the ReviewQuestionView that the context must implement. The
 * request is stored in the inherited request field.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.ResultMessageInfo;
import com.example.zxjt108.ui.activity.callback.ReviewQuestionView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class SaveReviewRequest extends BaseRequest {

	ReviewQuestionView callback;
	private Context context;
	private String idno;
	private String result;
	private String token;
	private Response.Listener<ResultMessageInfo> successListener;
	private Response.ErrorListener errorListener;

	/**
	 * Every field is set before requestSaveReview reads idno, result and token, and the listeners
	 * exist before the GsonRequest takes them.
	 */
	public SaveReviewRequest(Context context, String token,
	                         String idno, String result) {
		this.context = context;
		this.callback = (ReviewQuestionView) context;
		this.token = token;
		this.idno = idno;
		this.result = result;
		this.successListener = new ResultMessageListener(this, context);
		errorListener = new ResultErrorListener(this);
		requestSaveReview();
	}

	public void requestSaveReview() {
		// The ID number and result travel in the map given to GsonRequest; buildUrl below receives
		// null, so the URL carries neither.
		Map<String, Object> params = new HashMap<>();
		params.put("idno", idno);
		params.put("result", result);
		String requestUrl = UrlBuilder.buildUrl(context, "clientReviewRest/saveClientReviewQuestionResult.json", null);
		GsonRequest<ResultMessageInfo> request = new GsonRequest<>(requestUrl, params, ResultMessageInfo.class, successListener, errorListener);
		// Timeout is 10000 ms with one retry; multiplier 1.0 makes the retry wait 20000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		request.setCookie(token);
		this.request = request;
	}
}
