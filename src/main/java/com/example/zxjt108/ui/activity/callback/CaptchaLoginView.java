/*
 * Receives login outcomes, as a ClientLoginBean alone or with a message string, and a
 * GetBitmapCode to show as the captcha.
 */
package com.example.zxjt108.ui.activity.callback;

import com.example.zxjt108.engine.beaninfor.ClientLoginBean;
import com.example.zxjt108.engine.beaninfor.GetBitmapCode;

public interface CaptchaLoginView {

    void showLoginResult(ClientLoginBean clientLoginBean);
    void showLoginWithMessage(ClientLoginBean clientLoginBean,String message);
    void showCaptcha(GetBitmapCode codeBitmap);
}
