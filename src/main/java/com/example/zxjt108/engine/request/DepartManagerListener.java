/*
 * Success callback for AccountInfoRequest: from a "200" BasicInfo it reads the person's
 * departmanager text and sends it to showEmployeeCode or showMiddlemanCode on the owner's view.
 * Nothing is shown for a null response, another code, missing person info, or null or empty text.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.BasicInfo;

/********
 * 营业部回调
 ***********/
class DepartManagerListener implements Response.Listener {

	final AccountInfoRequest owner;

	DepartManagerListener(AccountInfoRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		routeDepartManager((BasicInfo) response);
	}

	public void routeDepartManager(BasicInfo infor) {
		if (null == infor || !infor.geBasicInfoBean().getResultCode().equals("200")) {
			return;
		}

		BasicInfo.PersonInfo personInfo = infor.geBasicInfoBean().getPersonInfoDetail();
		if (null == personInfo) {
			return;
		}
		String depart = personInfo.getDepartmanager();
		if (depart != null && !depart.isEmpty()) {
			// Three characters or fewer cannot hold the "csc" prefix plus any value, so the raw
			// text goes to showMiddlemanCode.
			if(depart.length() > 3) {
				String key = depart.substring(0, 3).toLowerCase();
				if(key.equals("csc")) {
					// A value that starts with "csc" in any case is lowercased and split on "csc":
					// for example "CSC123" gives ["", "123"], and the leading empty string is
					// kept.
					String[] departInfor = depart.toLowerCase().split("csc");
					owner.activity.showEmployeeCode(departInfor);
				}
				else {
					owner.activity.showMiddlemanCode(depart);
				}
			}
			else {
				owner.activity.showMiddlemanCode(depart);
			}


		}
	}

}
