/*
 * Shows the pending-review screen and polls the review status while the screen is in the
 * foreground. A Timer started in onResume and cancelled in onPause runs OpenAccountPollTask, and
 * results arrive through the StatusView and BasicInfoView callbacks. showStatus maps each status
 * code to the next screen. For review-pending codes it first makes sure an org id is known,
 * fetching basic info if needed, and then sends a review check. Phone, ID number, org id and
 * cookie are read from SessionState once, in initData.
 */
package com.example.zxjt108.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zxjt108.engine.beaninfor.BasicInfo;
import com.example.zxjt108.engine.beaninfor.RefreshStatusInfo;
import com.example.zxjt108.engine.request.CustomInfoRequest;
import com.example.zxjt108.engine.request.RefreshStatusRequest;
import com.example.zxjt108.engine.request.ReviewStatusPollRequest;
import com.example.zxjt108.engine.request.RequestSender;
import com.example.zxjt108.engine.request.ReviewCheckRequest;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.activity.callback.BasicInfoView;
import com.example.zxjt108.ui.activity.callback.StatusView;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.example.zxjt108.util.ActivityNavigator;
import com.example.zxjt108.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class openAccountVerify extends BaseActivity implements StatusView,BasicInfoView {
	
	/**
	 * Tag under which every request from this screen is queued, taken from the runtime class name.
	 */
	private final String tag = getClass().getSimpleName();
	
	Handler handler = new OpenAccountHandler(this);

	/** 定时查询任务 */
	private Timer refreshTimer;
	/** 定时查询任务 */
	private TimerTask refreshTask;

	/**
	 * Created in initData, so no request can be sent before onCreate has finished.
	 */
	private RequestSender requestManager;
	
	private String idNumber;
	private String phone;
	private String orgId;
	private String sessionCookie;
	
	/**
	 * Exit-to-register dialog shown by handleBackKey; it is created in initData and set to null in
	 * onDestroy if it was showing.
	 */
	private Dialog noticeDialog;
	
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onEvent(this, "视频待审核页面");
		setContentView(R.layout.activity_open_account_verify);
		initViews();
		// initData runs after initViews, so the progress dialog it builds is the one kept in the
		// field.
		initData();
	}

	public void initViews() {
		showHomeButton();
		TextView title=(TextView)findViewById(R.id.tv_change_title);
		title.setText(getResources().getString(R.string.data_verife));
		Button backBtn=(Button)findViewById(R.id.btn_back);
		backBtn.setVisibility(View.VISIBLE);
		progressDialog = DialogFactory.getInstance().createProgressDialog(this,
				getString(R.string.state_refreshing));
		progressDialog.setCanceledOnTouchOutside(true);
		
		backBtn.setOnClickListener(new OpenAccountBackListener(this));
		
	}

	public void initData() {

		requestManager = new RequestSender();

		// These are copies taken once. Later SessionState changes are not seen here, except orgId,
		// which showBasicInfo updates in both places.
		idNumber=SessionState.getInstance().getIdNumber(); 
		phone=SessionState.getInstance().getPhone(); 		 
		orgId=SessionState.getInstance().getOrgId(); 
		sessionCookie=SessionState.getInstance().getSessionCookie(); 
		
		progressDialog = DialogFactory.getInstance().createProgressDialog(
				this, getString(R.string.state_refreshing));
		progressDialog.setCanceledOnTouchOutside(true);
			
		noticeDialog = DialogFactory.getInstance()
				.createExitToRegisterDialog(this);		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dialogs still showing are dismissed so their windows do not outlive the activity; a
		// dialog that is not showing keeps its reference.
		if (null != progressDialog
				&& progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		if (noticeDialog != null && noticeDialog.isShowing()) {
			noticeDialog.dismiss();
			noticeDialog = null;
		}
		// An empty layout replaces the old view tree as the activity goes away.
		setContentView(R.layout.null_layout);
	}
	
	 
	
	/**
	 * 轮询状态
	 */
	private void startPolling() {
		// A new Timer is built on every resume, because a cancelled Timer cannot schedule tasks
		// again.
		refreshTimer = new Timer();
		refreshTask = new OpenAccountPollTask(this);
		// First run 2000 ms after resume, then every 10000 ms, so polls fall at about 2 s, 12 s
		// and 22 s.
		refreshTimer.schedule(refreshTask, 2000, 10000);
	}
	
	/**
	 * 发送状态刷新请求
	 */
	protected void submitVerify() {
		RefreshStatusRequest refreshRequest=new RefreshStatusRequest(this,phone,sessionCookie);
		requestManager.addRequest(refreshRequest, tag);	
	}
	
	@Override
	public void onRequestFailed() {
		ActivityNavigator.startVideoReady(this);
	}
	
	/**
	 * 发送状态刷新请求
	 */
	protected void submitRefresh() {
		ReviewStatusPollRequest pollRequest=new ReviewStatusPollRequest(this,phone,sessionCookie);
		requestManager.addRequest(pollRequest, tag);	
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Without this cancel, each resume would add another timer, and polls would stack up.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTask = null;
		}
	}
	 
	@Override
	protected void onResume() {
		super.onResume();
		startPolling();
	}
	
	@Override
	protected void handleBackKey() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("待审核", "home键");
		TCAgent.onEvent(this, "待审核", "home键", params);
		// After logging the event, the key only shows the exit dialog; the superclass handling is
		// not called.
		noticeDialog.show();
	}
	
	@Override
	public void onTimeout() {
		Toast.makeText(this,  
				getResources().getString(R.string.str_networkcheck), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showStatus(RefreshStatusInfo info) {
		// Any result code other than "200" is ignored, with no message and no navigation.
		if ("200".equals(info.getCustomInfoBean().getResultCode())) {
			// Appending "" turns the status into a String for the switch, so 1252 becomes "1252".
			// A status not listed below leaves the screen in place while polling continues.
			String status=info.getCustomInfoBean().getRefreshCustomInfo().getStatus()+"";
			info.getCustomInfoBean().getRefreshCustomInfo().getClientReviewType();
			Log.d(tag, "跳跳跳"+orgId+":"+status);
			// 按审核状态跳转
			switch (status) {
			case "900":
			case "800":
			case "99":
				// Review-pending statuses need an org id. Without one, basic info is requested
				// first, and showBasicInfo then stores the id and sends the check.
				if (null==orgId) {
					// 查询账户信息
					CustomInfoRequest customInfoRequest = new CustomInfoRequest(
							this, sessionCookie);
					requestManager.addRequest(customInfoRequest, tag);	
						
				}else {
					requestReviewCheck();
				}
				break;
			case "1252":
				// A typeBank of "y" goes to the success screen; any other value, null included,
				// goes to bank binding.
				if ("y".equals(info.getCustomInfoBean().getTypeBank())) {
					ActivityNavigator.startOpenSuccess(this); 
				} else {
					ActivityNavigator.startThridBankBind(this);
				}
				break;
			// 审核不通过
			case "400":
				// A single rejected item decides the target. custImg1 or custImg2 means the ID
				// photos are uploaded again, any other column reopens the personal info form, and
				// a null column name leads nowhere. Zero or several items always go to ID upload.
				if (1 == info.getCustomInfoBean().getItemCheckInfoList().size()) {
					String columnName = info.getCustomInfoBean()
							.getItemCheckInfoList().get(0).getColumnName();
					if (null != columnName) {
						if (columnName.equals("custImg1")
								|| columnName.equals("custImg2")) {
							ActivityNavigator.startUploadIdno(this); 
							showMessage(getString(R.string.photo_audit_did_not_pass));
						} else {
							ActivityNavigator.startCompletePersonInfo(this);
						}
					}
				} else {
					ActivityNavigator.startUploadIdno(this); 
					showMessage(getString(R.string.photo_audit_did_not_pass));
				}
				break;
			case "1300":
				ActivityNavigator.startOpenSuccess(this); 
				break;
			// Statuses 1250, 1252 and 1255 share the same typeBank check.
			case "1250":
				if ("y".equals(info.getCustomInfoBean().getTypeBank())) {
					ActivityNavigator.startOpenSuccess(this); 
				} else {
					ActivityNavigator.startThridBankBind(this);
				}
				break;
			case "1255":
				if ("y".equals(info.getCustomInfoBean().getTypeBank())) {
					ActivityNavigator.startOpenSuccess(this); 
				} else {
					ActivityNavigator.startThridBankBind(this);
				}
				break;
			case "1260":
				ActivityNavigator.startOpenSuccess(this); 
				break;
			}
		}
	}
	
	/**
	 * 发送审核确认请求
	 */
	private void requestReviewCheck() {
		// Uses the current orgId, which showBasicInfo may have just filled in.
		ReviewCheckRequest reviewRequest=new ReviewCheckRequest(this,orgId,sessionCookie);
		requestManager.addRequest(reviewRequest, tag);
	}
	
	@Override
	public void onRetry() {
		ActivityNavigator.startWenJuanHuiFan(this);
	}
	
	@Override
	public void onFinish() {
		ActivityNavigator.startOpenSuccess(this);
	}
	
	
	@Override
	public void showBasicInfo(BasicInfo info) {

 		// Stored both here and in SessionState, so later review-pending statuses skip the basic
 		// info request.
 		orgId=info.geBasicInfoBean().getPersonalinfoEntity().getOrgid();	
 		SessionState.getInstance().setOrgId(orgId);
 		Log.d(tag, "跳跳跳orgid---"+orgId);
 		
 		requestReviewCheck();
	}

	@Override
	public void hideLoading() {
		// Only shows the network-check toast; no dialog is dismissed here.
		ToastUtil.showToast(this, getResources().getString(R.string.str_networkcheck));		
	}
	
	
}
