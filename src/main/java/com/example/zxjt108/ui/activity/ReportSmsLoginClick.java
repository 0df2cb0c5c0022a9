/*
 * Reports an analytics event through TCAgent on each click in TellRegisterActivity, with the
 * shared login event id and its own label. NBSEventTraceEngine enter and exit calls bracket the
 * handler.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class ReportSmsLoginClick implements View.OnClickListener {
    final TellRegisterActivity activity;

    ReportSmsLoginClick(TellRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Map<String, String> pMap = new HashMap<>();
        // The map's single entry repeats the event id as key and the label as value.
        pMap.put("登录", "手机验证码");
        TCAgent.onEvent(this.activity, "登录", "手机验证码", pMap);
        NBSEventTraceEngine.onClickEventExit();
    }
}
