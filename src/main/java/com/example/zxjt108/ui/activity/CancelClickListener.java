/*
 * Click handler that cancels the password dialog of SetNumActivity, wrapped in NBSEventTraceEngine
 * enter and exit calls so the click is traced.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CancelClickListener implements View.OnClickListener {
    final SetNumActivity activity;

    CancelClickListener(SetNumActivity setNumActivity) {
        this.activity = setNumActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.passwordDialog.cancel();
        NBSEventTraceEngine.onClickEventExit();
    }
}
