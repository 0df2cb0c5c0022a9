/*
 * Reacts to the two-step sign option on ThridBankBindActivity. On every change it clears the card
 * number and shows the card layout, adding the password layout when needPsw is 1 or 2. When
 * checked, it sets signType "1" and shows or hides the protocol agreement, depending on whether
 * the bank item names a two-step protocol, then fills the tip. Its one-step counterpart instead
 * hides both layouts and uses signType "2".
 */
package com.example.zxjt108.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.example.zxjt108.engine.beaninfor.GetBankCardInfo;

class TwoStepProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final GetBankCardInfo.UIPBankItem bankItem;
    final ThridBankBindActivity activity;

    TwoStepProtocolCheckListener(ThridBankBindActivity activity, GetBankCardInfo.UIPBankItem bankItem) {
        this.activity = activity;
        this.bankItem = bankItem;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.bankCardEdit.setText("");
        // needPsw comes from the bank-list click; 1 and 2 are the modes that ask for a password.
        if (this.activity.needPsw == 1 || this.activity.needPsw == 2) {
            this.activity.pwdLayout.setVisibility(View.VISIBLE);
            this.activity.passwordEdit.clear();
            this.activity.bankCardLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.pwdLayout.setVisibility(View.GONE);
            this.activity.bankCardLayout.setVisibility(View.VISIBLE);
        }
        if (isChecked) {
            this.activity.signType = "1";
            String protocolName = this.bankItem.getTwoStepProtocolName();
            // With an empty name the agreement box is hidden yet checked, so no consent is asked;
            // otherwise the box starts unchecked.
            if (protocolName == null || "".equals(protocolName)) {
                this.activity.protocolView.setVisibility(View.GONE);
                this.activity.agreeCheckBox.setVisibility(View.GONE);
                this.activity.agreeCheckBox.setChecked(true);
            } else {
                String protocolPath = this.bankItem.getTwoStepProtocolPath();
                this.activity.protocolView.setVisibility(View.VISIBLE);
                this.activity.agreeCheckBox.setVisibility(View.VISIBLE);
                this.activity.agreeCheckBox.setChecked(false);
                this.activity.showProtocolText(protocolName);
                this.activity.setProtocolClick(protocolName, protocolPath);
            }
            // A non-empty unity tip takes priority over the two-step tip.
            String bankTip = this.bankItem.getUnityTip();
            if (!TextUtils.isEmpty(bankTip)) {
                this.activity.tipView.setText(bankTip);
                return;
            }
            String tip = this.bankItem.getTwoStepProtocolTip();
            this.activity.tipView.setText(tip);
        }
    }
}
