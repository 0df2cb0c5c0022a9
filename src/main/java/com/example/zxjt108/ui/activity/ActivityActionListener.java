/*
 * Turns a click into the same handling the owning activity uses for its back key, so the button
 * acts like pressing back.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ActivityActionListener implements View.OnClickListener {
    final BaseActivity activity;

    ActivityActionListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler so the tracing agent can time this click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.handleBackKey();
        NBSEventTraceEngine.onClickEventExit();
    }
}
