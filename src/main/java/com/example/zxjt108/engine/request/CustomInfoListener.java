/*
 * Passes a customer-info response to the view's showBasicInfo only when the result code is exactly
 * "200"; any other code or a null response is ignored.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.BasicInfo;

class CustomInfoListener implements Response.Listener {
    final CustomInfoRequest owner;

    CustomInfoListener(CustomInfoRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        handleInfo((BasicInfo) response);
    }

    public void handleInfo(BasicInfo info) {
        if (info != null && info.geBasicInfoBean().getResultCode().equals("200")) {
            owner.activity.showBasicInfo(info);
        }
    }
}
