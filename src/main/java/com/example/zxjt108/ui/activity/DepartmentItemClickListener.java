package com.example.zxjt108.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DepartmentItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseDepartmentActivity activity;
	private final String[] m;

	DepartmentItemClickListener(ChooseDepartmentActivity activity, String[] m) {
		this.activity = activity;
		this.m = m;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		activity.provinceView.setText(m[position].toString());
		activity.departmentDialog.dismiss();
		NBSEventTraceEngine.onItemClickExit();
	}
}
