/*
 * Builds a GET with no parameters for video-witness staff information, passes a token to
 * setCookie, and routes results to the VideoStaffView that the context implements through the two
 * VideoWitness listeners. The request is stored in the inherited request field.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.VideostaffInfoBean;
import com.example.zxjt108.ui.activity.callback.VideoStaffView;
import com.example.zxjt108.util.UrlBuilder;

public class VideoWitnessRequest extends BaseRequest {

	VideoStaffView callback;
	private Response.Listener<VideostaffInfoBean> successListener;
	private Response.ErrorListener errorListener;
	private Context context;
	private String token;

	/**
	 * The cast throws ClassCastException unless the context is a VideoStaffView; both listeners
	 * exist before the GsonRequest takes them.
	 */
	public VideoWitnessRequest(Context context, String token) {
		this.token = token;
		this.callback = (VideoStaffView) context;
		this.context = context;
		this.successListener = new VideoWitnessSuccessListener(this);
		errorListener = new VideoWitnessErrorListener(this);
		requestVideoWitness();
	}

	public void requestVideoWitness() {
		String requestUrl = UrlBuilder.buildUrl(context, "common/getVideoWitness.json", null);
		GsonRequest<VideostaffInfoBean> request = new GsonRequest<>(Request.Method.GET, requestUrl, VideostaffInfoBean.class, successListener, errorListener);
		// The timeout here is 20000 ms, double that of the other requests in this package; with
		// one retry and multiplier 1.0, the retry waits 40000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		request.setCookie(token);
		this.request = request;
	}
}
