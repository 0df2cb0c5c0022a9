/*
 * Builds a GET for a customer's status keyed by phone number, with the phone number passed to
 * buildUrl as a URL parameter and the token passed to setCookie. StatusCheckSuccessListener turns
 * the result into onError or onEmpty on the SelectView that the context implements.
 * StatusPollRequest queries the same path for a BankCardView. The request is stored in the
 * inherited request field.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.RefreshStatusInfo;
import com.example.zxjt108.ui.activity.callback.SelectView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class StatusCheckRequest extends BaseRequest {

	SelectView callback;
	private String phone;
	private Response.Listener<RefreshStatusInfo> successListener;
	private Response.ErrorListener errorListener;
	private Context context;
	private String token;

	/**
	 * The cast throws ClassCastException unless the context implements SelectView. The success
	 * listener is created before requestStatus builds the request that takes it.
	 */
	public StatusCheckRequest(Context context, String phone, String token) {
		this.callback = (SelectView) context;
		this.phone = phone;
		this.context = context;
		this.token = token;
		this.successListener = new StatusCheckSuccessListener(this);
		requestStatus();
	}

	public void requestStatus() {
		Map<String, Object> params = new HashMap<>();
		params.put("phone_num", phone);
		String requestUrl = UrlBuilder.buildUrl(context, "custom/getCustomStauts.json", params);
		GsonRequest<RefreshStatusInfo> request = new GsonRequest<>(Request.Method.GET, requestUrl, RefreshStatusInfo.class, successListener, errorListener);
		// Timeout is 10000 ms with one retry; multiplier 1.0 makes the retry wait 20000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		request.setCookie(token);
		this.request = request;

	}
}
