/*
 * Runs the photo capture loop for TakePhoto. Callbacks and click handlers post codes to it: 110
 * refocuses with focusCallback, 111 focuses with retryFocusCallback, 222 takes a picture, 333
 * stores the JPEG and switches to the retake and confirm controls, and 444 restarts the preview
 * and focus. When a focus posts 222, takePicture runs, and its JPEG callback posts 333. If
 * autofocus or takePicture throws, the camera is released and nulled and the activity finishes.
 */
package com.example.zxjt108.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.example.zxjt108.util.ByteArrayQueue;

class TakePhotoHandler extends Handler {
    final TakePhoto takePhoto;

    TakePhotoHandler(TakePhoto takePhoto) {
        this.takePhoto = takePhoto;
    }

    @Override
    public void handleMessage(Message message) {
        // Handler's own handleMessage does nothing, so the switch does all the work.
        super.handleMessage(message);
        switch (message.what) {
            case 444:
                this.takePhoto.camera.startPreview();
                // previewing is set before autoFocus so that the flag matches the running preview.
                this.takePhoto.previewing = true;
                this.takePhoto.camera.autoFocus(this.takePhoto.focusCallback);
                return;
            case 110:
                if (this.takePhoto.camera != null) {
                    // autoFocus can throw a RuntimeException, for example when no preview is
                    // running. The catch then tears the camera down in the same order as the close
                    // button and finishes.
                    try {
                        this.takePhoto.camera.autoFocus(this.takePhoto.focusCallback);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (this.takePhoto.camera != null) {
                            this.takePhoto.camera.setPreviewCallback(null);
                            this.takePhoto.camera.stopPreview();
                            this.takePhoto.previewing = false;
                            this.takePhoto.camera.release();
                            this.takePhoto.camera = null;
                        }
                        this.takePhoto.finish();
                        return;
                    }
                }
                return;
            // The retry callback itself only ever posts 110, which hands control back to
            // focusCallback.
            case 111:
                if (this.takePhoto.camera != null) {
                    this.takePhoto.camera.autoFocus(this.takePhoto.retryFocusCallback);
                    return;
                }
                return;
            case 222:
                if (this.takePhoto.camera != null) {
                    try {
                        // With null as the raw callback, only the shutter callback and the JPEG
                        // callback are passed; JpegPictureCallback then posts 333 with the bytes.
                        this.takePhoto.camera.takePicture(this.takePhoto.shutterCallback, null, this.takePhoto.jpegCallback);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (this.takePhoto.camera != null) {
                            this.takePhoto.camera.setPreviewCallback(null);
                            this.takePhoto.camera.stopPreview();
                            this.takePhoto.previewing = false;
                            this.takePhoto.camera.release();
                            this.takePhoto.camera = null;
                        }
                        this.takePhoto.finish();
                        return;
                    }
                }
                return;
            case 333:
                // Clears the hint; RetakeClickListener sets it again.
                this.takePhoto.hintText.setText("");
                byte[] data = (byte[]) message.obj;
                this.takePhoto.getIntent().getBooleanExtra("isFront", false);
                // When there is no data, the controls stay in capture mode. A toast asks for
                // manual focus, and the preview and focus restart.
                if (data == null) {
                    Toast.makeText(this.takePhoto.getApplicationContext(), "拍照数据获取失败，请手动对焦", Toast.LENGTH_SHORT).show();
                    this.takePhoto.camera.startPreview();
                    this.takePhoto.camera.autoFocus(this.takePhoto.focusCallback);
                    return;
                }
                // The photo is queued before the buttons change, so retake and confirm never
                // appear without a stored photo.
                ByteArrayQueue.getInstance().enqueue(data);
                // The capture controls give way to retake and confirm.
                this.takePhoto.retakeButton.setVisibility(View.VISIBLE);
                this.takePhoto.confirmButton.setVisibility(View.VISIBLE);
                this.takePhoto.shutterButton.setVisibility(View.GONE);
                this.takePhoto.guideView.setVisibility(View.GONE);
                // Making the buttons visible does not enable them; they are made clickable here,
                // and RetakeClickListener clears this again.
                this.takePhoto.retakeButton.setClickable(true);
                this.takePhoto.confirmButton.setClickable(true);
                return;
            default:
                return;
        }
    }
}
