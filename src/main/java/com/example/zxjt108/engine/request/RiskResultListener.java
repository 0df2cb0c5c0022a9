/*
 * Success callback for RiskResultRequest: it reads the LookRiskResult from the parsed
 * RiskResultBean. Code "200" passes it to showLookRiskResult, any other code calls
 * onRequestFailed, and a null LookRiskResult does nothing.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.RiskResultBean;

class RiskResultListener implements Response.Listener {

	final RiskResultRequest owner;

	RiskResultListener(RiskResultRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		handleRiskResult((RiskResultBean) response);
	}

	public void handleRiskResult(RiskResultBean results) {
		RiskResultBean.LookRiskResult result = results.getLookRiskResult();

		if (result != null && !"".equals(result)) {
			if ("200".equals(result.getResultCode())) {// 成功显示测评结果
				owner.activity.showLookRiskResult(result);
			}
			else {
				// 显示错误回调
				owner.activity.onRequestFailed();
			}
		}

	}
}
