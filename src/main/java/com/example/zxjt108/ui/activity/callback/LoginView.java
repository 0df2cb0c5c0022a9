package com.example.zxjt108.ui.activity.callback;

import com.example.zxjt108.engine.beaninfor.ClientLoginBean;
import com.example.zxjt108.engine.beaninfor.GetBitmapCode;
import com.example.zxjt108.engine.beaninfor.SendSmsBean;

/**
 * Repeats the three CaptchaLoginView methods and adds SMS outcomes. Each SMS call receives the
 * SendSmsBean of the request.
 */
public interface LoginView {
    void showLoginResult(ClientLoginBean clientLoginBean);
    void showLoginWithMessage(ClientLoginBean clientLoginBean,String message);
    void showCaptcha(GetBitmapCode codeBitmap);

    void showSmsResult(SendSmsBean rsvSmsBean);
    void showSmsError(SendSmsBean rsvSmsBean);
    void onSmsSent(SendSmsBean rsvSmsBean);
    void onSmsFailed(SendSmsBean rsvSmsBean);
    void onSmsExpired(SendSmsBean rsvSmsBean);
    void onRequestFailed();
    void showLoading();
    void hideLoading();
}
