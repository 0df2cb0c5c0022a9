/*
 * Reacts to the one-step sign option on ThridBankBindActivity. On every change it hides the
 * password and card-number layouts. When checked, it sets signType "2", enables card entry and
 * shows or hides the protocol agreement, depending on whether the bank item names a one-step
 * protocol. It then fills the tip text; unchecking only hides the two layouts.
 */
package com.example.zxjt108.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.example.zxjt108.engine.beaninfor.GetBankCardInfo;

class OneStepProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final GetBankCardInfo.UIPBankItem bankItem;
    final ThridBankBindActivity activity;

    OneStepProtocolCheckListener(ThridBankBindActivity activity, GetBankCardInfo.UIPBankItem bankItem) {
        this.activity = activity;
        this.bankItem = bankItem;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.pwdLayout.setVisibility(View.GONE);
        this.activity.bankCardLayout.setVisibility(View.GONE);
        if (isChecked) {
            this.activity.signType = "2";
            this.activity.bankCardEdit.setEnabled(true);
            String protocolName = this.bankItem.getOneStepProtocolName();
            // With no protocol name the agreement box is hidden but checked, so consent counts as
            // given. With a name, the box starts unchecked and the user must tick it.
            if (protocolName == null || "".equals(protocolName)) {
                this.activity.protocolView.setVisibility(View.GONE);
                this.activity.agreeCheckBox.setVisibility(View.GONE);
                this.activity.agreeCheckBox.setChecked(true);
            } else {
                String protocolPath = this.bankItem.getOneStepProtocolPath();
                this.activity.agreeCheckBox.setVisibility(View.VISIBLE);
                this.activity.agreeCheckBox.setChecked(false);
                this.activity.protocolView.setVisibility(View.VISIBLE);
                this.activity.showProtocolText(protocolName);
                this.activity.setProtocolClick(protocolName, protocolPath);
            }
            // A non-empty unity tip takes priority over the one-step tip.
            String bankTip = this.bankItem.getUnityTip();
            if (!TextUtils.isEmpty(bankTip)) {
                this.activity.tipView.setText(bankTip);
                return;
            }
            String tip = this.bankItem.getOneStepTip();
            this.activity.tipView.setText(tip);
        }
    }
}
