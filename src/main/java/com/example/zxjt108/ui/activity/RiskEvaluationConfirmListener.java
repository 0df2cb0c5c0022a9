/*
 * Closes the risk evaluation result dialog and then moves on to the bank binding screen.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.example.zxjt108.util.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RiskEvaluationConfirmListener implements View.OnClickListener {
    final RiskEvaluation evaluation;

    RiskEvaluationConfirmListener(RiskEvaluation riskEvaluation) {
        this.evaluation = riskEvaluation;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // The dialog is dismissed before navigation starts, so it is not left open over the new
        // screen.
        this.evaluation.resultDialog.dismiss();
        ActivityNavigator.startThridBankBind(this.evaluation);
        NBSEventTraceEngine.onClickEventExit();
    }
}
