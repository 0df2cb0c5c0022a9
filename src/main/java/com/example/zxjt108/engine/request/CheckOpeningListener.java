package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.CheckOpeningResult;

class CheckOpeningListener implements Response.Listener<CheckOpeningResult> {
	final OpeningResultRequest presenter;

	CheckOpeningListener(OpeningResultRequest presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(CheckOpeningResult result) {
		handleOpeningResult(result);
	}

	/**
	 * A null reply goes to showOpeningResult with null. Code "200" passes the inner bean, and other
	 * codes pass the whole result. A null inner bean reports nothing.
	 */
	public void handleOpeningResult(CheckOpeningResult result) {
		if (result != null) {
			CheckOpeningResult.ResultBean openingResultBean = result.getOpeningResultsBean();
			if (openingResultBean == null || ("".equals(openingResultBean))) {
				return;
			}
			if ("200".equals(openingResultBean.getResultCode())) {
				presenter.callback.showCheckResult(openingResultBean);
			} else {
				presenter.callback.updateOpeningResult(result);
			}
		} else {
			presenter.callback.showOpeningResult(result);
		}
	}
}
