/*
 * Camera picture callback that only writes a log line and leaves the image data untouched.
 */
package com.example.zxjt108.ui.activity;

import android.hardware.Camera;
import android.util.Log;

class RawPictureCallback implements Camera.PictureCallback {
    final TakePhoto takePhoto;

    RawPictureCallback(TakePhoto takePhoto) {
        this.takePhoto = takePhoto;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Log.i("TAKEPHOTO", "myRawCallback:onPictureTaken...");
    }
}
