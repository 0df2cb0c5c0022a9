package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.CheckVersionBean;

class CheckVersionListener implements Response.Listener<CheckVersionBean> {
	final CheckVersionRequest requester;

	CheckVersionListener(CheckVersionRequest requester) {
		this.requester = requester;
	}

	@Override
	public void onResponse(CheckVersionBean response) {
		handleVersionBean(response);
	}

	/**
	 * Dispatch needs result code "200", the exact success message text and a non-null entity.
	 * State "1" goes to showMessage and any other state to showError, both with the URL. Non-200
	 * codes call showLoading.
	 */
	public void handleVersionBean(CheckVersionBean bean) {
		if (bean == null) {
			return;
		}

		if (bean.getMobileTerminalBean().getResultCode().equals("200")) {
			String message = bean.getMobileTerminalBean().getMessageInfo();
			if (message.equals("成功")) {
				if (bean.getMobileTerminalBean().getMobileTerminalEntity() != null) {
					requester.downloadUrl = bean.getMobileTerminalBean().getMobileTerminalEntity().getDownloadUrl();
					String state = bean.getMobileTerminalBean().getMobileTerminalEntity().getState();
					if (state.equals("1")) {
						requester.view.showMessage(requester.downloadUrl);
					} else {
						requester.view.showError(requester.downloadUrl);
					}
				}
			}
		} else {
			requester.view.showLoading();
		}
	}
}
