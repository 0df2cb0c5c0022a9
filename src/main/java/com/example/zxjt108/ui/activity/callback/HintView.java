/*
 * Takes a hint message string to show and a dismiss notification.
 */
package com.example.zxjt108.ui.activity.callback;

public interface HintView {

    void showMessage(String hintMsg);
    void onDismiss();
}
