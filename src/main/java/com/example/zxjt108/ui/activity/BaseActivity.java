/*
 * Base for screens that share a draggable call button, a home button and analytics hooks. Each
 * onStart wires the phone button with a click listener and a drag listener bounded by the screen
 * size, and binds ActivityActionListener to the home button. showOptionDialog binds the cancel and
 * call rows of the call dialog before showing it. The back key is handed to the subclass's
 * handleBackKey and consumed. The lifecycle overrides report create, start, resume and stop to the
 * tracing engine, and resume and pause to TCAgent.
 */
package com.example.zxjt108.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
public abstract class BaseActivity extends Activity implements TraceFieldInterface {
    int downRawY, lastRawX, downRawX;
    int lastRawY;
    /**
     * Created by initPhoneButton and shown by showOptionDialog. It is package-private, so the
     * listeners in this package can reach it.
     */
    Dialog optionDialog;

    private Button phoneButton;
    private Button homeButton;

    /**
     * Requires the current layout to hold an R.id.phone button, because this method has no null
     * check.
     */
    protected void showPhoneButton() {
        phoneButton = (Button) findViewById(R.id.phone);
        phoneButton.setVisibility(View.VISIBLE);
    }

    /**
     * Requires the current layout to hold an R.id.btn_home button, because this method has no null
     * check.
     */
    protected void showHomeButton() {
        homeButton = (Button) findViewById(R.id.btn_home);
        homeButton.setVisibility(View.VISIBLE);
    }

    protected void initPhoneButton() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int rawWidth = dm.widthPixels;
        // The drag area height is the screen height less 150 pixels. For a 1080 by 1920 display
        // the listener gets 1080 and 1770.
        int rawHeight = dm.heightPixels - 150;
        phoneButton = (Button) findViewById(R.id.phone);
        // A new dialog is built on every call, so each onStart replaces optionDialog.
        optionDialog = DialogFactory.getInstance().createCallDialog(this);
        // A layout without the phone button gets no listeners but still gets the dialog.
        if (phoneButton != null) {
            phoneButton.setOnClickListener(new DelegatingClickListener(this));
            phoneButton.setOnTouchListener(new DragTouchListener(this, rawWidth, rawHeight));
        }
    }

    protected void showOptionDialog() {
        // Needs optionDialog from initPhoneButton, so it can only run after onStart. The two rows
        // get new listeners on every call.
        TextView cancelText = (TextView) optionDialog.findViewById(R.id.textView2);
        TextView callText = (TextView) optionDialog.findViewById(R.id.textView3);
        cancelText.setOnClickListener(new CloseDialogListener(this));
        callText.setOnClickListener(new CallServiceListener(this));

        optionDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // handleBackKey decides what the back key does, so the key goes no further: the default
        // handling would close the screen behind the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by onKeyDown for each back press; each subclass decides what back does.
     */
    protected abstract void handleBackKey();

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
    protected void onStart() {
        // The tracing hook runs before super.onStart. The buttons are looked up after it, once the
        // subclass has set its content view in onCreate.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        initPhoneButton();
        homeButton = (Button) findViewById(R.id.btn_home);
        if (homeButton != null) {
            homeButton.setOnClickListener(new ActivityActionListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(getClass().getName());
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void onPostResume() {
    	NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }
    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop() {
        // The stop is reported before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
