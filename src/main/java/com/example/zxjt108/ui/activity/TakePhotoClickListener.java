/*
 * Option in the photo source dialog that opens the in-app camera screen. It passes which side is
 * being shot and the preview size, starts the screen for a result, then closes this dialog and any
 * progress dialog.
 */
package com.example.zxjt108.ui.activity;

import android.content.Intent;
import android.view.View;

import com.example.zxjt108.util.CommonDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TakePhotoClickListener implements View.OnClickListener{
    final UploadIdnoActivity activity;
    private final CommonDialog dialog;

    TakePhotoClickListener(UploadIdnoActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, TakePhoto.class);
        intent.putExtra("isFront", activity.isFront);
        intent.putExtra("width", activity.frontImage.getWidth());
        intent.putExtra("height", activity.frontImage.getHeight());
        // The photo comes back through onActivityResult with request code 5.
        activity.startActivityForResult(intent, 5);
        dialog.cancel();
        if (activity.progressDialog!=null) {
            activity.progressDialog.dismiss();//关闭弹窗

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
