/*
 * Forwards a parsed bank-card response to the owner's view through showBankCard only when its
 * result code equals "200". A null response or any other code produces no callback, so in those
 * cases the view hears nothing at all.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.GetBankCardInfo;

class BankCardSuccessListener implements Response.Listener<GetBankCardInfo> {

	final BankCardRequest owner;

	BankCardSuccessListener(BankCardRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(GetBankCardInfo response) {
		handleBankCards(response);
	}

	public void handleBankCards(GetBankCardInfo response) {
		if (response != null) {
			if (response.getBankInfoBean().getResultCode().equals("200"))
				owner.callback.showBankCard(response);
		}
	}
}
