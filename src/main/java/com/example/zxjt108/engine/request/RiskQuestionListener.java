/*
 * Routes the risk question response to one RiskQuestionView method chosen by its result code.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.RiskQuestionBean;

class RiskQuestionListener implements Response.Listener {
    final RiskQuestionRequest owner;

    RiskQuestionListener(RiskQuestionRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // A response of another type makes this cast throw ClassCastException.
        handleQuestions((RiskQuestionBean) response);
    }

    public void handleQuestions(RiskQuestionBean bean) {
        RiskQuestionBean.RiskQuestionAndAnswerBean questionBean;
        if (bean != null) {
            questionBean = bean.getRiskBean();
            if (questionBean != null && !"".equals(questionBean)) {
                // Code "200" calls showQuestion, "102" updateQuestion, "104" showAnswer and "105"
                // showNextQuestion, each with the inner bean; any other code, a null bean or a
                // null inner bean gets no call.
                if ("200".equals(questionBean.getResultCode())) {
                    owner.activity.showQuestion(questionBean);
                } else if ("102".equals(questionBean.getResultCode())) {
                    owner.activity.updateQuestion(questionBean);
                } else if ("104".equals(questionBean.getResultCode())) {
                    owner.activity.showAnswer(questionBean);
                } else if ("105".equals(questionBean.getResultCode())) {
                    owner.activity.showNextQuestion(questionBean);
                }
            }
        }
    }
}
