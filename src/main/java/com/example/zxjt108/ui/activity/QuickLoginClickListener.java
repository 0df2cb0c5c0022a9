/*
 * Logs a quick-login event with TalkingData, then hands navigation to
 * ActivityNavigator.startTellRegister.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.example.zxjt108.util.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class QuickLoginClickListener implements View.OnClickListener {
    final SetNumActivity activity;

    QuickLoginClickListener(SetNumActivity setNumActivity) {
        this.activity = setNumActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("快捷登陆", "登陆");
        // The event is sent before navigation, so it is recorded even if the screen change fails.
        TCAgent.onEvent(this.activity, "快捷登陆", "登陆", map);

        ActivityNavigator.startTellRegister(this.activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
