/*
 * Builds a query keyed by one org ID. The constructor wires CommissionResponseListener and
 * CommissionErrorListener to the context's SelectView and builds a GsonRequest to
 * common/getCuacctGrp.json, parsed as ShowCommissionBean. It must then be queued through
 * RequestSender.addRequest.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.ShowCommissionBean;
import com.example.zxjt108.ui.activity.callback.SelectView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/********
 * 查询佣金请求
 ************/
public class CommissionRequest extends BaseRequest {

	SelectView activity;
	private Context context;
	private String orgId;

	private Response.Listener<ShowCommissionBean> successListener;
	private Response.ErrorListener errorListener;

	public CommissionRequest(Context context, String orgId) {
		// The context must implement SelectView, unlike the account requests, which cast to
		// SelectOptionsView; a wrong context throws ClassCastException.
		this.activity = (SelectView) context;
		this.orgId = orgId;
		this.context = context;
		successListener = new CommissionResponseListener(this);
		errorListener = new CommissionErrorListener(this);

		sendRequest();
	}

	public void sendRequest() {
		Map params = new HashMap<String, String>();
		params.put("orgid", orgId);

		String url = UrlBuilder.buildUrl(context, "common/getCuacctGrp.json", null);

		// No cookie and no retry policy are set here, unlike the other requests.
		GsonRequest gsonRequest = new GsonRequest<ShowCommissionBean>(url, params, ShowCommissionBean.class,
				successListener, errorListener);

		request = gsonRequest;

	}
}
