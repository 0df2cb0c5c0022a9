/*
 * Volley success listener that copies the message text and the shortest and longest times into the
 * activity held by its CheckNotVideoListener owner, but only when the result code is "200". Other
 * codes change nothing.
 */
package com.example.zxjt108.ui.activity;

import android.util.Log;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.ResultVideoMessage;

class VideoResultListener implements Response.Listener<ResultVideoMessage> {

	final CheckNotVideoListener owner;

	VideoResultListener(CheckNotVideoListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(ResultVideoMessage response) {
		handleResult(response);
	}

	public void handleResult(ResultVideoMessage response) {
		if (response != null) {
			// The result code must be non-null here, because equals is called on it directly.
			if ((response.geResultMesInfoBean().getResultCode()).equals("200")) {
				owner.activity.text = response.geResultMesInfoBean().getMessage();
				owner.activity.shortestTime = response.geResultMesInfoBean().getShortesttime();
				owner.activity.longestTime = response.geResultMesInfoBean().getLongtime();
			}
		} else
			Log.d("ddd", "ddd");
	}

}
