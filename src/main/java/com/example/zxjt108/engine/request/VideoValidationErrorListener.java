/*
 * On any failure of the video-validation fetch, calls onDismiss on the owner's HintView and
 * ignores the error object.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoValidationErrorListener implements Response.ErrorListener {

	final VideoValidationRequest owner;

	VideoValidationErrorListener(VideoValidationRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		owner.callback.onDismiss();
	}
}
