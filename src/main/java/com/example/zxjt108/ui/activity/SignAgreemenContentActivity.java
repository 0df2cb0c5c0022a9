/*
 * Shows the contract text with a wait dialog and schedules DismissDialogTimerTask one second after
 * creation. The dialog and timer are package-visible fields, within reach of helpers in this
 * package. onDestroy cancels the timer before dismissing the dialog, so no pending task runs
 * against a destroyed screen.
 */
package com.example.zxjt108.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.dialog.DialogFactory;

import java.util.Timer;

/**
 * 客户合同书：显示合同正文，关闭后回到签署协议页。
 */
public class SignAgreemenContentActivity extends BaseActivity {
    Dialog dialog;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_agreement_content);
        TextView title = (TextView) findViewById(R.id.tv_change_title);
        title.setText(getString(R.string.contract_title));
        Button backButton = (Button) findViewById(R.id.btn_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new FinishClickListener(this));
        dialog = DialogFactory.getInstance().createProgressDialog(this, getString(R.string.dialog_wait));
        dialog.show();
        timer = new Timer();
        // It runs once, after 1000 ms, on the Timer's own background thread, not on the UI thread.
        timer.schedule(new DismissDialogTimerTask(this), 1000);
    }

    // Back finishes this screen; the commission screen is still below it.
    @Override
    protected void handleBackKey() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // cancel() drops the task if it has not run yet; calling it after the task has run is
        // harmless.
        timer.cancel();
        dialog.dismiss();
        super.onDestroy();
    }
}
