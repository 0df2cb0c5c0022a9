/*
 * Receives loaded BasicInfo for display and a call to hide loading.
 */
package com.example.zxjt108.ui.activity.callback;

import com.example.zxjt108.engine.beaninfor.BasicInfo;

public interface BasicInfoView {
    void hideLoading();
    void showBasicInfo(BasicInfo basicInfo);
}
