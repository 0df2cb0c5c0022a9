/*
 * Shows the introduction screen and starts a version check as soon as the screen is created. The
 * check is sent through a RequestSender under this class's simple name, so onStop can cancel it.
 * Its outcome arrives through the SimpleMessageView callbacks: showMessage and showError each
 * build an update dialog from the given url, while the loading callbacks do nothing. The start
 * button opens phone-number login, and back shows the exit dialog created in onCreate.
 */
package com.example.zxjt108.ui.activity;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.example.zxjt108.engine.request.CheckVersionRequest;
import com.example.zxjt108.engine.request.RequestSender;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.activity.callback.SimpleMessageView;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.example.zxjt108.util.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 介绍页：检查新版本，"开始开户"进入手机号登录。
 */
public class IntroductionActivity extends BaseActivity implements SimpleMessageView, View.OnClickListener {
    /**
     * This key groups this screen's requests, so cancelRequest(tag) drops only these.
     */
    private final String tag = getClass().getSimpleName();
    private RequestSender requestSender;
    private Dialog exitDialog;
    private Dialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        findViewById(R.id.btn_start).setOnClickListener(this);
        exitDialog = DialogFactory.getInstance().createExitDialog(this);
        requestSender = new RequestSender();
        // appType "20" is the system type this client sends with its other requests.
        requestSender.addRequest(new CheckVersionRequest(this, getVersionCode(), "20"), tag);
    }

    /**
     * Gives the installed versionCode as a decimal string. If the package info cannot be found it
     * gives "0", so the check is still sent.
     */
    private String getVersionCode() {
        try {
            return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** 强制更新：对话框只有确定按钮，返回键被吞掉 */
    @Override
    public void showMessage(String url) {
        updateDialog = DialogFactory.getInstance().createUpdateDialog(this, url);
        updateDialog.setOnKeyListener(new BackKeyListener(this));
        // Together with the key listener, this leaves the dialog's own button as the only way out.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
    }

    /** 可选更新 */
    @Override
    public void showError(String url) {
        // This replaces any earlier updateDialog reference, so onDestroy dismisses only the most
        // recent update dialog.
        updateDialog = DialogFactory.getInstance().createUpdateConfirmDialog(this, url);
        updateDialog.show();
    }

    // A failed or refused version check shows nothing; the person goes on with this version.
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the navigation, so a click is always traced as one
        // event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ActivityNavigator.startTellRegister(this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void handleBackKey() {
        exitDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The check is cancelled when the screen is hidden and is not sent again on return,
        // because addRequest runs only in onCreate.
        requestSender.cancelRequest(tag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // updateDialog stays null when no update was reported. exitDialog is always created in
        // onCreate, so it needs no null check.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        if (exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }
}
