/*
 * Handles the register button of TellRegisterActivity. It reads the code, the phone and the two
 * signal fields, resets the session, and rejects the click when the two signal entries differ.
 * After the activity's input check and a network check, it shows the login dialog, saves the phone
 * to history, queues a ClientLoginRequest and stores the phone and cookie in the session. Every
 * path out of onClick calls onClickEventExit exactly once.
 */
package com.example.zxjt108.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.example.zxjt108.engine.request.ClientLoginRequest;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.util.NetworkUtil;
import com.example.zxjt108.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RegisterClickListener implements View.OnClickListener {
    /**
     * Holds the phone text from the latest click; every click rewrites it.
     */
    private String accountText;
    final TellRegisterActivity activity;

    RegisterClickListener(TellRegisterActivity tellRegisterActivity) {
        this.activity = tellRegisterActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        String code = this.activity.codeEdit.getText().toString();
        this.accountText = this.activity.phoneEdit.getText().toString();
        String signal = this.activity.signalEdit.getText().toString();
        String signalAgain = this.activity.signalAgainEdit.getText().toString();
        // The reset runs before any check, so it happens even when the click is then rejected.
        SessionState.reset();
        // Both branches apply the same rule. When the entries differ, the Re_login message is
        // shown, progressDialog is dismissed if present, and the click stops. Example: "abc" and
        // "abd" are rejected, while two equal entries go on.
        if (TextUtils.isEmpty(signal) && TextUtils.isEmpty(signalAgain)) {
            if (!signal.equals(signalAgain)) {
                ToastUtil.showToast(this.activity, this.activity.getString(R.string.Re_login));
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
        } else if (!signal.equals(signalAgain)) {
            ToastUtil.showToast(this.activity, this.activity.getString(R.string.Re_login));
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The request goes out only when isInputInvalid returns false. A true result ends the click
        // here.
        if (!this.activity.isInputInvalid(this.accountText, code)) {
            // The network is checked only after the input passes. When offline, the progress
            // dialog is dismissed and No_available_network is shown, and no request is queued.
            if (NetworkUtil.isNetworkConnected(this.activity)) {
                if (this.activity.loginDialog != null) {
                    this.activity.loginDialog.show();
                }
                // The phone is saved to history before the request goes out, whatever the
                // request's outcome.
                this.activity.saveHistory("history", this.activity.phoneEdit);
                // The request takes the account, the code, an empty third argument, both signal
                // entries and the activity cookie, and is queued under the activity's tag.
                ClientLoginRequest clientLoginRequest = new ClientLoginRequest(this.activity, this.accountText, code, "", signal, signalAgain, this.activity.cookie);
                this.activity.requestManager.addRequest(clientLoginRequest, this.activity.tag);
                // The session phone holds the account text and is set after execute returns.
                SessionState.getInstance().setPhone(this.accountText);
                // The activity cookie becomes the session cookie, the value
                // ConfirmDialogClickListener reads back through getSessionCookie.
                SessionState.getInstance().setSessionCookie(this.activity.cookie);
            } else {
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                ToastUtil.showToast(this.activity, this.activity.getString(R.string.No_available_network));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
