package com.example.zxjt108.ui.activity.callback;

import com.example.zxjt108.engine.beaninfor.GetBankCardInfo;

/**
 * Has a loading pair, one failure call and one success call carrying the GetBankCardInfo.
 */
public interface BankCardView {
    void showLoading();
    void hideLoading();
    void onRequestFailed();
    void showBankCard(GetBankCardInfo getBankCardInfo);
}
