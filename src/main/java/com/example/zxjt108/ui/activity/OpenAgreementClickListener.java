/*
 * Opens JiaoHangXieYiActivity for one agreement document when its link is clicked, passing the
 * stored path and name as the "path" and "name" extras. NBSEventTraceEngine enter and exit calls
 * bracket the click.
 */
package com.example.zxjt108.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OpenAgreementClickListener implements View.OnClickListener {
    /**
     * Name and path are fixed at construction, so each agreement link needs its own listener
     * instance.
     */
    private final String agreementName;
    private final String agreementPath;
    final ThridBankBindActivity activity;

    OpenAgreementClickListener(ThridBankBindActivity activity, String agreementPath, String agreementName) {
        this.activity = activity;
        this.agreementPath = agreementPath;
        this.agreementName = agreementName;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(this.activity, JiaoHangXieYiActivity.class);
        intent.putExtra("path", this.agreementPath);
        intent.putExtra("name", this.agreementName);
        this.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
