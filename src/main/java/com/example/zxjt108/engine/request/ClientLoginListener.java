/*
 * Turns a parsed login reply into session state and a view callback. Result code "200" stores the
 * submitted phone number in the SessionState singleton, and the personal details too when present.
 * It then passes the bean and its status to showLoginWithMessage. Any other code passes the bean
 * to showLoginResult, and a null reply does nothing.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.ClientLoginBean;
import com.example.zxjt108.engine.session.SessionState;

class ClientLoginListener implements Response.Listener<ClientLoginBean> {
	final ClientLoginRequest requester;
	/**
	 * Phone number the login was sent with, not one read from the reply.
	 */
	private final String phoneNum;

	ClientLoginListener(ClientLoginRequest requester, String phoneNum) {
		this.requester = requester;
		this.phoneNum = phoneNum;
	}

	@Override
	public void onResponse(ClientLoginBean response) {
		handleClientLogin(response);
	}

	public void handleClientLogin(ClientLoginBean bean) {
		if (bean == null) {
			return;
		}
		if (bean.getLoginCustomInfoBean().getResultCode().equals("200")) {// 登陆成功
			// The session phone is set from the submitted phone number before personal info is read,
			// so it is set even when personalInfo is null.
			SessionState.getInstance().setPhone(phoneNum);
			String status = bean.getLoginCustomInfoBean().getStatus();
			ClientLoginBean.LoginCustomInfoBean.PersonalInfo personalInfo = bean.getLoginCustomInfoBean().getPersonalInfo();
			if (personalInfo != null) {
				String idNumber = personalInfo.getIdno();
				String customerName = personalInfo.getCustname();
				String branchName = personalInfo.getDepartname();
				// Concatenation with an empty string turns the org id into text whatever its type,
				// e.g. 1024 becomes "1024".
				String orgId = personalInfo.getOrgid() + "";
				SessionState.getInstance().setIdNumber(idNumber);
				SessionState.getInstance().setBranchName(branchName);
				SessionState.getInstance().setCustomerName(customerName);
				SessionState.getInstance().setOrgId(orgId);
			}
			requester.view.showLoginWithMessage(bean, status);
		} else {// 登陆错误
			requester.view.showLoginResult(bean);
		}

	}
}
