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
	protected BindCardResult parseResponse(String s, boolean flag)
			throws Throwable {
		return parseBody(s, flag);
	}

	protected BindCardResult parseBody(String s, boolean flag)
			throws Throwable {
		return null;
	}

	@Override
	public void onSuccess(int i, Header[] aheader, String s, BindCardResult bindCardResult) {
		onSuccessResult(i, aheader, s, bindCardResult);
	}

	@Override
	public void onFailure(int i, Header[] aheader, Throwable throwable, String s, BindCardResult bindCardResult) {
		onFailureResult(i, aheader, throwable, s, bindCardResult);
	}

	public void onFailureResult(int i, Header[] aheader, Throwable throwable, String s, BindCardResult bindCardResult) {
		ToastUtil.showToast(activity,
				activity.getResources().getString(R.string.toast_request_fail));
		activity.progressDialog.dismiss();
	}

	public void onSuccessResult(int i, Header[] aheader, String s, BindCardResult bindCardResult) {
		BindCardResult bindResult = NBSGsonInstrumentation.fromJson(activity.gson, s, BindCardResult.class);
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

		if (!activity.isFinishing())
			activity.progressDialog.dismiss();
	}
}
