/*
 * Volley error callback for AccountCheckRequest: on any VolleyError it calls showLoading and then
 * hideLoading on the owner's view, and it does not read the error.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/*******
 * 账户查询错误回调
 *************/
class AccountCheckErrorListener implements Response.ErrorListener {

	final AccountCheckRequest owner;

	AccountCheckErrorListener(AccountCheckRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.activity.showLoading();
		owner.activity.hideLoading();
	}
}
