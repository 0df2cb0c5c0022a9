package com.example.zxjt108.ui.activity;

import android.content.DialogInterface;

import com.example.zxjt108.engine.request.SendSmsRequest2;
import com.example.zxjt108.engine.session.SessionState;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final TellRegisterActivity activity;

    ConfirmDialogClickListener(TellRegisterActivity tellRegisterActivity) {
        this.activity = tellRegisterActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String phone = this.activity.phoneEdit.getText().toString();
        this.activity.savedCookie = SessionState.getInstance().getSessionCookie();
        SendSmsRequest2 sendSmsRequest2 = new SendSmsRequest2(this.activity, phone, this.activity.savedCookie);
        this.activity.requestManager.addRequest(sendSmsRequest2, this.activity.tag);
    }
}
