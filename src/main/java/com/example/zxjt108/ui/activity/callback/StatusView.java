/*
 * Receives a RefreshStatusInfo or message text, plus retry, timeout, request-failure and finish
 * signals.
 */
package com.example.zxjt108.ui.activity.callback;

import com.example.zxjt108.engine.beaninfor.RefreshStatusInfo;

public interface StatusView {
    void onRetry();
    void onTimeout();
    void onRequestFailed();

    void showMessage(String ret_msg);
    void showStatus(RefreshStatusInfo refreshStatusInfo);
    void onFinish();
}
