/*
 * Handles a click in OpenSuccesssActivity. It logs an analytics event, shows the activity's
 * progress dialog and asks the activity to query the opening result. The dialog is created on the
 * first click and stored on the activity, so later clicks reuse that same instance. The whole body
 * runs between the tracing engine's click enter and exit hooks.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class QueryResultClickListener implements View.OnClickListener {
    final OpenSuccesssActivity activity;

    QueryResultClickListener(OpenSuccesssActivity opensuccesssactivity) {
        activity = opensuccesssactivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Map<String, String> map = new HashMap<String, String>();
        // The map entry repeats the category and label passed to onEvent below.
        map.put("\u5F00\u6237\u6210\u529F", "\u67E5\u8BE2\u5F00\u6237\u7ED3\u679C");
        TCAgent.onEvent(activity, "\u5F00\u6237\u6210\u529F", "\u67E5\u8BE2\u5F00\u6237\u7ED3\u679C", map);
        // A dialog is built only when the activity has none yet; later clicks reuse the stored
        // one.
        if (activity.progressDialog == null) {
            activity.progressDialog = DialogFactory.getInstance().createProgressDialog(activity,
                    activity.getString(R.string.Loading));
        }
        activity.progressDialog.show();
        // Queries with the session cookie and phone from the current session.
        activity.requestOpening(
                SessionState.getInstance().getSessionCookie(), SessionState.getInstance()
                        .getPhone());
        NBSEventTraceEngine.onClickEventExit();
    }
}
