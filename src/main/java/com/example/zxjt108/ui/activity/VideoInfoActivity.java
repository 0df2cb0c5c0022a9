/*
 * Shows the video verification screen with the user's name and ID number. onCreate builds the
 * views, reads the ID number and session cookie from SessionState, then requests basic info, which
 * BasicInfoListener and BasicInfoErrorListener handle. The next button opens OfflineVideoActivity
 * with time limits, cookie, user name and ID number as string extras, but only on a device with a
 * camera; otherwise it shows a toast.
 */
package com.example.zxjt108.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.testOffline.video.activities.OfflineVideoActivity;
import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.BasicInfo;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.network.RequestQueueHolder;
import com.example.zxjt108.util.CustomApi;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 视频认证信息界面
 *
 */
public class VideoInfoActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleText;
	private Button nextButton;
	TextView nameText, cardNoText;

	private String jsessionId;
	String orgId;
	String idNo;
	String userName;

	private Response.Listener<BasicInfo> infoListener = new BasicInfoListener(this);
	private Response.ErrorListener errorListener = new BasicInfoErrorListener(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_info);
		initViews();
		initData();
		// Runs after initData because the request sends the cookie read there.
		requestInfo();
	}

	private void requestInfo() {

		// The shared request queue must be set up before CustomApi sends through it.
		RequestQueueHolder.init(this);
		CustomApi.fetchBasicInfo(this, jsessionId, infoListener, errorListener);
	}


	final void showToast(String msgStr) {
		// Uses the application context, so the toast does not hold on to this activity.
		Toast.makeText(getApplicationContext(), msgStr, Toast.LENGTH_SHORT)
				.show();
	}

	public void initViews() {

		titleText = (TextView) findViewById(R.id.tv_change_title);
		titleText.setText("视频认证");
		nextButton = (Button) findViewById(R.id.btn_video_info_next);
		nextButton.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.edt_video_info_name);
		cardNoText = (TextView) findViewById(R.id.edt_video_info_cardno);
	}

	public void initData() {


		// The ID number and the session cookie are the ones SessionState keeps since login.
		idNo = SessionState.getInstance().getIdNumber();
		jsessionId = SessionState.getInstance().getSessionCookie();
	}

	@Override
	public void onClick(View v) {
		// This call and the exit call at the end bracket all the click handling.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.btn_video_info_next:

				if (hasCamera()) {

					Intent intent = new Intent(VideoInfoActivity.this, OfflineVideoActivity.class);

					// These limits are passed as strings, so the receiver must read them with
					// getStringExtra.
					intent.putExtra("longestTime", "20");
					intent.putExtra("shortestTime", "5");
					intent.putExtra("jsessionid", this.jsessionId);
					intent.putExtra("user_name", this.userName);
					intent.putExtra("idno", this.idNo);
					this.startActivity(intent);

				} else {

					showToast("您的手机没有摄像头！");
				}
				break;

			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private boolean hasCamera() {
		// FEATURE_CAMERA stands for a camera facing away from the screen, so a device with only a
		// front camera reports false.
		return this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	@Override
	protected void handleBackKey() {
		// Back closes the screen directly, with no confirmation dialog.
		finish();
	}
}
