/*
 * Click handler that closes SignAgreemenContentActivity by calling finish, wrapped in
 * NBSEventTraceEngine enter and exit calls so the click is traced.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FinishClickListener implements View.OnClickListener {
    final SignAgreemenContentActivity activity;

    FinishClickListener(SignAgreemenContentActivity signAgreemenContentActivity) {
        this.activity = signAgreemenContentActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
