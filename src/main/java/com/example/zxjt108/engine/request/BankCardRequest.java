/*
 * Builds a GET request for bank-card information for one ID number, puts the ID number into the
 * URL parameters, and passes the token to setCookie. The Activity given as context receives the
 * outcome through BankCardSuccessListener and BankCardErrorListener, which both read the
 * package-visible callback field. The constructor builds the request at once and stores it in the
 * inherited request field.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.GetBankCardInfo;
import com.example.zxjt108.ui.activity.callback.BankCardView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class BankCardRequest extends BaseRequest {

	BankCardView callback;
	private String idno;
	private Response.Listener<GetBankCardInfo> successListener;
	private Response.ErrorListener errorListener;
	private Context context;
	private String token;

	/**
	 * The context must implement BankCardView, or the cast throws ClassCastException. The
	 * listeners are created before requestBankCards runs because the GsonRequest takes them when
	 * it is built; in the reverse order it would receive nulls.
	 */
	public BankCardRequest(Context context, String idno, String token) {
		this.token = token;
		this.callback = (BankCardView) context;
		this.idno = idno;
		this.context = context;
		this.successListener = new BankCardSuccessListener(this);
		errorListener = new BankCardErrorListener(this);
		requestBankCards();
	}

	public void requestBankCards() {
		Map<String, Object> params = new HashMap<>();
		params.put("idno", idno);
		String requestUrl = UrlBuilder.buildUrl(context, "bankRest/getBanksInfo.json", params);
		GsonRequest<GetBankCardInfo> request = new GsonRequest<>(Request.Method.GET, requestUrl, GetBankCardInfo.class, successListener, errorListener);
		// Volley waits 10000 ms on the first attempt and allows one retry; with multiplier 1.0 the
		// timeout grows by itself, so the retry waits 20000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		request.setCookie(token);
		this.request = request;

	}
}
