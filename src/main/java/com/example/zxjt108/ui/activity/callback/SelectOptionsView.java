package com.example.zxjt108.ui.activity.callback;

import com.example.zxjt108.engine.beaninfor.GetSelectInfo;

import java.util.ArrayList;

/**
 * showOptions takes the full list and showChoices only the labels. Three calls carry the reply's
 * ret_msg text.
 */
public interface SelectOptionsView {

    void showLoading();
    void onRetry();
    void onRequestFailed();
    void showError(String ret_msg);
    void onEmpty();
    void showSuccess(String ret_msg);
    void showWarning(String ret_msg);

    void showOptions(ArrayList<GetSelectInfo.InfoList> infoLists);

    void showChoices(String[] educationTexts);

    void hideLoading();

    void showTitle(String resultTitle);
}
