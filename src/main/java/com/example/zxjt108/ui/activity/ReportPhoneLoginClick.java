/*
 * Reports an analytics event through TCAgent on each click in TellRegisterActivity, using a fixed
 * event id and label. NBSEventTraceEngine enter and exit calls bracket the handler for click
 * tracing.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class ReportPhoneLoginClick implements View.OnClickListener {
    final TellRegisterActivity activity;

    ReportPhoneLoginClick(TellRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Map<String, String> pMap = new HashMap<>();
        // The map's single entry repeats the event id as key and the label as value.
        pMap.put("登录", "手机号码");
        TCAgent.onEvent(this.activity, "登录", "手机号码", pMap);
        NBSEventTraceEngine.onClickEventExit();
    }
}
