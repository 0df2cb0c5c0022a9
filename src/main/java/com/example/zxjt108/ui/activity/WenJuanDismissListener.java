/*
 * Click handler that closes the questionnaire screen's tip dialog, wrapped in the tracing engine's
 * enter and exit calls so the click is recorded.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WenJuanDismissListener implements View.OnClickListener {
    final WenJuanHuiFanActivity activity;

    WenJuanDismissListener(WenJuanHuiFanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.tipDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
