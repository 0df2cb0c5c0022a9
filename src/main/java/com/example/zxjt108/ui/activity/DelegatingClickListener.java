/*
 * Click handler that opens the option dialog of BaseActivity through showOptionDialog, between
 * NBSEventTraceEngine enter and exit calls.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DelegatingClickListener implements View.OnClickListener {
    final BaseActivity activity;

    DelegatingClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the work so the tracer records the whole click.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.showOptionDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
