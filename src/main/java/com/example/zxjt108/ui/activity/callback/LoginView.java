package com.example.zxjt108.ui.activity.callback;

import com.example.zxjt108.engine.beaninfor.ClientLoginBean;
import com.example.zxjt108.engine.beaninfor.GetBitmapCode;
import com.example.zxjt108.engine.beaninfor.SendSmsBean;

/**
 * Repeats the three CaptchaLoginView methods and adds SMS and voice-code outcomes. Each such call receives the
 * SendSmsBean of the request.
 */
public interface LoginView {
    void showLoginResult(ClientLoginBean clientLoginBean);
    void showLoginWithMessage(ClientLoginBean clientLoginBean,String message);
    void showCaptcha(GetBitmapCode codeBitmap);

    void onVoiceCodeSent(SendSmsBean rsvSmsBean);
    void onVoiceCodeBusy(SendSmsBean rsvSmsBean);
    void onVoiceCodeRefused(SendSmsBean rsvSmsBean);
    void onSmsCodeSent(SendSmsBean rsvSmsBean);
    void onSmsCodeRefused(SendSmsBean rsvSmsBean);
    void onRequestFailed();
    void showLoading();
    void hideLoading();
}
