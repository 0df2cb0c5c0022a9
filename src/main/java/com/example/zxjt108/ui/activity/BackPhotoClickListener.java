/*
 * Handles a tap on the back ID photo preview: it logs an analytics event, sets the upload activity
 * to the back side and opens the photo source dialog for that side.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class BackPhotoClickListener implements View.OnClickListener {
    final UploadIdnoActivity activity;

    BackPhotoClickListener(UploadIdnoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Map<String, String> map = new HashMap();
        map.put("上传照片", "背面照");
        TCAgent.onEvent(activity, "上传照片", "背面照", map);
        // false marks the back side. Bitmaps and paths go to backBitmap and backPhotoData.
        activity.isFront = false;//背面照false
        // The tapped view is kept so that the handler can later draw the chosen photo into this
        // exact preview.
        activity.previewImage = (ImageView)v;
        activity.createPhotoDialog().show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
