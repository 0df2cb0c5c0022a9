/*
 * Handles taps on the education, occupation and industry rows of CompletePersonInfoActivity. When
 * all three option lists are loaded, it logs a TalkingData event for the tapped row and opens the
 * selection dialog with that row's list. Otherwise it queues one dictionary request for all three
 * categories instead.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.example.zxjt108.engine.request.DictionaryRequest;
import com.example.zxjt108.fast.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class CategoryClickListener implements View.OnClickListener {

	final CompletePersonInfoActivity activity;

	CategoryClickListener(CompletePersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// All three lists must be non-null even though each row uses only one, so a single missing
		// list sends every row to the request branch.
		if (activity.eduList != null && activity.professionList != null
				&& activity.industryList != null) {
			if (v.getId() == R.id.rl_edu_layout) {
				// 选择学历
				Map<String, String> key_map1 = new HashMap<String, String>();
				key_map1.put("个人信息", "学历");
				TCAgent.onEvent(activity, "个人信息", "学历", key_map1);
				activity.showSelectDialog(activity.eduList, "img_seledu_edu");
			} else if (v.getId() == R.id.rl_pro) {
				// 选择职业
				Map<String, String> key_map1 = new HashMap<String, String>();
				key_map1.put("个人信息", "职业");
				TCAgent.onEvent(activity, "个人信息", "职业", key_map1);
				activity.showSelectDialog(activity.professionList,
						"img_seledu_job");
			} else if (v.getId() == R.id.rl_indusrty) {
				// 选择行业
				Map<String, String> key_map1 = new HashMap<String, String>();
				key_map1.put("个人信息", "行业");
				TCAgent.onEvent(activity, "个人信息", "行业", key_map1);
				activity.showSelectDialog(activity.industryList,
						"img_seledu_hangye");
			}
		} else {
			// One comma-separated type string fetches all three categories at once; no dialog
			// opens on this tap.
			DictionaryRequest dictionaryRequest = new DictionaryRequest(
					activity, "edu,industry,profession",
					activity.sessionId);
			activity.taskRunner.addRequest(dictionaryRequest,
					activity.tag);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
