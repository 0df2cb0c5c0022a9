/*
 * Builds the account-check call. The constructor stores the ID type, the ID number and the session
 * token, wires an AccountCheckListener and an AccountCheckErrorListener, and then builds a
 * GsonRequest into the inherited request field. Nothing is sent here: the built request goes out
 * only after RequestSender.addRequest queues it.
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
 * 账户查询请求
 *********/
public class AccountCheckRequest extends BaseRequest {

	private Context context;
	private String idType;
	private String idNo;
	private String token;
	SelectOptionsView activity;

	private Response.Listener<ResultMessageInfo> successListener;
	private Response.ErrorListener errorListener;

	public AccountCheckRequest(Context context, String token, String idType, String idNo) {
		this.context = context;
		this.idType = idType;
		this.idNo = idNo;
		this.token = token;
		// The context must implement SelectOptionsView, or this cast throws ClassCastException.
		this.activity = (SelectOptionsView) context;

		// Both listeners are created before sendRequest because the GsonRequest takes them when it
		// is built.
		successListener = new AccountCheckListener(this, context);
		errorListener = new AccountCheckErrorListener(this);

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
		// The first timeout is 10 s with one retry; with the 1.0 backoff multiplier Volley adds
		// the full timeout again, so the retry waits 20 s.
		gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
		request = gsonRequest;
	}

}
