/*
 * Closes the environment dialog without saving anything; this is the first listener the password
 * check puts on the dialog button.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackdoorCloseListener implements View.OnClickListener {
    final BackdoorPasswordListener outer;

    BackdoorCloseListener(BackdoorPasswordListener backdoorPasswordListener) {
        this.outer = backdoorPasswordListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reaches SetNumActivity through the password listener's outer field, so backdoorDialog
        // must already be set, as it is before this listener is attached.
        this.outer.outer.backdoorDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
