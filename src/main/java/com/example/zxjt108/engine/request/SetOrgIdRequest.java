/*
 * Builds a GET request that sends a phone number and an org id, both carried in the URL query by
 * UrlBuilder, with the session token as the cookie. The request is kept in the inherited request
 * field. The constructor casts the context to DepartmentView and hands the context to
 * SetOrgIdListener for navigation. It builds only after both listeners exist.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.SetOrgid;
import com.example.zxjt108.ui.activity.callback.DepartmentView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class SetOrgIdRequest extends BaseRequest {

	private Context context;
	private String token;
	private String phoneNum;
	private String orgId;
	private Response.Listener<SetOrgid> successListener;
	private Response.ErrorListener errorListener;
	DepartmentView view;

	public SetOrgIdRequest(Context context, String token, String phoneNum, String orgId) {
		this.context = context;
		this.token = token;
		this.phoneNum = phoneNum;
		this.orgId = orgId;
		view = (DepartmentView) context;
		successListener = new SetOrgIdListener(this, context);
		errorListener = new SetOrgIdErrorListener(this);
		sendSetOrgIdRequest();
	}

	public void sendSetOrgIdRequest() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone_number", phoneNum);
		params.put("orgid", orgId);
		String url = UrlBuilder.buildUrl(context, "loginRest/setOrgid.json", params);
		GsonRequest<SetOrgid> setOrgIdRequest = new GsonRequest<SetOrgid>(Request.Method.GET, url, SetOrgid.class, 
				successListener, errorListener);
		// Retry policy: a 10 s first timeout and one retry, which the 1.0 multiplier stretches to
		// 20 s.
		setOrgIdRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		setOrgIdRequest.setCookie(token);
		request = setOrgIdRequest;
	}

}
