/*
 * Click handler for the call option in a BaseActivity's option dialog: it starts a phone call to a
 * fixed number and then dismisses the dialog.
 */
package com.example.zxjt108.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CallServiceListener implements View.OnClickListener {
    final BaseActivity owner;

    CallServiceListener(BaseActivity owner) {

        this.owner = owner;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // ACTION_CALL dials directly without opening the dialer, which needs the CALL_PHONE
        // permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550100"));//拨打指定的电话号码
        this.owner.startActivity(intent);//启动活动
        this.owner.optionDialog.dismiss();//关闭弹出层
        NBSEventTraceEngine.onClickEventExit();
    }
}
