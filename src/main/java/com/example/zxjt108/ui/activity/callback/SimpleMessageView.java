/*
 * Takes a message or error string to show, and loading start and end.
 */
package com.example.zxjt108.ui.activity.callback;

public interface SimpleMessageView {

    void showMessage(String message);
    void showLoading();
    void hideLoading();
    void showError(String message);
}
