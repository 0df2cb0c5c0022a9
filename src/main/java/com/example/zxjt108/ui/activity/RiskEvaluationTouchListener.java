/*
 * Forwards every touch on the attached view to RiskEvaluation.handleTouch.
 */
package com.example.zxjt108.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class RiskEvaluationTouchListener implements View.OnTouchListener {
    final RiskEvaluation evaluation;

    RiskEvaluationTouchListener(RiskEvaluation riskEvaluation) {
        this.evaluation = riskEvaluation;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.evaluation.handleTouch();
        // Returning false leaves the event unconsumed, so the view still handles it as usual.
        return false;
    }
}
