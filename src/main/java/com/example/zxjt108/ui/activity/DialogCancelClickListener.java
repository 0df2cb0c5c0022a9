/*
 * Click handler that cancels the CommonDialog it was built with. The call sits between
 * NBSEventTraceEngine enter and exit calls so the click is traced.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.example.zxjt108.util.CommonDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DialogCancelClickListener implements View.OnClickListener {
    /**
     * The dialog closed on each click.
     */
    private final CommonDialog dialog;
    final UploadIdnoActivity activity;

    DialogCancelClickListener(UploadIdnoActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.dialog.cancel();
        NBSEventTraceEngine.onClickEventExit();
    }
}
