/*
 * Same base as the plain activity variant, but built on the support FragmentActivity so subclasses
 * can host v4 fragments. It passes the application's shared TaskScheduler to tasks and listener
 * controllers, records itself as the current activity in CoreApplication on start, and reports
 * post-create, post-resume and stop events to the NBS agent. Unlike the other variant, it starts
 * no trace in onCreate.
 */
package com.jalvirex.adf.activitys.v4;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.jalvirex.adf.core.CallBack;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.adf.listeners.ListenerController;

/**
 * 支持v4 fragement
 */
@NBSInstrumented
public class BasicActivity extends FragmentActivity implements TraceFieldInterface {
    /**
     * Requires the Application to be a CoreApplication, or the cast throws.
     */
    private CoreApplication.TaskScheduler getTaskScheduler() {
        return ((CoreApplication) getApplication()).getScheduler();
    }

    public void startTask(CallBack.SchedulerCallBack scb) {
        getTaskScheduler().start(scb);
    }

    /**
     * The scheduler is set before register, and the context only afterwards.
     */
    public void registerListener(int eventType, View registerContainer, ListenerController controller) {
        controller.setTaskScheduler(getTaskScheduler());
        controller.register(eventType, registerContainer);
        controller.setContext(this);
    }

    @Override
    protected void onStart() {
        // After super.onStart, setCurrentActivity stores this activity in CoreApplication, so the most recently
        // started activity is the one held.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        ((CoreApplication) getApplication()).setCurrentActivity(this);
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
        // The monitor hears of the stop before the framework handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


}
