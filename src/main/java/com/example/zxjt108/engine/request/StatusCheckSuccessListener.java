/*
 * Reads the status and the typeBank flag from a status response. Status "110" with typeBank "y"
 * calls onError on the SelectView, and "1252" or "1255" with typeBank "y" calls onEmpty. Any other
 * combination, and a null response, produces no callback.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.RefreshStatusInfo;

class StatusCheckSuccessListener implements Response.Listener<RefreshStatusInfo> {

	final StatusCheckRequest owner;

	StatusCheckSuccessListener(StatusCheckRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(RefreshStatusInfo response) {
		handleStatus(response);
	}

	public void handleStatus(RefreshStatusInfo response) {
		if (response != null) {
			// Concatenating with "" lets the status be compared as text; for example, 110 becomes
			// "110".
			String status = response.getCustomInfoBean().getRefreshCustomInfo().getStatus() + "";
			if ("110".equals(status))
				if ("y".equals(response.getCustomInfoBean().getTypeBank())) {
					owner.callback.onError();
				}
			// This is a separate if rather than an else, but one status value can match only one
			// of the two tests.
			if ("1252".equals(status) || "1255".equals(status))
				if ("y".equals(response.getCustomInfoBean().getTypeBank())) {
					owner.callback.onEmpty();
				}
		}
	}
}
