/*
 * Receives the chosen option string, plus loading, error and empty outcomes.
 */
package com.example.zxjt108.ui.activity.callback;

public interface SelectView {

    void showLoading();
    void onError();
    void onEmpty();
    void showSelected(String selectedOption);
}
