/*
 * Android activity base that gives each subclass the application's shared TaskScheduler and
 * reports lifecycle steps to the NBS monitoring agent. startTask and registerListener both reach
 * the scheduler through CoreApplication, so the app's Application class must be CoreApplication.
 * onStart also records this activity there as the current one.
 */
package com.jalvirex.adf.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.jalvirex.adf.core.CallBack;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.adf.listeners.ListenerController;

/**
 * UI基类 用来注册监听
 *
 */
@NBSInstrumented
public class BasicActivity extends Activity implements TraceFieldInterface {
    /**
     * The cast throws ClassCastException if the manifest's application is not a CoreApplication.
     */
    private CoreApplication.TaskScheduler getTaskScheduler() {
        return ((CoreApplication) getApplication()).getScheduler();
    }

    public void startTask(CallBack.SchedulerCallBack scb) {
        getTaskScheduler().start(scb);
    }

    /**
     * The controller gets the scheduler before register runs, and this activity as its context
     * only after registration.
     */
    public void registerListener(int eventType, View registerContainer, ListenerController controller) {
        controller.setTaskScheduler(getTaskScheduler());
        controller.register(eventType, registerContainer);
        controller.setContext(this);
    }

    @Override
    protected void onStart() {
        // The monitor is told before super runs; afterwards setCurrentActivity records this activity in the
        // application as the current one.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        ((CoreApplication) getApplication()).setCurrentActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing is keyed by the concrete subclass name, so each activity type is traced
        // separately.
        NBSTraceEngine.startTracing(this.getClass().getName());

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();

    }


    @Override
    protected void onStop() {
        // Stop is reported before super.onStop, mirroring the activityStarted call in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
