/*
 * Handles the next button on the ID-photo screen. It first checks the activity's frontFlag and
 * backFlag. It then shows a new wait dialog, stores it in activity.progressDialog, and schedules
 * message 9 on uploadImageHandler, which does the upload.
 */
package com.example.zxjt108.ui.activity;

import android.os.Message;
import android.view.View;

import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.example.zxjt108.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the next button on the ID-photo screen, starting the upload once both sides are loaded.
 */
class UploadNextStepClickListener implements View.OnClickListener {
    final UploadIdnoActivity activity;

    UploadNextStepClickListener(UploadIdnoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only btn_next is handled; any other view id is only traced.
        switch (v.getId()) {
            case R.id.btn_next:
                Map<String, String> pMap = new HashMap<>();
                pMap.put("上传照片", "下一步");
                // The event is logged on every press, including presses refused for missing
                // photos.
                TCAgent.onEvent(this.activity, "上传照片", "下一步", pMap);
                // frontFlag and backFlag are set only when the matching image arrives with code
                // "200".
                if (!this.activity.frontFlag || !this.activity.backFlag) {
                    ToastUtil.showToast(this.activity, this.activity.getResources().getString(R.string.toast_selectpic));
                    break;
                } else {
                    // The progress dialog is shown before the upload message, which fires 800 ms
                    // later with what 9.
                    this.activity.progressDialog = DialogFactory.getInstance().createProgressDialog(this.activity, this.activity.getResources().getString(R.string.dialog_wait));
                    this.activity.progressDialog.show();
                    Message msg = new Message();
                    msg.what = 9;
                    // The 800 ms delay is counted from the press. A second press within that time
                    // queues another message 9 and creates another dialog.
                    this.activity.uploadImageHandler.sendMessageDelayed(msg, 800);
                    break;
                }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
