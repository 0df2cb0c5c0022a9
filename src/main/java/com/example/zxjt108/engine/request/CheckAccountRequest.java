/*
 * Builds a call to the same path as AccountCheckRequest, with the same idtype and idno params,
 * token cookie and retry policy, but it wires CheckAccountListener and CheckAccountErrorListener,
 * so only the response handling differs. The constructor builds the GsonRequest into the inherited
 * request field, and it is sent only once RequestSender.addRequest queues it.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.ResultMessageInfo;
import com.example.zxjt108.ui.activity.callback.SelectOptionsView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/********
 * 验证申请开户
 *********/
public class CheckAccountRequest extends BaseRequest {

	private Context context;
	private String idType;
	private String idNo;
	private String token;
	SelectOptionsView activity;

	private Response.Listener<ResultMessageInfo> successListener;
	private Response.ErrorListener errorListener;

	public CheckAccountRequest(Context context, String token, String idType, String idNo) {
		this.context = context;
		this.idType = idType;
		this.idNo = idNo;
		this.token = token;
		// This throws ClassCastException unless the context implements SelectOptionsView, and both
		// listeners reach the view through this field.
		this.activity = (SelectOptionsView) context;

		successListener = new CheckAccountListener(this, context);
		errorListener = new CheckAccountErrorListener(this);

		sendRequest();
	}

	public void sendRequest() {
		Map params = new HashMap<String, String>();
		params.put("idtype", idType);
		params.put("idno", idNo);

		String url = UrlBuilder.buildUrl(context, "common/getCheckAccount.json", null);

		GsonRequest gsonRequest = new GsonRequest<ResultMessageInfo>(url, params, ResultMessageInfo.class,
				successListener, errorListener);
		gsonRequest.setCookie(token);
		// The first timeout is 10 s with one retry; the 1.0 backoff multiplier makes the retry
		// wait 20 s.
		gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
		request = gsonRequest;
	}

}
