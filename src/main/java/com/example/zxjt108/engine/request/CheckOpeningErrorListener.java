/*
 * Handles a failed opening-result request by hiding the loading indicator on the callback of the
 * OpeningResultRequest passed in; the error itself is never read.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CheckOpeningErrorListener  implements Response.ErrorListener {
	final OpeningResultRequest presenter;

	CheckOpeningErrorListener(OpeningResultRequest presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		presenter.callback.hideLoading();
	}
}
