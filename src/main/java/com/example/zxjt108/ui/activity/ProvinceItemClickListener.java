/*
 * Puts the tapped province name into ChooseDepartmentActivity's province field and closes the
 * province dialog.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseDepartmentActivity activity;
	/**
	 * The array must follow the same order as the list's rows, because position indexes it
	 * directly; a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	private final String[] provinces;

	ProvinceItemClickListener(ChooseDepartmentActivity activity, String[] provinces) {
		this.activity = activity;
		this.provinces = provinces;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		activity.provinceView.setText(provinces[position]);
		activity.provinceDialog.dismiss();
		NBSEventTraceEngine.onItemClickExit();
	}
}
