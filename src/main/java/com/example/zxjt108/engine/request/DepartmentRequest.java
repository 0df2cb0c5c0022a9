/*
 * Builds the request for the branches tied to a phone number and keeps it in the inherited request
 * field. The phone number goes into the parameter map as phone_num, and the session token is set
 * as the cookie. The constructor casts the context to DepartmentView, so the context must
 * implement it. Both listeners are created before building because the builder reads those fields.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.GetDepartment;
import com.example.zxjt108.ui.activity.callback.DepartmentView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class DepartmentRequest extends BaseRequest {

	private Context context;
	private String phoneNum;
	private String token;
	private Response.Listener<GetDepartment> successListener;
	private Response.ErrorListener errorListener;
	DepartmentView view;

	public DepartmentRequest(Context context, String phoneNum, String token) {
		this.phoneNum = phoneNum;
		this.context = context;
		this.token = token;
		view = (DepartmentView) context;
		successListener = new DepartmentListener(this);
		errorListener = new DepartmentErrorListener(this);
		sendDepartmentRequest();
	}

	public void sendDepartmentRequest() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone_num", phoneNum);
		String url = UrlBuilder.buildUrl(context, "common/getBindingDepartmentList.json", null);
		GsonRequest<GetDepartment> gsonRequest = new GsonRequest<GetDepartment>(url, params, GetDepartment.class, successListener,
				errorListener);
		// Retry policy: a 10 s first timeout and one retry, which the 1.0 multiplier stretches to
		// 20 s.
		gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		gsonRequest.setCookie(token);
		request = gsonRequest;
	}

}
