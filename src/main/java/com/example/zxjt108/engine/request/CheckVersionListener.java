package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.VersionAppBean;

class CheckVersionListener implements Response.Listener<VersionAppBean> {
	final CheckVersionRequest requester;

	CheckVersionListener(CheckVersionRequest requester) {
		this.requester = requester;
	}

	@Override
	public void onResponse(VersionAppBean response) {
		handleVersionBean(response);
	}

	/**
	 * Dispatch needs result code "200", the exact success message text and a non-null entity.
	 * State "1" goes to showMessage and any other state to showError, both with the URL. Non-200
	 * codes call hideLoading.
	 */
	public void handleVersionBean(VersionAppBean bean) {
		if (bean == null) {
			return;
		}

		if (bean.geResultMesInfoBean().getResultCode().equals("200")) {
			String message = bean.geResultMesInfoBean().getMessageInfo();
			if (message.equals("成功")) {
				if (bean.geResultMesInfoBean().getAppVersion() != null) {
					requester.downloadUrl = bean.geResultMesInfoBean().getAppVersion().getDownloadUrl();
					String state = bean.geResultMesInfoBean().getAppVersion().getState();
					if (state.equals("1")) {
						requester.view.showMessage(requester.downloadUrl);
					} else {
						requester.view.showError(requester.downloadUrl);
					}
				}
			}
		} else {
			requester.view.hideLoading();
		}
	}
}
