/*
 * Builds the login request from a phone number, a random code and a signal value, passes the token
 * to setCookie, and routes the parsed ClientLoginBean to the CaptchaLoginView that the context
 * implements. The three values go into a parameter map handed to GsonRequest rather than into the
 * URL. The built request is stored in the inherited request field.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.ClientLoginBean;
import com.example.zxjt108.ui.activity.callback.CaptchaLoginView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends BaseRequest {

	CaptchaLoginView callback;
	private String randomCode;
	private String phone;
	private Response.Listener<ClientLoginBean> successListener;
	private Response.ErrorListener errorListener;
	private String signal;
	private String token;
	private Context context;

	/**
	 * All fields and both listeners are assigned before requestLogin, which reads them. The cast
	 * throws ClassCastException if the context is not a CaptchaLoginView.
	 */
	public LoginRequest(Context context, String phone, String randomCode, String signal, String token) {
		this.phone = phone;
		this.randomCode = randomCode;
		this.context = context;
		this.signal = signal;
		this.token = token;
		callback = (CaptchaLoginView) context;
		successListener = new LoginSuccessListener(this);
		errorListener = new LoginErrorListener(this);
		requestLogin();
	}

	public void requestLogin() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone_num", phone);
		params.put("signal", signal);
		params.put("randomCode", randomCode);
		String requestUrl = UrlBuilder.buildUrl(context, "signalRest/signalLogin.json", null);
		// This GsonRequest constructor takes the map and no method constant, while buildUrl above
		// received null, so the parameters travel only through the map.
		GsonRequest<ClientLoginBean> request = new GsonRequest<>(requestUrl, params, ClientLoginBean.class, successListener, errorListener);
		// Timeout is 10000 ms with one retry; multiplier 1.0 makes the retry wait 20000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		request.setCookie(token);
		this.request = request;

	}

}
