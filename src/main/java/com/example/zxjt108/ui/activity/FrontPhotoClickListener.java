package com.example.zxjt108.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class FrontPhotoClickListener implements View.OnClickListener {
    final UploadIdnoActivity activity;

    FrontPhotoClickListener(UploadIdnoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Map<String, String> map = new HashMap();
        map.put("上传照片", "正面照");
        TCAgent.onEvent(activity, "上传照片", "正面照", map);//用户正面照
        // isFront must be set before the dialog opens. The image handlers read it later to decide
        // which side the result belongs to.
        activity.isFront = true;//表示正面照
        // Message 7 displays the result in previewImage, so it must be the clicked view.
        activity.previewImage = (ImageView)v;
        activity.createPhotoDialog().show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
