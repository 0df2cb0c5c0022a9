/*
 * Close button handler for TakePhoto: it stops and releases the camera, if one is open, and then
 * finishes the activity without setting a result.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CloseCameraClickListener implements View.OnClickListener {
    final TakePhoto takePhoto;

    CloseCameraClickListener(TakePhoto takePhoto) {
        this.takePhoto = takePhoto;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (this.takePhoto.camera != null) {
            // The preview callback is cleared before stopPreview and release, so no frames are
            // delivered for a released camera.
            this.takePhoto.camera.setPreviewCallback(null);
            this.takePhoto.camera.stopPreview();
            this.takePhoto.previewing = false;
            this.takePhoto.camera.release();
            // Nulling camera makes the null checks in TakePhotoHandler for 110, 111 and 222 skip
            // any focus or capture message still queued.
            this.takePhoto.camera = null;
        }
        this.takePhoto.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
