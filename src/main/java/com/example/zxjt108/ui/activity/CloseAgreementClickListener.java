/*
 * Closes JiaoHangXieYiActivity through ActivityNavigator when the bound view is clicked. The
 * finish call sits between the tracing engine's click enter and exit hooks, so the traced click
 * covers it.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.example.zxjt108.util.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CloseAgreementClickListener implements View.OnClickListener {
    final JiaoHangXieYiActivity activity;

    CloseAgreementClickListener(JiaoHangXieYiActivity jiaoHangXieYiActivity) {
        activity = jiaoHangXieYiActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ActivityNavigator.finishActivity(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
