/*
 * Success callback for SaveRiskQuestionRequest: a non-null SaveRiskQuestionBean with code "200"
 * goes to showSaveResult, and any other code goes to updateSaveResult, so the view gets the whole
 * bean either way. A null bean does nothing.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.SaveRiskQuestionBean;

class SaveRiskQuestionListener implements Response.Listener {

	final SaveRiskQuestionRequest owner;

	SaveRiskQuestionListener(SaveRiskQuestionRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		handleSaveRiskResult((SaveRiskQuestionBean) response);
	}

	public void handleSaveRiskResult(SaveRiskQuestionBean questionBean) {
		if (questionBean != null) {
			if ("200".equals(questionBean.getSaveRiskQuestion().getResultCode())) {
				owner.activity.showSaveResult(questionBean);
			}
			else {// 保存失败
				owner.activity.updateSaveResult(questionBean);
			}
		}
	}
}
