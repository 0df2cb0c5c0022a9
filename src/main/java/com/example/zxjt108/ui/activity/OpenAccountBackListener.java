/*
 * Click handler for the back button on the pending-review screen: it logs an analytics event,
 * shows the progress dialog and calls submitVerify on the screen.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class OpenAccountBackListener implements View.OnClickListener {
    final openAccountVerify verify;

    OpenAccountBackListener(openAccountVerify verify) {
        this.verify = verify;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Map map = new HashMap();
        map.put("待审核", "返回");
        TCAgent.onEvent(this.verify, "待审核", "返回", map);
        // The dialog is shown only while the activity is not finishing, because a dialog cannot
        // attach to a closing window; submitVerify runs either way.
        if (!this.verify.isFinishing()) {
            this.verify.progressDialog.show();
        }

        this.verify.submitVerify();
        NBSEventTraceEngine.onClickEventExit();
    }
}
