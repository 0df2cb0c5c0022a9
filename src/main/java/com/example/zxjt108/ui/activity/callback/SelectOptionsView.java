package com.example.zxjt108.ui.activity.callback;

import com.example.zxjt108.engine.beaninfor.GetSelectInfo;

import java.util.ArrayList;

/**
 * showOptions takes the full list. An employee code arrives split on "csc", a middleman code as
 * it is. Two calls carry the reply's ret_msg text.
 */
public interface SelectOptionsView {

    void showLoading();
    void onRetry();
    void onRequestFailed();
    void showMiddlemanCode(String code);
    void onEmpty();
    void showSuccess(String ret_msg);
    void showWarning(String ret_msg);

    void showOptions(ArrayList<GetSelectInfo.InfoList> infoLists);

    void showEmployeeCode(String[] codeParts);

    void hideLoading();

    void showTitle(String resultTitle);
}
