/*
 * Receives the JPEG bytes from takePicture, stops the preview and hands the bytes to
 * TakePhotoHandler as message 333. That handler stores them and shows the retake and confirm
 * buttons.
 */
package com.example.zxjt108.ui.activity;

import android.hardware.Camera;
import android.os.Message;
import android.util.Log;

class JpegPictureCallback implements Camera.PictureCallback {
    final TakePhoto takePhoto;

    JpegPictureCallback(TakePhoto takePhoto) {
        this.takePhoto = takePhoto;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Log.i("TAKEPHOTO", "myJpegCallback:onPictureTaken...");
        if (data != null) {
            this.takePhoto.camera.stopPreview();
            // obtainMessage takes a pooled Message already bound to this handler; what and obj
            // carry the code and the image bytes.
            Message message = this.takePhoto.handler.obtainMessage();
            message.what = 333;
            message.obj = data;
            this.takePhoto.handler.sendMessage(message);
            this.takePhoto.previewing = false;
        }
    }
}
