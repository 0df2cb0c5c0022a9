/*
 * Touch handler for the questionnaire load-failure view: a press logs an analytics event and
 * schedules the activity's loadTask to run one second later.
 */
package com.example.zxjt108.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class WenJuanTouchListener implements View.OnTouchListener {
    final WenJuanHuiFanActivity activity;

    WenJuanTouchListener(WenJuanHuiFanActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // Returning true for every action consumes the whole gesture, so the view's own click
        // handling never runs.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        Map map = new HashMap();
        map.put("问卷回访", "加载失败");
        TCAgent.onEvent(this.activity, "问卷回访", "加载失败", map);
        // Runs on the down event only, so one gesture schedules the task once.
        this.activity.handler.postDelayed(this.activity.loadTask, 1000L);
        return true;
    }
}
