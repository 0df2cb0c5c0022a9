/*
 * Applies the same status rules as StatusCheckSuccessListener but drives a BankCardView. Status
 * "110" with typeBank "y" calls showVideoReady, and "1252" or "1255" with typeBank "y" calls
 * showOpenSuccess. Everything else, including a null response, produces no callback.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.RefreshStatusInfo;

class StatusPollSuccessListener implements Response.Listener<RefreshStatusInfo> {

	final StatusPollRequest owner;

	StatusPollSuccessListener(StatusPollRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(RefreshStatusInfo response) {
		handleStatus(response);
	}

	public void handleStatus(RefreshStatusInfo response) {
		if (response != null) {
			// The empty-string concatenation turns the status into text; for example, 1252 becomes
			// "1252".
			String status = response.getCustomInfoBean().getRefreshCustomInfo().getStatus() + "";
			if ("110".equals(status))
				if ("y".equals(response.getCustomInfoBean().getTypeBank())) {
					owner.callback.showVideoReady();
				}
			// This is independent of the "110" test above, but one status can satisfy only one of
			// the two.
			if ("1252".equals(status) || "1255".equals(status))
				if ("y".equals(response.getCustomInfoBean().getTypeBank())) {
					owner.callback.showOpenSuccess();
				}
		}
	}
}
