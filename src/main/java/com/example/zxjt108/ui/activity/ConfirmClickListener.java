/*
 * Confirm button handler for TakePhoto: it reports RESULT_OK to the caller, closes the camera the
 * same way the close button does, and finishes the activity.
 */
package com.example.zxjt108.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ConfirmClickListener implements View.OnClickListener {
    final TakePhoto takePhoto;

    ConfirmClickListener(TakePhoto takePhoto) {
        this.takePhoto = takePhoto;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The shutter button is made visible again before the activity leaves.
        this.takePhoto.shutterButton.setVisibility(View.VISIBLE);
        Intent intent = new Intent();
        // The intent is empty; the photo stays in ByteArrayQueue.
        this.takePhoto.setResult(Activity.RESULT_OK, intent);
        // setResult has already run at this point; the result must be set before finish to reach
        // the caller.
        if (this.takePhoto.camera != null) {
            this.takePhoto.camera.setPreviewCallback(null);
            this.takePhoto.camera.stopPreview();
            this.takePhoto.previewing = false;
            this.takePhoto.camera.release();
            this.takePhoto.camera = null;
        }
        this.takePhoto.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
