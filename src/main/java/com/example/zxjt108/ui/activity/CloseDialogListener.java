/*
 * Click handler that only dismisses the owning BaseActivity's option dialog, wrapped in the
 * tracing engine's enter and exit calls so the click is recorded.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CloseDialogListener implements View.OnClickListener {
    final BaseActivity owner;

    CloseDialogListener(BaseActivity owner) {

        this.owner = owner;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);//点击
        this.owner.optionDialog.dismiss();//关闭弹窗
        NBSEventTraceEngine.onClickEventExit();//退出
    }
}
