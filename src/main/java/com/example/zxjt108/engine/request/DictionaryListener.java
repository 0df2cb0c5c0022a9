/*
 * Success callback for DictionaryRequest: it casts the response to GetSelectInfo. On code "200" it
 * passes the parsed entry list to showOptions; on any other code it shows the server message
 * through showWarning; a null response does nothing.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.GetSelectInfo;

import java.util.ArrayList;

/********
 * 字典选项成功回调
 *************/
class DictionaryListener implements Response.Listener {

	final DictionaryRequest owner;

	DictionaryListener(DictionaryRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		handleDictionaryResult((GetSelectInfo) response);
	}

	public void handleDictionaryResult(GetSelectInfo info) {
		if (info != null) {
			if (info.getCommonInfoBean().getResultCode().equals("200")) {
				ArrayList<GetSelectInfo.InfoList> entryList = info.getCommonInfoBean().getParamInfo()
						.getEntryList();
				owner.activity.showOptions(entryList);
			}
			else {
				String message = info.getCommonInfoBean().getMessageInfo();
				owner.activity.showWarning(message);

			}
		}

	}

}
