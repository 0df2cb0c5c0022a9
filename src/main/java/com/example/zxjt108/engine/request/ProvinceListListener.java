/*
 * Converts the parsed province list into an array of display names for the DepartmentView's
 * options; a null reply is dropped.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.GetProvinceList;

import java.util.ArrayList;

class ProvinceListListener implements Response.Listener<GetProvinceList> {
	final ProvinceListRequest requester;

	ProvinceListListener(ProvinceListRequest requester) {
		this.requester = requester;
	}

	@Override
	public void onResponse(GetProvinceList response) {
		handleProvinceList(response);
	}

	public void handleProvinceList(GetProvinceList bean) {
		if (bean == null) {
			return;
		}
		ArrayList<GetProvinceList.ProviceItem> provinceItems = bean.getProvinceAreaBean().getProvinceArea().getProvinceInfoList();
		// The array is sized to the list and filled in list order, e.g. items valued "A" and "B"
		// give {"A", "B"}; an empty list yields an empty array.
		String[] provinceNames = new String[provinceItems.size()];
		int count = 0;
		for (GetProvinceList.ProviceItem provinceItem : provinceItems) {
			provinceNames[count] = provinceItem.getValue();
			count++;
		}
		requester.view.showOptions(provinceNames);
	}

}
