/*
 * Interprets the login response. On result code "200" it copies the customer's ID number, name,
 * branch name and org id into the SessionState singleton before it notifies the view, so later
 * code that reads SessionState sees this login's values. Any other code goes to showLoginResult
 * together with the whole bean.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.ClientLoginBean;
import com.example.zxjt108.engine.session.SessionState;

class LoginSuccessListener implements Response.Listener<ClientLoginBean> {

	final LoginRequest owner;

	LoginSuccessListener(LoginRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(ClientLoginBean response) {
		handleLogin(response);
	}

	/**
	 * The else belongs to the inner if, so a null bean produces no callback at all.
	 */
	public void handleLogin(ClientLoginBean clientLoginBean) {
		if (clientLoginBean != null)
			if ("200".equals(clientLoginBean.getLoginCustomInfoBean().getResultCode())) {
				String status = clientLoginBean.getLoginCustomInfoBean().getStatus();
				ClientLoginBean.LoginCustomInfoBean.PersonalInfo personalInfo = clientLoginBean.getLoginCustomInfoBean().getPersonalInfo();
				// Without personalInfo the SessionState is left untouched, but
				// showLoginWithMessage still runs with the status.
				if(personalInfo != null){
					String idno = personalInfo.getIdno();
					String custname = personalInfo.getCustname();
					String departname = personalInfo.getDepartname();
					// Concatenating with an empty string turns the org id into text; for example,
					// 37 becomes "37".
					String orgid = personalInfo.getOrgid()+"";
					SessionState.getInstance().setIdNumber(idno);
					SessionState.getInstance().setBranchName(departname);
					SessionState.getInstance().setCustomerName(custname);
					SessionState.getInstance().setOrgId(orgid);
				}
				owner.callback.showLoginWithMessage(clientLoginBean,status);
			} else {
				owner.callback.showLoginResult(clientLoginBean);
			}
	}
}
