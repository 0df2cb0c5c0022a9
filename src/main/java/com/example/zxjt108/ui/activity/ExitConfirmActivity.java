/*
 * Screen whose home button and back key both raise a confirmation dialog before leaving. onStart
 * binds ExitClickListener to the home button when the layout has one. Both paths call
 * showExitDialog: its positive button hands off to LogoutDialogListener, and its negative button
 * only closes the dialog. The remaining overrides report lifecycle events to the tracing engine,
 * and resume and pause to TCAgent.
 */
package com.example.zxjt108.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.example.zxjt108.fast.R;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
public class ExitConfirmActivity extends Activity implements TraceFieldInterface {
    private Button homeButton;
    /**
     * Holds the latest dialog; each showExitDialog call builds a new one and replaces it.
     */
    private Dialog exitDialog;

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        homeButton = (Button) findViewById(R.id.btn_home);
        // A layout without btn_home gets no listener, but the back key still reaches the dialog.
        if (homeButton != null) {
            homeButton.setOnClickListener(new ExitClickListener(this));
        }
    }

    protected void showExitDialog() {
        // A new dialog is built on each call instead of reusing exitDialog.
        exitDialog = new AlertDialog.Builder(this).setMessage("确认退出网上开户？")
                .setPositiveButton(R.string.sure, new LogoutDialogListener(this))
                .setNegativeButton(R.string.cancel, null).create();
        exitDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The dialog is shown, and the back key goes no further, so the screen stays behind it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStop() {
        // The stop is reported to the tracing engine before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(getClass().getName());
    }

}
