/*
 * Click handler that records a TCAgent analytics event with category 快捷登陆 and label 快捷码. It does
 * nothing else.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class QuickLoginCodeListener implements View.OnClickListener {
    final SetNumActivity activity;

    QuickLoginCodeListener(SetNumActivity setNumActivity) {
        this.activity = setNumActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The map repeats the same category and label as its one key and value, and is sent as the
        // event parameters.
        Map hashMap = new HashMap();
        hashMap.put("快捷登陆", "快捷码");
        TCAgent.onEvent(this.activity, "快捷登陆", "快捷码", hashMap);
        NBSEventTraceEngine.onClickEventExit();
    }
}
