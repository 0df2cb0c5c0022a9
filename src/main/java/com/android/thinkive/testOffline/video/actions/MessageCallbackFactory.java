/*
 * Hands out a fresh VideoCallbackHandler, holding this factory, on every getCallback call.
 */
package com.android.thinkive.testOffline.video.actions;

import com.jalvirex.adf.core.CallBack;

/**
 *
 * 消息回调 工厂
 */
public class MessageCallbackFactory {

    public CallBack.MessageCallBack getCallback(){
        return new VideoCallbackHandler(this);
    }
}
