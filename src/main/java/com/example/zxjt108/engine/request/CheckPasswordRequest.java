/*
 * Builds the password-check call. The constructor stores the password pair, a random number, the
 * system type, the phone number, the ID number and the token, wires CheckPasswordListener and
 * CheckPasswordErrorListener, and then builds a GsonRequest whose response is parsed as
 * BindCardResult. The request stays in the inherited field until RequestSender.addRequest queues
 * it.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.BindCardResult;
import com.example.zxjt108.ui.activity.callback.SelectOptionsView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/******
 * 验证开户密码
 ***********/
public class CheckPasswordRequest extends BaseRequest {

	private String token;
	private String password;
	private String confirmPassword;
	private String randomNum;
	private String systemType;
	private String phoneNum;
	private String idNo;
	private Context context;
	SelectOptionsView activity;

	private Response.Listener<BindCardResult> successListener;
	private Response.ErrorListener errorListener;

	public CheckPasswordRequest(Context context, String token, String password, String confirmPassword, String randomNum,
								String systemType, String phoneNum, String idNo) {
		this.token = token;
		this.password = password;
		this.confirmPassword = confirmPassword;
		this.randomNum = randomNum;
		this.systemType = systemType;
		this.phoneNum = phoneNum;
		this.idNo = idNo;
		this.context = context;
		// The context must implement SelectOptionsView, because both listeners call back through
		// this field.
		this.activity = (SelectOptionsView) context;

		// Both listeners must exist before sendRequest, which hands them to the GsonRequest.
		successListener = new CheckPasswordListener(this);
		errorListener = new CheckPasswordErrorListener(this);

		sendRequest();
	}

	public void sendRequest() {

		Map params = new HashMap<String, String>();
		// Parameter keys must match the server's field names exactly; for example, phone_num uses
		// an underscore while confirmPwd is camel case.
		params.put("pwd", password);
		params.put("confirmPwd", confirmPassword);
		params.put("passwordSrandNum", randomNum);
		params.put("systemType", systemType);
		params.put("phone_num", phoneNum);
		params.put("idno", idNo);

		String url = UrlBuilder.buildUrl(context, "common/checkPwd.json", null);

		GsonRequest gsonRequest = new GsonRequest<BindCardResult>(url, params, BindCardResult.class,
				successListener, errorListener);

		gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
		gsonRequest.setCookie(token);
		request = gsonRequest;
	}

}
