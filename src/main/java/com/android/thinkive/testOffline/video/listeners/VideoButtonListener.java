/*
 * Handles clicks on the record, cancel, delete and upload buttons of the activity returned by
 * OfflineVideoActivity.getInstance, choosing by view id and by the activity's two status flags.
 * Recording starts only while recordStatus is 1; delete and upload act only once it is 2, and
 * upload also needs at least shortestTime seconds.
 */
package com.android.thinkive.testOffline.video.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.thinkive.testOffline.video.activities.OfflineVideoActivity;
import com.example.zxjt108.fast.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.jalvirex.adf.core.cache.DataCache;
import com.jalvirex.adf.core.cache.MemberCache;
import com.jalvirex.adf.listeners.ListenerControllerAdapter;

public class VideoButtonListener extends ListenerControllerAdapter implements View.OnClickListener {

	private MemberCache cache;
	private OfflineVideoActivity activity;
	
	public VideoButtonListener() {
		super();
		this.cache = DataCache.getInstance().getCache();	
	}

	@Override
	public void register(int eventType, View view) {
		switch (eventType) {
		case 7974913:
			view.setOnClickListener(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// The trace engine's enter and exit calls bracket all the handling, including branches
		// that only toast.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity = OfflineVideoActivity.getInstance();
		if (view.getId() == R.id.btn_video) {
			if (activity.recordStatus.equals("1")) {
				//录制
				activity.startRecording();
			} else if (activity.recordStatus.equals("2")) {
				Toast.makeText(activity, "您已经录制了视频", Toast.LENGTH_SHORT).show();
			}
		} else if (view.getId() == R.id.btn_video_cancel) {
			//停止录制
			activity.stopRecording();
		} else if (view.getId() == R.id.btn_delete) {
			//删除
			if (activity.recordStatus.equals("1")) {
				Toast.makeText(activity, "亲，您还没有录制视频，请视频录制完成再进行删除操作", Toast.LENGTH_SHORT).show();
			} else if (activity.recordStatus.equals("2")) {
				if (activity.recordingStatus.equals("1")) {
					activity.stopRecording();
					activity.deleteRecording();
					activity.recordedSeconds = 0;
				} else {
					// While recording, the count is raised to shortestTime so stopRecording passes
					// its minimum check and really stops, e.g. shortestTime 5 after 2 ticks
					// becomes 5; deleteRecording then resets the screen and the count returns to
					// 0.
					if (activity.recordedSeconds < activity.shortestTime) {
						activity.recordedSeconds = activity.shortestTime;
					}
					activity.stopRecording();
					activity.deleteRecording();
					activity.recordedSeconds = 0;
				}
			}
		} else if (view.getId() == R.id.btn_upload) {
			//上传
			if (activity.recordStatus.equals("1")) {
				Toast.makeText(activity, "亲，您还没有录制视频，请视频录制完成再进行上传操作", Toast.LENGTH_SHORT).show();
			} else if (activity.recordStatus.equals("2")){
				if (activity.recordedSeconds < activity.shortestTime) {
					Toast.makeText(activity, "亲，录制的视频不能少于" + activity.shortestTime + "秒", Toast.LENGTH_SHORT).show();
				} else {
					activity.uploadVideo();
				}
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
