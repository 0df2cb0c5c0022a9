/*
 * Records an analytics event through TCAgent each time the bound view is clicked, using a fixed
 * category, a fixed label and a one-entry map, all inside the tracing engine's click hooks. The
 * click does nothing else. CompletePersonInfoActivity only serves as the context for the event.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class HometownClickListener implements View.OnClickListener {
    final CompletePersonInfoActivity activity;

    HometownClickListener(CompletePersonInfoActivity completePersonInfoActivity) {
        activity = completePersonInfoActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Map<String, String> event = new HashMap<String, String>();
        event.put("个人信息", "籍贯");
        TCAgent.onEvent(activity, "个人信息", "籍贯", event);
        NBSEventTraceEngine.onClickEventExit();
    }
}
