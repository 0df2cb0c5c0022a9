/*
 * Item handler for the occupation selection dialog of CompletePersonInfoActivity. It takes the
 * chosen row's label text and its view tag, stores the tag as professionCode, closes the dialog
 * and shows the label in jobText.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.zxjt108.fast.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ValueItemClickListener implements AdapterView.OnItemClickListener {

	final CompletePersonInfoActivity activity;

	ValueItemClickListener(CompletePersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		TextView txt = (TextView) view.findViewById(R.id.txt_dialog_listitem);
		String cont = txt.getText().toString();
		// Every row label must carry a tag, because toString is called on it without a null check.
		activity.professionCode = txt.getTag().toString();

		activity.selectDialog.cancel();
		activity.jobText.setText(cont);
		NBSEventTraceEngine.onItemClickExit();
	}

}
