/*
 * Handles the quick-login button on TellRegisterActivity. It logs an analytics event, then queues
 * a captcha image request on the activity's requestManager under the activity's tag, so that
 * request is cancelled along with the activity's other requests.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.example.zxjt108.engine.request.CaptchaImageRequest;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.util.NetworkUtil;
import com.example.zxjt108.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class QuickLoginCaptchaClickListener implements View.OnClickListener {
    final TellRegisterActivity activity;

    QuickLoginCaptchaClickListener(TellRegisterActivity tellRegisterActivity) {
        this.activity = tellRegisterActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The raw map repeats the event's label and sublabel as its only key and value.
        Map hashMap = new HashMap();
        hashMap.put("登录", "快捷登录");
        // The event is logged even when offline.
        TCAgent.onEvent(this.activity, "登录", "快捷登录", hashMap);
        // A captcha image is requested only when a network is connected. Offline, any progress
        // dialog is dismissed and a no-network toast is shown instead.
        if (NetworkUtil.isNetworkConnected(this.activity)) {
            CaptchaImageRequest captchaImageRequest = new CaptchaImageRequest(this.activity);
            this.activity.requestManager.addRequest(captchaImageRequest, this.activity.tag);
        } else {
            // progressDialog may never have been created, so it is dismissed only when non-null.
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }
            ToastUtil.showToast(this.activity, this.activity.getString(R.string.No_available_network));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
