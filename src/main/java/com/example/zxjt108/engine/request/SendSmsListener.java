package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.SendSmsBean;
import com.example.zxjt108.engine.session.SessionState;

class SendSmsListener implements Response.Listener {
    final SendSmsRequest owner;

    SendSmsListener(SendSmsRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        handleResult((SendSmsBean) response);
    }

    /**
     * The cookie is stored as the session cookie before the result code is checked.
     */
    public void handleResult(SendSmsBean bean) {
        if (bean != null) {
            String cookie = bean.getSendSmsBean().getCookie();
            SessionState.getInstance().setSessionCookie(cookie);
            // Code 200 calls onSmsCodeSent; any other code calls onSmsCodeRefused.
            if (bean.getSendSmsBean().getResultCode().equals("200")) {
                owner.activity.onSmsCodeSent(bean);
            } else {
                 owner.activity.onSmsCodeRefused(bean);
            }
        }
    }
}
