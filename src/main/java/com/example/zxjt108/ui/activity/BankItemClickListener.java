/*
 * Handles a pick in the bank-list dialog of ThridBankBindActivity. It reads the chosen row's text
 * and integer tag, and the tag decides how the password field is shown. It then hands the matching
 * UIPBankItem to the activity, looks up the interface bank id by row position and closes the
 * dialog. All the state it writes lives on the activity. bankItems must follow the same order as
 * the list rows, since both the item and the id map are read by position.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.zxjt108.engine.beaninfor.GetBankCardInfo;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.adapter.BankListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

class BankItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Raw list of UIPBankItem entries, read with the clicked row position as index.
     */
    private final ArrayList bankItems;
    final ThridBankBindActivity activity;

    BankItemClickListener(ThridBankBindActivity activity, ArrayList bankItems) {
        this.activity = activity;
        this.bankItems = bankItems;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        this.activity.passwordEdit.clear();
        TextView itemText = (TextView) view.findViewById(R.id.txt_dialog_listitem);
        this.activity.bankName = itemText.getText().toString();
        // The tag must be an Integer stored on the row's TextView. Values 1 and 2 show the
        // password field with a bank or a phone password hint; any other value hides it and shows
        // pwdButton.
        this.activity.needPsw = ((Integer) itemText.getTag()).intValue();
        if (this.activity.needPsw == 1) {
            this.activity.bankCardEdit.setText("");
            this.activity.passwordEdit.setText("");
            this.activity.pwdButton.setVisibility(View.GONE);
            this.activity.passwordEdit.setVisibility(View.VISIBLE);
            this.activity.passwordEdit.setHint(this.activity.getResources().getString(R.string.text_hint_bankpwd));
        } else if (this.activity.needPsw == 2) {
            this.activity.bankCardEdit.setText("");
            this.activity.passwordEdit.setText("");
            this.activity.pwdButton.setVisibility(View.GONE);
            this.activity.passwordEdit.setVisibility(View.VISIBLE);
            this.activity.passwordEdit.setHint(this.activity.getResources().getString(R.string.text_hint_phonepwd));
        } else {
            this.activity.bankCardEdit.setText("");
            this.activity.passwordEdit.setText("");
            this.activity.pwdButton.setVisibility(View.VISIBLE);
            this.activity.passwordEdit.setVisibility(View.GONE);
        }
        GetBankCardInfo.UIPBankItem bankItem = (GetBankCardInfo.UIPBankItem) this.bankItems.get(position);
        this.activity.applyBankItem(bankItem);
        // bankIdMap is keyed by row position. A missing key gives null, which String.valueOf turns
        // into the text "null".
        this.activity.interfaceBankId = String.valueOf(BankListAdapter.bankIdMap.get(Integer.valueOf(position)));
        this.activity.bankBindButton.setText(this.activity.bankName);
        // Cancelled last, so the dialog closes only after the activity fields and the button label
        // are set.
        this.activity.bankListDialog.cancel();
        NBSEventTraceEngine.onItemClickExit();
    }
}
