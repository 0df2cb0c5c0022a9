/*
 * A second autofocus callback that counts successes in takePhoto.focusCount. It never takes a
 * picture itself and only posts message 110, which refocuses with focusCallback.
 */
package com.example.zxjt108.ui.activity;

import android.hardware.Camera;
import android.util.Log;

class AutoFocusRetryCallback implements Camera.AutoFocusCallback {
    final TakePhoto takePhoto;

    AutoFocusRetryCallback(TakePhoto takePhoto) {
        this.takePhoto = takePhoto;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            this.takePhoto.focusCount = this.takePhoto.focusCount + 1;
            // Only a success that brings the count to at most 1 asks for another focus; later
            // successes post nothing. Every failure posts 110.
            if (this.takePhoto.focusCount <= 1) {
                this.takePhoto.handler.sendEmptyMessage(110);
            }
            Log.i("TAKEPHOTO", "myAutoFocusCallback1: succauto_focusess..." + this.takePhoto.focusCount);
            return;
        }
        this.takePhoto.handler.sendEmptyMessage(110);
        Log.i("TAKEPHOTO", "myAutoFocusCallback1: 失败...");
    }
}
