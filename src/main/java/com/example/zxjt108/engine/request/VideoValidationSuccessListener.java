/*
 * Shows the video-validation text from a response whose result code is "200" through the
 * HintView's showMessage. Null responses and other codes produce no callback; failures, by
 * contrast, reach onDismiss through the error listener.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.SingalorDoubleVideoBean;

class VideoValidationSuccessListener implements Response.Listener<SingalorDoubleVideoBean> {

	final VideoValidationRequest owner;

	VideoValidationSuccessListener(VideoValidationRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(SingalorDoubleVideoBean response) {
		handleVideoValidation(response);
	}

	public void handleVideoValidation(SingalorDoubleVideoBean response) {
		if (null != response) {
			if (response.getVideoValidationBean().getResultCode().equals("200")) {
				String message = response.getVideoValidationBean().getVideoValidation();
				owner.callback.showMessage(message);
			}
		}
	}
}
