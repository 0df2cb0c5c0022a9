/*
 * Receives the list of review question entities to display, an empty-result signal, and loading
 * start and stop calls.
 */
package com.example.zxjt108.ui.activity.callback;

import com.example.zxjt108.engine.beaninfor.ClientReviewQuestionInfo;

import java.util.List;

public interface ReviewQuestionView {


    void showReviewQuestions(List<ClientReviewQuestionInfo.ClientReviewQuestionBean.ClientReviewQuestionEntity> result_list);

    void onEmpty();

    void showLoading();

    void hideLoading();
}
