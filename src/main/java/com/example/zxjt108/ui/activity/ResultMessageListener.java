/*
 * Handles the image-status reply in the upload chain and picks the next step. Code "200" asks
 * CustomApi for the customer refresh status with the same phone and cookie, passing a
 * RefreshStatusListener and an UploadFailListener. Code "104" sends message 11 to the activity's
 * uiHandler, and any other code, or a null response, sends message 12.
 */
package com.example.zxjt108.ui.activity;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.ResultMessageInfo;
import com.example.zxjt108.util.CustomApi;

class ResultMessageListener implements Response.Listener<ResultMessageInfo> {
    /**
     * Phone and cookie are carried forward unchanged to the refresh-status call.
     */
    private final String cookie;
    private final String phone;
    final SaveImageResultHandler outer;

    ResultMessageListener(SaveImageResultHandler outer, String phone, String cookie) {
        this.outer = outer;
        this.phone = phone;
        this.cookie = cookie;
    }

    @Override
    public void onResponse(ResultMessageInfo response) {
        handleResultMessage(response);
    }

    public void handleResultMessage(ResultMessageInfo response) {
        if (response != null) {
            if (response.geResultMesInfoBean().getResultCode().equals("200")) {
                CustomApi.fetchRefreshStatus(this.outer.outer.activity, this.phone, this.cookie, new RefreshStatusListener(this), new UploadFailListener(this));
            } else if ("104".equals(response.geResultMesInfoBean().getResultCode())) {
                this.outer.outer.activity.uiHandler.obtainMessage(11).sendToTarget();
            } else {
                this.outer.outer.activity.uiHandler.obtainMessage(12).sendToTarget();
            }
        } else {
            this.outer.outer.activity.uiHandler.obtainMessage(12).sendToTarget();
        }
    }
}
