/*
 * Builds the call that sends one content string. The constructor stores the content and the token,
 * wires SaveCustomInfoListener and SaveCustomInfoErrorListener, and builds a GsonRequest to
 * custom/saveCustominfo.json into the inherited request field for RequestSender.addRequest to
 * queue.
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

/**********
 * 保存开户信息
 **********/
public class SaveCustomInfoRequest extends BaseRequest {

	private String content;
	private String token;
	private Context context;
	SelectOptionsView activity;

	private Response.Listener<ResultMessageInfo> successListener;
	private Response.ErrorListener errorListener;

	public SaveCustomInfoRequest(Context context, String token, String content) {
		this.content = content;
		this.token = token;
		this.context = context;
		// The context must implement SelectOptionsView, or this cast throws ClassCastException.
		this.activity = (SelectOptionsView) context;

		successListener = new SaveCustomInfoListener(this, context);
		errorListener = new SaveCustomInfoErrorListener(this);

		sendRequest();
	}

	public void sendRequest() {
		Map params = new HashMap<String, String>();
		params.put("content", content);

		String url = UrlBuilder.buildUrl(context, "custom/saveCustominfo.json",null);

		GsonRequest gsonRequest = new GsonRequest<ResultMessageInfo>(url, params, ResultMessageInfo.class,
				successListener, errorListener);
		gsonRequest.setCookie(token);
		// The first timeout is 20 s, longer than the 10 s of the sibling requests, with one retry
		// that waits 40 s under the 1.0 multiplier.
		gsonRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));

		request = gsonRequest;

	}

}
