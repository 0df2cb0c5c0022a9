package com.example.zxjt108.ui.activity.callback;

import com.example.zxjt108.engine.beaninfor.GetBankCardInfo;

/**
 * Has the two screens that the customer status leads to, one failure call and one success call carrying the GetBankCardInfo.
 */
public interface BankCardView {
    void showOpenSuccess();
    void showVideoReady();
    void onRequestFailed();
    void showBankCard(GetBankCardInfo getBankCardInfo);
}
