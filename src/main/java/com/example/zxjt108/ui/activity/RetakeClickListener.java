/*
 * Retake button handler for TakePhoto. It removes a stored photo, restores the capture controls
 * and the hint, and makes retake and confirm unclickable. It then restarts the preview and
 * autofocus so that a new picture can be taken.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.example.zxjt108.util.ByteArrayQueue;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RetakeClickListener implements View.OnClickListener {
    final TakePhoto takePhoto;

    RetakeClickListener(TakePhoto takePhoto) {
        this.takePhoto = takePhoto;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // ByteArrayQueue is where message 333 stores each captured photo.
        ByteArrayQueue.getInstance().dequeue();
        this.takePhoto.hintText.setText("请横屏拍摄");
        this.takePhoto.shutterButton.setVisibility(View.VISIBLE);
        this.takePhoto.guideView.setVisibility(View.VISIBLE);
        this.takePhoto.retakeButton.setVisibility(View.GONE);
        this.takePhoto.confirmButton.setVisibility(View.GONE);
        // Hiding the buttons is not enough: clickable is cleared as well, matching the true values
        // that message 333 sets.
        this.takePhoto.retakeButton.setClickable(false);
        this.takePhoto.confirmButton.setClickable(false);
        this.takePhoto.camera.startPreview();
        this.takePhoto.previewing = true;
        // Autofocus with focusCallback starts the capture chain again; a success in that callback
        // posts 222.
        this.takePhoto.camera.autoFocus(this.takePhoto.focusCallback);
        NBSEventTraceEngine.onClickEventExit();
    }
}
