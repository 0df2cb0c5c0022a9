/*
 * Passes the returnStr of a commission response to the owner's activity through showSelected. This
 * happens only when the response is non-null and the result code of its common bean is "200";
 * otherwise nothing happens.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.ShowCommissionBean;

class CommissionResponseListener implements Response.Listener<ShowCommissionBean> {

	final CommissionRequest owner;

	CommissionResponseListener(CommissionRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(ShowCommissionBean response) {
		handleCommission(response);
	}

	public void handleCommission(ShowCommissionBean showCommission) {
		// Because the constant comes first in the equals call, a null result code simply fails the
		// check.
		if (showCommission != null)
			if ("200".equals(showCommission.getCommonBean().getResultCode()))
				owner.activity.showSelected(showCommission.getCommonBean().getreturnStr());

	}
}
