/*
 * Volley error callback for CheckNotVideoPassActivity that shows a fixed toast asking the user to
 * check the network connection; the error itself is ignored.
 */
package com.example.zxjt108.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NetworkErrorListener implements Response.ErrorListener {

	final CheckNotVideoPassActivity activity;

	NetworkErrorListener(CheckNotVideoPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showToast("请检查网络是否已连接");
	}

}
