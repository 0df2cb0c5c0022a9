/*
 * Volley error callback for SaveRiskQuestionRequest: it only hides the loading indicator on the
 * owner's RiskQuestionView.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SaveRiskQuestionErrorListener implements Response.ErrorListener {

	final SaveRiskQuestionRequest owner;

	SaveRiskQuestionErrorListener(SaveRiskQuestionRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.activity.hideLoading();
	}
}
