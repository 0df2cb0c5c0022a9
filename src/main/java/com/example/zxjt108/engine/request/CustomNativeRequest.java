/*
 * Builds a lookup by ID number. The constructor stores the ID number and the token, wires
 * CustomNativeListener and CustomNativeErrorListener, and builds a GsonRequest to
 * common/getCustomNative.json into the inherited request field for RequestSender.addRequest to
 * queue.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.ResultMessageInfo;
import com.example.zxjt108.ui.activity.callback.SelectOptionsView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/******
 * 按证件号查询客户请求
 ************/
public class CustomNativeRequest extends BaseRequest {

	private String idNo;
	private String token;
	SelectOptionsView activity;
	private Context context;

	private Response.Listener<ResultMessageInfo> successListener;
	private Response.ErrorListener errorListener;

	/**
	 * The argument order is (context, idNo, token), with the token last, and the context must
	 * implement SelectOptionsView.
	 */
	public CustomNativeRequest(Context context, String idNo, String token) {
		this.idNo = idNo;
		this.token = token;
		this.activity = (SelectOptionsView) context;
		this.context = context;

		successListener = new CustomNativeListener(this);
		errorListener = new CustomNativeErrorListener(this);

		sendRequest();

	}

	public void sendRequest() {
		Map params = new HashMap<String, String>();
		params.put("idno", idNo);

		String url = UrlBuilder.buildUrl(context, "common/getCustomNative.json",null);

		GsonRequest gsonRequest = new GsonRequest<ResultMessageInfo>(url, params, ResultMessageInfo.class, successListener,
				errorListener);
		// Only the cookie is set here; unlike most sibling requests, no retry policy is given.
		gsonRequest.setCookie(token);

		request = gsonRequest;
	}

}
