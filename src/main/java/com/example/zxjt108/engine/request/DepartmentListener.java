/*
 * Receives the parsed branch list for a phone number and forwards it to the DepartmentView held by
 * DepartmentRequest; a null reply is dropped.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.GetDepartment;

import java.util.ArrayList;

class DepartmentListener implements Response.Listener<GetDepartment> {
	final DepartmentRequest requester;

	DepartmentListener(DepartmentRequest requester) {
		this.requester = requester;
	}

	@Override
	public void onResponse(GetDepartment response) {
		handleDepartment(response);
	}

	/**
	 * Code "103" hides loading and shows nothing. Every other code shows loading and passes the
	 * list of branches.
	 */
	public void handleDepartment(GetDepartment bean) {
		if (bean == null) {
			return;
		}
		// The constant comes first in equals, so a null result code takes the else branch instead
		// of throwing.
		if ("103".equals(bean.getProvinceOrgBean().getResultCode())) {
			requester.view.hideLoading();
		} else {
			requester.view.showLoading();
			// The list is passed on exactly as returned, null or empty included.
			ArrayList<GetDepartment.ProvinceOrgBean.ProvinceOrgInfo> branches = bean
					.getProvinceOrgBean().getProvinceOrgInfoList();
			requester.view.showProvinces(branches);
		}
	}
}
