/*
 * Handles the parsed city list for a chosen province. Result code "103" shows a fixed title
 * message and "200" passes the city list to showCities. Any other code, like a null reply, shows
 * nothing.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.GetDepartment;

import java.util.ArrayList;

class ProvinceDetailListener implements Response.Listener<GetDepartment> {
	final ProvinceDetailRequest requester;

	ProvinceDetailListener(ProvinceDetailRequest requester) {
		this.requester = requester;
	}

	@Override
	public void onResponse(GetDepartment response) {
		 handleProvinceDetail(response);
	}

	public void handleProvinceDetail(GetDepartment bean) {
		if (bean == null) {
			return;
		}
		if (bean.getProvinceOrgBean().getResultCode().equals("103")) {
			String message = "请核对所选择省份";
			requester.view.showTitle(message);
		}
		// This is a separate test rather than an else-if, but the two codes can never both match.
		if (bean.getProvinceOrgBean().getResultCode().equals("200")) {
			ArrayList<GetDepartment.ProvinceOrgBean.ProvinceOrgInfo> detailInfos = bean
					.getProvinceOrgBean().getProvinceOrgInfoList();
			requester.view.showCities(detailInfos);
		}
	}
}
