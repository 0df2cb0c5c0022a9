/*
 * Handles a tap on a row of the selection dialog's list by writing straight into fields of
 * CompletePersonInfoActivity: the row's tag becomes industryCode, the dialog closes, and the row's
 * text is shown in industryText.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.zxjt108.fast.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CompleteInfoItemClickListener implements AdapterView.OnItemClickListener {

    final CompletePersonInfoActivity activity;

    CompleteInfoItemClickListener(CompletePersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        TextView industry = view.findViewById(R.id.txt_dialog_listitem);
        String industryValue = industry.getText().toString();
        // Each row's text view needs a tag, because getTag() is dereferenced without a check.
        activity.industryCode = industry.getTag().toString();
        activity.selectDialog.cancel();
        activity.industryText.setText(industryValue);
        NBSEventTraceEngine.onItemClickExit();
    }
}
