/*
 * Runs once per timer message on the activity's looper: it adds one second to recordedSeconds,
 * rewrites the elapsed-time label, enables the record button, moves the progress bar and, exactly
 * at longestTime, toasts and calls stopRecording.
 */
package com.android.thinkive.testOffline.video.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// 计时handler
class RecordTimerHandler  extends Handler {
	final OfflineVideoActivity.RecordTimerTask task;

	RecordTimerHandler(OfflineVideoActivity.RecordTimerTask recordTimerTask) {
		this.task  = recordTimerTask;
	}

	@Override
	public void handleMessage(Message msg) {
		OfflineVideoActivity offlineVideoActivity = task.getActivity();
		offlineVideoActivity.recordedSeconds++;
		// Below 60 the label reads 00:ss, e.g. 7 gives 00:07; from 60 on the count splits into
		// minutes and seconds, so 75 gives 01:15 and 65 gives 01:05.
		if (offlineVideoActivity.recordedSeconds < 60) {
			if (offlineVideoActivity.recordedSeconds < 10) {
				offlineVideoActivity.timeText.setText("00:0"
						+ offlineVideoActivity.recordedSeconds);
			} else {
				offlineVideoActivity.timeText.setText("00:"
						+ offlineVideoActivity.recordedSeconds);
			}
		} else {
			int seconds = offlineVideoActivity.recordedSeconds % 60;
			int minutes = offlineVideoActivity.recordedSeconds / 60;
	 
			if (seconds < 10) {
				offlineVideoActivity.timeText.setText("0"
						+ minutes + ":0" + seconds);
			} else {
				offlineVideoActivity.timeText.setText("0"
						+ minutes + ":" + seconds);
			}
		}
		offlineVideoActivity.recordButton.setEnabled(true);

		// Progress stops moving once the count passes longestTime, the bar's maximum.
		if (offlineVideoActivity.recordedSeconds <= offlineVideoActivity.longestTime) {
			offlineVideoActivity.progressBar
					.setProgress(offlineVideoActivity.recordedSeconds);
		}

		if (offlineVideoActivity.recordedSeconds == offlineVideoActivity.longestTime) {
			Toast.makeText(offlineVideoActivity,
					"已达到最大录制时长", Toast.LENGTH_SHORT).show();
			offlineVideoActivity.stopRecording();

		}
	}
}
