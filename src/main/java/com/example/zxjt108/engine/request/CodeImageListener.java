/*
 * Handles the captcha image response by copying its image code and cookie into the owning
 * CodeImageRequest.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.GetBitmapCode;

class CodeImageListener implements Response.Listener {
    final CodeImageRequest owner;

    CodeImageListener(CodeImageRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        handleCode((GetBitmapCode) response);
    }

    public void handleCode(GetBitmapCode code) {
        owner.imageCode = code.getSignalSettingBean().getImageCode();
        owner.cookie = code.getSignalSettingBean().getCookie();
        // The cookie is stored even when no image code came back; only a non-null code shows the
        // captcha.
        if (owner.imageCode != null){
        	owner.activity.showCaptcha(code);
        }
    }
}
