/*
 * Dialog button handler for TellRegisterActivity that queues a voice verification code request for
 * the number typed in phoneEdit.
 */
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
        String phone = this.activity.phoneEdit.getText().toString();
        // The session cookie is copied onto the activity before the request is built, so the
        // request and savedCookie hold the same value.
        this.activity.savedCookie = SessionState.getInstance().getSessionCookie();
        VoiceCodeRequest voiceCodeRequest = new VoiceCodeRequest(this.activity, phone, this.activity.savedCookie);
        // The request is queued under the activity's tag whichever button index was pressed.
        this.activity.requestManager.addRequest(voiceCodeRequest, this.activity.tag);
    }
}
