/*
 * Opens the exit confirmation dialog of ExitConfirmActivity when clicked, between the tracing
 * engine's enter and exit hooks. ExitConfirmActivity.onStart binds it to the home button.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ExitClickListener implements View.OnClickListener {
    final ExitConfirmActivity exitActivity;

    ExitClickListener(ExitConfirmActivity exitConfirmActivity) {
        exitActivity = exitConfirmActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        exitActivity.showExitDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
