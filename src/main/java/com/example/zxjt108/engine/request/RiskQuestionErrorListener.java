/*
 * On any Volley error for the question list, calls showQuestions with no argument, unlike the
 * success path, which passes the response.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RiskQuestionErrorListener implements Response.ErrorListener {
    final RiskQuestionRequest owner;

    RiskQuestionErrorListener(RiskQuestionRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.activity.showQuestions();
    }
}
