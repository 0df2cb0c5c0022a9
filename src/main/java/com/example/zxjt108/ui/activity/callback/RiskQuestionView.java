/*
 * Receives risk-questionnaire events: single RiskQuestionAndAnswerBean values for showing,
 * updating, answering or moving to the next question, and SaveRiskQuestionBean save results,
 * either shown or updated. It also takes a no-argument showQuestions and a hide-loading call.
 */
package com.example.zxjt108.ui.activity.callback;

import com.example.zxjt108.engine.beaninfor.RiskQuestionBean;
import com.example.zxjt108.engine.beaninfor.SaveRiskQuestionBean;

public interface RiskQuestionView {
    void showQuestions();
    void showQuestion(RiskQuestionBean.RiskQuestionAndAnswerBean bean);
    void showSaveResult(SaveRiskQuestionBean saveRiskQuestionBean);
    void hideLoading();

    void updateQuestion(RiskQuestionBean.RiskQuestionAndAnswerBean bean);

    void updateSaveResult(SaveRiskQuestionBean saveRiskQuestionBean);

    void showAnswer(RiskQuestionBean.RiskQuestionAndAnswerBean data);

    void showNextQuestion(RiskQuestionBean.RiskQuestionAndAnswerBean data);
}
