/*
 * Reports an analytics event through TCAgent on each click in ThridBankBindActivity, using a fixed
 * event id and label. NBSEventTraceEngine enter and exit calls bracket the handler so the click is
 * also traced.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class ReportBankCardClick implements View.OnClickListener {
    final ThridBankBindActivity activity;

    ReportBankCardClick(ThridBankBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Map<String, String> params = new HashMap<>();
        // The map's single entry repeats the event id as key and the label as value.
        params.put("三方存管银行", "银行卡号");
        TCAgent.onEvent(this.activity, "三方存管银行", "银行卡号", params);
        NBSEventTraceEngine.onClickEventExit();
    }
}
