/*
 * Builds a parameterless GET for a captcha image and routes the parsed GetBitmapCode to the
 * LoginView that the caller's context must implement, or the cast throws ClassCastException.
 * Unlike the token-carrying requests in this package, it calls no setCookie.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.GetBitmapCode;
import com.example.zxjt108.ui.activity.callback.LoginView;
import com.example.zxjt108.util.UrlBuilder;

public class CaptchaImageRequest extends BaseRequest {

	LoginView callback;
	private Response.Listener<GetBitmapCode> captchaListener;
	private Response.ErrorListener errorListener;
	private Context context;

	/**
	 * Both listener fields are assigned before requestCaptcha, because the GsonRequest takes them
	 * at construction.
	 */
	public CaptchaImageRequest(Context context) {
		callback = (LoginView) context;
		this.context = context;
		captchaListener = new CaptchaSuccessListener(this);
		errorListener = new CaptchaErrorListener(this);
		requestCaptcha();

	}

	public void requestCaptcha() {
		// buildUrl receives null parameters, so the path alone selects the endpoint.
		String requestUrl = UrlBuilder.buildUrl(context, "signalRest/getCodeImage.json", null);
		GsonRequest<GetBitmapCode> request = new GsonRequest<>(Request.Method.GET, requestUrl, GetBitmapCode.class, captchaListener, errorListener);
		// The first attempt has a 10000 ms timeout and there is one retry; multiplier 1.0 doubles
		// the retry's timeout to 20000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		this.request = request;
	}
}
