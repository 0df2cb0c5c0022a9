/*
 * Builds the call that saves a results string for one ID number. The constructor wires
 * SaveRiskQuestionListener and SaveRiskQuestionErrorListener to the context's RiskQuestionView and
 * builds a GsonRequest to riskRest/saveResults.json, parsed as SaveRiskQuestionBean. The request
 * waits in the inherited field until RequestSender.addRequest queues it.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.SaveRiskQuestionBean;
import com.example.zxjt108.ui.activity.callback.RiskQuestionView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/*******
 * 保存风险问题请求
 **************/
public class SaveRiskQuestionRequest extends BaseRequest {

	private String token;
	private String idNo;
	private String results;
	private Context context;
	RiskQuestionView activity;

	private Response.Listener<SaveRiskQuestionBean> successListener;
	private Response.ErrorListener errorListener;

	/**
	 * Unlike the other requests, token comes first and context last; context must implement
	 * RiskQuestionView.
	 */
	public SaveRiskQuestionRequest(String token, String idNo, String results, Context context) {
		this.token = token;
		this.idNo = idNo;
		this.results = results;
		this.activity = (RiskQuestionView) context;
		this.context = context;

		successListener = new SaveRiskQuestionListener(this);
		errorListener = new SaveRiskQuestionErrorListener(this);

		sendRequest();
	}

	public void sendRequest() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("idno", idNo);
		params.put("results", results);

		// idno and results go to UrlBuilder together with the path, and the GsonRequest gets a
		// null parameter map, so nothing is passed to it as request parameters.
		String url = UrlBuilder.buildUrl(context, "riskRest/saveResults.json", params);

		GsonRequest gsonRequest = new GsonRequest<SaveRiskQuestionBean>(url, null, SaveRiskQuestionBean.class,
				successListener, errorListener);

		gsonRequest.setCookie(token);
		// The first timeout is 10 s with one retry, which waits 20 s under the 1.0 backoff
		// multiplier.
		gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));

		request = gsonRequest;
	}
}
