/*
 * Builds a GET request for the province list, with no parameters, and keeps it in the inherited
 * request field. The session token is set as the cookie. The constructor casts the context to
 * DepartmentView and creates both listeners before building, since the GsonRequest is given those
 * fields.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.GetProvinceList;
import com.example.zxjt108.ui.activity.callback.DepartmentView;
import com.example.zxjt108.util.UrlBuilder;

public class ProvinceListRequest extends BaseRequest {

	private Context context;
	private String token;

	private Response.Listener<GetProvinceList> successListener;
	private Response.ErrorListener errorListener;
	DepartmentView view;

	public ProvinceListRequest(Context context, String token) {
		this.token = token;
		view = (DepartmentView) context;
		this.context = context;
		successListener = new ProvinceListListener(this);
		errorListener = new ProvinceListErrorListener(this);
		sendProvinceListRequest();
	}

	public void sendProvinceListRequest() {
		String url = UrlBuilder.buildUrl(context, "common/getProvinceAreaList.json", null);
		GsonRequest<GetProvinceList> gsonRequest = new GsonRequest<GetProvinceList>(Request.Method.GET, url, GetProvinceList.class,
				successListener, errorListener);
		// Retry policy: a 10 s timeout, then one retry at 20 s, since the multiplier is 1.0.
		gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		gsonRequest.setCookie(token);
		request = gsonRequest;
	}

}
