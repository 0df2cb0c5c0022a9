package com.example.zxjt108.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.example.zxjt108.engine.request.CodeImageRequest;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Each touch logs an analytics event and asks for a new picture verification code, once per
 * gesture: on its down event.
 */
class PicVerifyTouchListener implements View.OnTouchListener {
    final SetNumActivity activity;

    PicVerifyTouchListener(SetNumActivity setNumActivity) {
        this.activity = setNumActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        Map hashMap = new HashMap();
        hashMap.put("快捷登陆", "图片验证码");
        TCAgent.onEvent(this.activity, "快捷登陆", "图片验证码", hashMap);
        CodeImageRequest codeImageRequest = new CodeImageRequest(this.activity);
        this.activity.requestSender.addRequest(codeImageRequest, this.activity.tag);
        // Returning false leaves the touch unconsumed, so normal click handling still runs.
        return false;
    }
}
