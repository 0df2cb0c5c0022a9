package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.ClientLoginBean;
import com.example.zxjt108.ui.activity.callback.LoginView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends every login field as a POST form body; the URL carries no query. The request is built and
 * stored at construction, and the context must implement LoginView.
 */
public class ClientLoginRequest extends BaseRequest {

	private Context context;
	private String phoneNum;
	private String checkCode;
	private String departmentManager;
	private String signal;
	private String confirmSignal;
	private Response.Listener<ClientLoginBean> successListener;
	private Response.ErrorListener errorListener;
	private String token;
	LoginView view;

	public ClientLoginRequest(Context context, String phoneNum, String checkCode, String departmentManager, String signal, String confirmSignal,
			String token) {
		this.phoneNum = phoneNum;
		this.checkCode = checkCode;
		this.departmentManager = departmentManager;
		this.signal = signal;
		this.confirmSignal = confirmSignal;
		this.token = token;
		view = (LoginView) context;
		this.context = context;
		// The phone number goes to the listener because the success path stores it as the session
		// phone.
		successListener = new ClientLoginListener(this, phoneNum);
		errorListener = new ClientLoginErrorListener(this);
		sendClientLoginRequest();
	}

	public void sendClientLoginRequest() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone_number", phoneNum);
		params.put("checkCode", checkCode);
		params.put("departmanager", departmentManager);
		params.put("signal", signal);
		params.put("confirm_signal", confirmSignal);
		
		String url = UrlBuilder.buildUrl(context, "loginRest/clientLogin.json", null);
		GsonRequest<ClientLoginBean> gsonRequest = new GsonRequest<ClientLoginBean>(url, params, ClientLoginBean.class,
				successListener, errorListener);
		// The first attempt gets 10 s and one retry gets 20 s, so a failed login can take about 30
		// s to report.
		gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		gsonRequest.setCookie(token);
		request = gsonRequest;
	}

}
