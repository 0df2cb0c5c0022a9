/*
 * Builds a GET request for the cities of one area and keeps it in the inherited request field,
 * with the session token as the cookie. The area goes into the URL query through UrlBuilder rather
 * than into a parameter map. The constructor casts the context to DepartmentView and creates both
 * listeners before building. That order matters because the GsonRequest receives those fields.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.GetDepartment;
import com.example.zxjt108.ui.activity.callback.DepartmentView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class ProvinceDetailRequest extends BaseRequest {

	private Context context;

	private String area;

	private Response.Listener<GetDepartment> successListener;
	private Response.ErrorListener errorListener;
	private String token;
	DepartmentView view;

	public ProvinceDetailRequest(Context context, String area, String token) {
		this.token = token;
		this.area = area;
		view = (DepartmentView) context;
		this.context = context;
		successListener = new ProvinceDetailListener(this);
		errorListener = new ProvinceDetailErrorListener(this);
		sendProvinceDetailRequest();
	}

	public void sendProvinceDetailRequest() {
		// buildUrl URL-encodes the area, so non-ASCII names reach the server as UTF-8 percent
		// escapes.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("area", area);
		String url = UrlBuilder.buildUrl(context, "common/getProvinceDetailedList.json", params);
		GsonRequest<GetDepartment> gsonRequest = new GsonRequest<GetDepartment>(Request.Method.GET, url, GetDepartment.class,
				successListener, errorListener);
		// Volley retry policy: the first attempt times out after 10 s, then one retry whose
		// timeout grows by the 1.0 multiplier to 20 s.
		gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		gsonRequest.setCookie(token);
		request = gsonRequest;
	}

}
