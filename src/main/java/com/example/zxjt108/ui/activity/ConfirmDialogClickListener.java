package com.example.zxjt108.ui.activity;

import android.content.DialogInterface;

import com.example.zxjt108.engine.request.VoiceCodeRequest;
import com.example.zxjt108.engine.session.SessionState;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final TellRegisterActivity activity;

    ConfirmDialogClickListener(TellRegisterActivity tellRegisterActivity) {
        this.activity = tellRegisterActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String charSequence = this.activity.phoneEdit.getText().toString();
        this.activity.savedUserName = SessionState.getInstance().getSessionCookie();
        VoiceCodeRequest sendSmsRequest2 = new VoiceCodeRequest(this.activity, charSequence, this.activity.savedUserName);
        this.activity.requestManager.addRequest(sendSmsRequest2, this.activity.tag);
    }
}
