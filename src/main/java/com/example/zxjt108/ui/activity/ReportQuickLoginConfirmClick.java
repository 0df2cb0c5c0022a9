/*
 * Click listener for TellRegisterActivity's confirm-quick-login-code button. It keeps the activity
 * only as the context for the analytics call and leaves the activity's state untouched.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class ReportQuickLoginConfirmClick implements View.OnClickListener {
    final TellRegisterActivity activity;

    ReportQuickLoginConfirmClick(TellRegisterActivity tellRegisterActivity) {
        this.activity = tellRegisterActivity;
    }

    /**
     * Only records the confirm-quick-login-code analytics event. No request is sent from this
     * click.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The map follows the same shape as the quick-login event: the label as key and the
        // sublabel as value.
        Map hashMap = new HashMap();
        hashMap.put("登录", "确认快捷登录码");
        TCAgent.onEvent(this.activity, "登录", "确认快捷登录码", hashMap);
        NBSEventTraceEngine.onClickEventExit();
    }
}
