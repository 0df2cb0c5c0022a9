/*
 * Builds the request that fetches opening results for a phone number, passes a token to setCookie,
 * and delivers results to the RiskCheckCallback that the context implements, through
 * CheckOpeningListener and CheckOpeningErrorListener. The phone number goes into a parameter map
 * given to GsonRequest, while buildUrl receives null. The request is stored in the inherited
 * request field.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.CheckOpeningResult;
import com.example.zxjt108.ui.activity.callback.RiskCheckCallback;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class OpeningResultRequest extends BaseRequest {

	RiskCheckCallback callback;
	private String phone;
	private String token;
	private Context context;
	private Response.Listener<CheckOpeningResult> successListener;
	private Response.ErrorListener errorListener;

	/**
	 * The cast throws ClassCastException unless the context implements RiskCheckCallback. Both
	 * listeners exist before requestOpeningResult builds the GsonRequest that takes them.
	 */
	public OpeningResultRequest(Context context, String phone, String token) {
		this.callback = (RiskCheckCallback) context;
		this.phone = phone;
		this.token = token;
		this.context = context;
		this.successListener = new CheckOpeningListener(this);
		errorListener = new CheckOpeningErrorListener(this);
		requestOpeningResult();
	}

	public void requestOpeningResult() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone_num", phone);
		String requestUrl = UrlBuilder.buildUrl(context, "common/getOpeningResults.json", null);
		GsonRequest<CheckOpeningResult> request = new GsonRequest<>(requestUrl, params, CheckOpeningResult.class, successListener, errorListener);
		request.setCookie(token);
		// Timeout is 10000 ms with one retry; multiplier 1.0 makes the retry wait 20000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		this.request = request;

	}

}
