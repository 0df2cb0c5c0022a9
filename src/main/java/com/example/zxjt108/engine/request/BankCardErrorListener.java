/*
 * Turns any Volley failure of the bank-card lookup into a call to onRequestFailed on the owning
 * request's view, discarding the error object itself.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BankCardErrorListener implements Response.ErrorListener {

	final BankCardRequest owner;

	BankCardErrorListener(BankCardRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		owner.callback.onRequestFailed();
	}
}
