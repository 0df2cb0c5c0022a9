/*
 * Builds the risk-result query for one ID number. The constructor wires RiskResultListener and
 * RiskResultErrorListener to the context's RiskCheckCallback and builds a GsonRequest to
 * riskRest/getResults.json, parsed as RiskResultBean. It is sent only after
 * RequestSender.addRequest queues it.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.RiskResultBean;
import com.example.zxjt108.ui.activity.callback.RiskCheckCallback;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**********
 * 风险测试请求
 **************/
public class RiskResultRequest extends BaseRequest {

	private String idNo;
	RiskCheckCallback activity;
	private Context context;
	private String token;

	private Response.Listener<RiskResultBean> successListener;
	private Response.ErrorListener errorListener;

	public RiskResultRequest(Context context, String idNo, String token) {
		this.idNo = idNo;
		// This throws ClassCastException unless the context implements RiskCheckCallback, which
		// both listeners use through this field.
		this.activity = (RiskCheckCallback) context;
		this.token = token;
		this.context = context;

		successListener = new RiskResultListener(this);
		errorListener = new RiskResultErrorListener(this);

		sendRequest();
	}

	public void sendRequest() {
		Map params = new HashMap<String, String>();
		params.put("idno", idNo);

		String url = UrlBuilder.buildUrl(context, "riskRest/getResults.json", null);

		GsonRequest gsonRequest = new GsonRequest<RiskResultBean>(url, params, RiskResultBean.class, successListener,
				errorListener);

		gsonRequest.setCookie(token);
		// The first timeout is 10 s with one retry, and the retry waits 20 s under the 1.0 backoff
		// multiplier.
		gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));

		request = gsonRequest;
	}

}
