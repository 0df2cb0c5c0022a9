/*
 * Handles the HTTP response of a card-binding request for CommissionActivity. A body whose result
 * code is "200" queues a status check request with the activity's phone and cookie. Any other code
 * shows the server's message, and a transport failure shows a generic failure toast. Both paths
 * end by dismissing the activity's progress dialog.
 */
package com.example.zxjt108.ui.activity;

import com.example.zxjt108.engine.beaninfor.BindCardResult;
import com.example.zxjt108.engine.request.StatusCheckRequest;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.util.ToastUtil;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import org.apache.http.Header;

class CommissionResponseHandler extends BaseJsonHttpResponseHandler<BindCardResult> {

	final CommissionActivity activity;

	CommissionResponseHandler(CommissionActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BindCardResult parseResponse(String rawJsonData, boolean isFailure)
			throws Throwable {
		// Whatever parseBody returns becomes the typed argument of onSuccess; the version here
		// returns null.
		return parseBody(rawJsonData, isFailure);
	}

	protected BindCardResult parseBody(String rawJsonData, boolean isFailure)
			throws Throwable {
		return null;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonData, BindCardResult bindCardResult) {
		onSuccessResult(statusCode, headers, rawJsonData, bindCardResult);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BindCardResult bindCardResult) {
		onFailureResult(statusCode, headers, throwable, rawJsonData, bindCardResult);
	}

	public void onFailureResult(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BindCardResult bindCardResult) {
		ToastUtil.showToast(activity,
				activity.getResources().getString(R.string.toast_request_fail));
		activity.progressDialog.dismiss();
	}

	public void onSuccessResult(int statusCode, Header[] headers, String rawJsonData, BindCardResult bindCardResult) {
		// The body is parsed again from rawJsonData with the activity's Gson, so the typed
		// argument is not relied on.
		BindCardResult bindResult = NBSGsonInstrumentation.fromJson(activity.gson, rawJsonData, BindCardResult.class);
		// A body that parses to null skips both branches, but the dialog is still dismissed below.
		if (bindResult != null) {
			String code = bindResult.geResultMesInfoBean().getResultCode();
			if ("200".equals(code)) {
				StatusCheckRequest statusRequest = new StatusCheckRequest(
						activity, activity.phone, activity.cookie);
				activity.requestManager.addRequest(statusRequest, activity.tag);
			} else {
				ToastUtil.showToast(activity, bindResult.geResultMesInfoBean()
						.getMessageInfo());
			}
		}

		// Only this path checks isFinishing before dismissing; the failure path dismisses
		// unconditionally.
		if (!activity.isFinishing())
			activity.progressDialog.dismiss();
	}
}
