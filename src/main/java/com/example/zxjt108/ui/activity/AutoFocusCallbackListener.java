/*
 * Reacts to an autofocus result on the TakePhoto camera. On success it posts message 222 to the
 * activity handler after 500 ms, and that message takes the picture. On failure it sets previewing
 * and posts 110 at once, which focuses again.
 */
package com.example.zxjt108.ui.activity;

import android.hardware.Camera;
import android.util.Log;

class AutoFocusCallbackListener implements Camera.AutoFocusCallback {
    final TakePhoto takePhoto;

    AutoFocusCallbackListener(TakePhoto takePhoto) {
        this.takePhoto = takePhoto;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            Log.i("TAKEPHOTO", "myAutoFocusCallback: success...");
            this.takePhoto.handler.sendEmptyMessageDelayed(222, 500);
            return;
        }
        this.takePhoto.previewing = true;
        this.takePhoto.handler.sendEmptyMessage(110);
        Log.i("TAKEPHOTO", "myAutoFocusCallback: 失败");
    }
}
