/*
 * Builds a GET with no parameters for the video-validation text, passes a token to setCookie, and
 * routes results to the HintView that the context implements. VideoValidationSuccessListener shows
 * the message, and VideoValidationErrorListener dismisses. The request is stored in the inherited
 * request field.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.SingalorDoubleVideoBean;
import com.example.zxjt108.ui.activity.callback.HintView;
import com.example.zxjt108.util.UrlBuilder;

public class VideoValidationRequest extends BaseRequest{

	HintView callback;
	private Response.Listener<SingalorDoubleVideoBean> successListener;
	private Response.ErrorListener errorListener;
	private Context context;
	private String token;

	/**
	 * The cast throws ClassCastException unless the context is a HintView. Both listeners are
	 * created before requestVideoValidation builds the GsonRequest that takes them.
	 */
	public VideoValidationRequest(Context context, String token) {
		this.token = token;
		this.callback = (HintView) context;
		this.context = context;
		this.successListener = new VideoValidationSuccessListener(this);
		errorListener = new VideoValidationErrorListener(this);
		requestVideoValidation();
	}

	public void requestVideoValidation() {
		String requestUrl = UrlBuilder.buildUrl(context, "videoRest/getVideoValidation.json", null);
		GsonRequest<SingalorDoubleVideoBean> request = new GsonRequest<>(Request.Method.GET, requestUrl, SingalorDoubleVideoBean.class, successListener, errorListener);
		// Timeout is 10000 ms with one retry; multiplier 1.0 makes the retry wait 20000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		request.setCookie(token);
		this.request = request;
	}
}
