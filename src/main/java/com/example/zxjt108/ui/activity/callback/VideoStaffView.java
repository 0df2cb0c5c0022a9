/*
 * Receives VideostaffInfoBean and BasicInfo results for display, along with empty, request-failed
 * and dismiss signals, and loading start and end.
 */
package com.example.zxjt108.ui.activity.callback;

import com.example.zxjt108.engine.beaninfor.BasicInfo;
import com.example.zxjt108.engine.beaninfor.VideostaffInfoBean;

public interface VideoStaffView {
    void onDismiss();
    void showVideoStaffInfo(VideostaffInfoBean videostaffInfoBean);
    void onEmpty();
    void showBasicInfo(BasicInfo basicInfo);

    void showLoading();

    void hideLoading();

    void onRequestFailed();
}
