/*
 * Builds the dictionary lookup for one option type. The constructor stores the type and the token,
 * wires DictionaryListener and DictionaryErrorListener, and then builds a GET GsonRequest parsed
 * as GetSelectInfo into the inherited request field. Unlike most sibling requests, the parameters
 * are handed to UrlBuilder and not to the request.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.GetSelectInfo;
import com.example.zxjt108.ui.activity.callback.SelectOptionsView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/******
 * 得到申请开户选项请求
 ***********/
public class DictionaryRequest extends BaseRequest {

	private String token;
	private String type;
	SelectOptionsView activity;
	private Context context;

	private Response.Listener<GetSelectInfo> successListener;
	private Response.ErrorListener errorListener;

	/**
	 * The argument order is (context, type, token), unlike the account requests, which take token
	 * before their data.
	 */
	public DictionaryRequest(Context context, String type, String token) {
		this.token = token;
		this.type = type;
		this.activity = (SelectOptionsView) context;
		this.context = context;

		successListener = new DictionaryListener(this);
		errorListener = new DictionaryErrorListener(this);

		sendRequest();

	}

	public void sendRequest() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("language", "");

		// The params map goes to UrlBuilder together with the path, because the GET constructor
		// used below takes no parameter map.
		String url = UrlBuilder.buildUrl(context, "common/getCommonDictionary.json", params);

		GsonRequest gsonRequest = new GsonRequest<GetSelectInfo>(Request.Method.GET, url, GetSelectInfo.class, successListener,
				errorListener);

		// The first timeout is 10 s with one retry, which waits 20 s under the 1.0 backoff
		// multiplier.
		gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
		gsonRequest.setCookie(token);

		request = gsonRequest;
	}

}
