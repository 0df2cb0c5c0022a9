package com.example.zxjt108.ui.activity;

import android.hardware.Camera;
import android.util.Log;

class ShutterCallbackListener implements Camera.ShutterCallback {
    final TakePhoto takePhoto;

    ShutterCallbackListener(TakePhoto takePhoto) {
        this.takePhoto = takePhoto;
    }

    /**
     * Only logs the shutter moment and has no effect on the capture.
     */
    @Override
    public void onShutter() {
        Log.i("TAKEPHOTO", "myShutterCallback:onShutter...");
    }
}
