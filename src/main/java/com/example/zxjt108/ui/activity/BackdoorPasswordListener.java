/*
 * Checks the password typed into the hidden prompt against the stored one. On a match it closes
 * the prompt, builds the environment dialog, preselects a radio from the six flags given at
 * construction, wires the button and selection listeners, and shows the dialog. The flags are
 * tested in the order 198, 32, Zs, Sh, Ali, Bj, and only the first true one is used. An empty or
 * wrong entry only updates the status text, and the prompt stays open.
 */
package com.example.zxjt108.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.example.zxjt108.util.AppPrefs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackdoorPasswordListener implements View.OnClickListener {
    final SetNumActivity outer;
    /**
     * The field whose text is compared with the stored password.
     */
    private final EditText text;
    /**
     * Status line that shows the prompt text or an error in red.
     */
    private final TextView view;
    /**
     * The six flags are fixed at construction, so a setting saved later is not reflected until a
     * new listener is made.
     */
    private final boolean is198cs;
    private final boolean is32cs;
    private final boolean isZs;
    private final boolean isSh;
    private final boolean isAli;
    private final boolean isBj;

    BackdoorPasswordListener(SetNumActivity setNumActivity, EditText editText, TextView tv, boolean is198cs, boolean is32cs, boolean isZs, boolean isSh, boolean isAli, boolean isBj) {
        this.outer = setNumActivity;
        this.text = editText;
        this.view = tv;
        this.is198cs = is198cs;
        this.is32cs = is32cs;
        this.isZs = isZs;
        this.isSh = isSh;
        this.isAli = isAli;
        this.isBj = isBj;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String input = this.text.getText().toString();
        // Empty input skips the stored-password lookup and reports that the password cannot be
        // empty.
        if (!"".equals(input) && input != null) {
            if (input.equals(AppPrefs.getBackdoorPassword(this.outer))) {
                // Resets the text and colour, which an earlier failed attempt may have turned red.
                this.view.setText("输入密码");
                this.view.setTextColor(Color.WHITE);
                this.outer.passwordDialog.cancel();
                // A new dialog is built on each successful check and stored on the activity, where
                // the close and apply listeners find it.
                this.outer.backdoorDialog = DialogFactory.getInstance().createBackdoorDialog(this.outer);
                this.outer.backdoorRadioGroup = (RadioGroup) this.outer.backdoorDialog.findViewById(R.id.backdoor_rg);
                // With every flag false, the Zs option is checked as the default.
                if (!this.is198cs && !this.is32cs && !this.isZs && !this.isSh && !this.isAli && !this.isBj) {
                    this.outer.backdoorRadioGroup.check(R.id.backdoor_rg_zs);
                }
                // Example: with is32cs and isZs both true, only backdoor_rg_32cs is checked,
                // because the chain stops at the first true flag.
                if (this.is198cs) {
                    this.outer.backdoorRadioGroup.check(R.id.backdoor_rg_198cs);
                    this.outer.backdoorDialog.dismiss();
                } else if (this.is32cs) {
                    this.outer.backdoorRadioGroup.check(R.id.backdoor_rg_32cs);
                    this.outer.backdoorDialog.dismiss();
                } else if (this.isZs) {
                    this.outer.backdoorRadioGroup.check(R.id.backdoor_rg_zs);
                    this.outer.backdoorDialog.dismiss();
                } else if (this.isSh) {
                    this.outer.backdoorRadioGroup.check(R.id.backdoor_rg_sh);
                    this.outer.backdoorDialog.dismiss();
                } else if (this.isAli) {
                    this.outer.backdoorRadioGroup.check(R.id.backdoor_rg_ali);
                    this.outer.backdoorDialog.dismiss();
                } else if (this.isBj) {
                    this.outer.backdoorRadioGroup.check(R.id.backdoor_rg_bj);
                    this.outer.backdoorDialog.dismiss();
                }
                // The button starts with the close listener, and BackdoorRadioListener replaces it
                // when the selection changes.
                this.outer.backdoorButton = (Button) this.outer.backdoorDialog.findViewById(R.id.backdoor_btn);
                this.outer.backdoorButton.setOnClickListener(new BackdoorCloseListener(this));
                // The change listener is attached after the preselection above, so that initial
                // check does not replace the close listener.
                this.outer.backdoorRadioGroup.setOnCheckedChangeListener(this.outer.backdoorCheckedListener);
                this.outer.backdoorDialog.show();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // A mismatch keeps the prompt open and shows the error in red.
            this.view.setText("密码输入错误");
            this.view.setTextColor(Color.RED);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.view.setText("密码不能为空");
        this.view.setTextColor(Color.RED);
        NBSEventTraceEngine.onClickEventExit();
    }
}
