/*
 * Matches the manager code input of CompletePersonInfoActivity to the checked radio button. The
 * employee choice sets the employee hint and shows cscText, while the middleman choice sets the
 * middleman hint and hides cscText.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.example.zxjt108.fast.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EducateTypeClickListener implements View.OnClickListener {

	final CompletePersonInfoActivity activity;

	EducateTypeClickListener(CompletePersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (activity.employeeRadio.isChecked()) {
			activity.managerCscEdit.setHint(activity.getApplicationContext()
					.getString(R.string.seleducate_employeetip));
			activity.cscText.setVisibility(View.VISIBLE);
		} else if (activity.middlemanRadio.isChecked()) {
			activity.managerCscEdit.setHint(activity.getApplicationContext()
					.getString(R.string.seleducate_middlemantip));
			activity.cscText.setVisibility(View.GONE);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
