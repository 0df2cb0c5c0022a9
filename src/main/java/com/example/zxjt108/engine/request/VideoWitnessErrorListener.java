/*
 * Maps any failure of the video-witness fetch to onEmpty on the owner's VideoStaffView, discarding
 * the error object.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoWitnessErrorListener implements Response.ErrorListener {

	final VideoWitnessRequest owner;

	VideoWitnessErrorListener(VideoWitnessRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		owner.callback.onEmpty();
	}
}
