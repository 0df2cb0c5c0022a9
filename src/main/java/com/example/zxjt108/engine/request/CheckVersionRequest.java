/*
 * Builds a version-check request from a version code and app type and keeps it in the inherited
 * request field. The constructor casts the context to SimpleMessageView, wires a
 * CheckVersionListener and CheckVersionErrorListener to this object, then builds the request at
 * once. Those listeners later write downloadUrl and call view back through the package-visible
 * fields. Unlike the other requests here, it sets no cookie.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.VersionAppBean;
import com.example.zxjt108.ui.activity.callback.SimpleMessageView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class CheckVersionRequest extends BaseRequest {

	private Context context;
	private String versionCode;
	private String appType;
	private Response.Listener<VersionAppBean> successListener;
	private Response.ErrorListener errorListener;
	SimpleMessageView view;
	String downloadUrl;

	public CheckVersionRequest(Context context, String versionCode, String appType) {
		this.versionCode = versionCode;
		this.appType = appType;
		view = (SimpleMessageView) context;
		this.context = context;
		successListener = new CheckVersionListener(this);
		errorListener = new CheckVersionErrorListener(this);
		sendCheckVersionRequest();
	}

	public void sendCheckVersionRequest() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("versionCode", versionCode);
		params.put("appType", appType);
		String url = UrlBuilder.buildUrl(context, "common/getVersionAppCheck.json", null);
		GsonRequest<VersionAppBean> gsonRequest = new GsonRequest<VersionAppBean>(url, params, VersionAppBean.class, successListener,
				errorListener);
		// Volley retry policy: the first attempt times out after 10 s, then one retry whose
		// timeout the 1.0 multiplier raises to 20 s.
		gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		request = gsonRequest;
	}

}
