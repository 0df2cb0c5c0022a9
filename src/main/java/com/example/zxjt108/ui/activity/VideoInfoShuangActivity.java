/*
 * Lists the video staff who can take a two-way video session and places a video call to the one
 * the customer picks. onCreate sets up the AnyChat SDK and its options, the views and list
 * adapter, a UI handler and a background HandlerThread handler for refresh work, then fills the
 * customer fields from the intent or from SessionState. Results of RequestSender requests come
 * back through the VideoStaffView callbacks, which post message codes to uiHandler instead of
 * touching views. While the screen is resumed, a Timer runs a task every five seconds. After a
 * successful SDK login, requestVideoCall calls the selected staff member, and the AnyChat
 * callbacks then show or dismiss waitDialog and open VideoActivity when the room is entered.
 */
package com.example.zxjt108.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatUserInfoEvent;
import com.bairuitech.anychat.AnyChatVideoCallEvent;
import com.bairuitech.bussinesscenter.BaseMethod;
import com.bairuitech.bussinesscenter.BussinessCenter;
import com.bairuitech.bussinesscenter.ConfigEntity;
import com.bairuitech.bussinesscenter.ConfigService;
import com.bairuitech.bussinesscenter.DialogFactory;
import com.bairuitech.bussinesscenter.SessionItem;
import com.example.zxjt108.engine.beaninfor.BasicInfo;
import com.example.zxjt108.engine.beaninfor.VideoStuffInfo;
import com.example.zxjt108.engine.beaninfor.VideostaffInfoBean;
import com.example.zxjt108.engine.request.BasicInfoRequest;
import com.example.zxjt108.engine.request.RequestSender;
import com.example.zxjt108.engine.request.VideoWitnessRequest;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.activity.callback.VideoStaffView;
import com.example.zxjt108.ui.adapter.VideoStaffListAdapter;
import com.example.zxjt108.util.ActivityNavigator;
import com.example.zxjt108.util.ClickThrottle;
import com.example.zxjt108.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class VideoInfoShuangActivity extends BaseActivity implements
        View.OnClickListener, AnyChatBaseEvent, AnyChatUserInfoEvent,
        AnyChatVideoCallEvent, VideoStaffView {

    private Button nextButton;
    private ListView videoListView;
    private TextView titleView;
    /**
     * Created together with refreshTask in startRefreshTimer and cleared together in
     * stopRefreshTimer; a cancelled Timer cannot be reused, so each start builds a new one.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;
    /**
     * Set to this in onCreate; package-visible and static, so it stays set after this activity is
     * destroyed.
     */
    static VideoInfoShuangActivity instance = null;
    private String sessionId;
    private ConfigEntity config;
    private HandlerThread handlerThread;

    Handler workHandler;
    private Handler uiHandler;
    ProgressDialog progressDialog;
    private Dialog exitDialog;

    private RequestSender taskRunner;

    TextView tipView;
    /**
     * Backing list for videoAdapter; updateStaffList refills this same instance, so the adapter
     * never needs a new list.
     */
    ArrayList<VideoStuffInfo> staffData = new ArrayList<VideoStuffInfo>();
    List<VideoStuffInfo> staffList;
    VideoStaffListAdapter videoAdapter;

    static int instanceCount = 0;

    AnyChatCoreSDK anyChatSdk;
    private Dialog waitDialog;

    private boolean sdkInited = false;

    TextView nameView;
    TextView cardNoView;
    TextView departView;
    String idNo;
    String customerName;
    String orgId;
    private String departName;

    /**
     * msgRefresh is posted to workHandler; msgShowCustomer, msgNoStaff, msgStaffList,
     * msgShowLoading and msgHideLoading are posted to uiHandler. The codes must stay distinct,
     * because each handler switches on msg.what.
     */
    private final int msgRefresh = 1;
    private final int msgShowCustomer = 2;
    private final int msgNoStaff = 3;
    private final int msgStaffList = 4;
    private final int msgShowLoading = 5;
    private final int msgHideLoading = 6;
    private final int msgRefreshToast = 7;
    private final int codeEight = 8;

    /**
     * Read by requestVideoCall after a successful login; while it is null, no call is placed.
     */
    VideoStuffInfo selectedStaff;

    /**
     * The order of steps matters: initViews must run before the adapter is attached, because it
     * assigns videoListView; both handlers exist before BasicInfoRequest is queued, so its
     * callback always has a uiHandler to post to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskRunner = new RequestSender();
        TCAgent.onEvent(this, "双向视频");
        this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_infoshuang);
        initAnyChatSdk();
        loadConfig();
        applySdkOptions();
        initViews();
        startBackService();
        // staffData starts empty, so the list shows no rows until updateStaffList fills it.
        videoAdapter = new VideoStaffListAdapter(this, staffData);
        videoListView.setAdapter(videoAdapter);

        instance = this;
        // The cookie is read once here; startSession and BasicInfoRequest use this copy even if
        // the session cookie changes later.
        sessionId = SessionState.getInstance().getSessionCookie();


        initUiHandler();

        // Refresh work runs on this background looper. Message msgRefresh posted to workHandler (from
        // onClick and onResume) starts a refresh.
        handlerThread = new HandlerThread("Videoer");
        handlerThread.start();
        workHandler = new ShuangRefreshHandler(this, handlerThread.getLooper());


        // VideoReadyActivity sets "data" to true only when all four values are non-null, so this
        // branch always receives a complete set of extras from there.
        if (getIntent().getBooleanExtra("data", false)) {
            idNo = getIntent().getStringExtra("idno");
            customerName = getIntent().getStringExtra("customer");
            departName = getIntent().getStringExtra("nameying");
            orgId = getIntent().getStringExtra("orgid");

        } else {
            // Otherwise the four fields are read from SessionState. If
            // any of them is null, a BasicInfoRequest is queued, and its result arrives in
            // showBasicInfo.
            idNo = SessionState.getInstance().getIdNumber();
            customerName = SessionState.getInstance().getCustomerName();
            orgId = SessionState.getInstance().getOrgId();
            departName = SessionState.getInstance().getBranchName();
            Log.d("lisi111111111", "idnolisi：" + idNo + "customer：" + customerName + "orgid：" + orgId + "nameying：" + departName);
            if (customerName == null || idNo == null || departName == null || orgId == null) {
                {
                    BasicInfoRequest request = new BasicInfoRequest(this, sessionId);
                    taskRunner.addRequest(request, "VideoInfoShuangActivity");
                }

            }

        }


        Log.d("VideoInfoShuangActivity", "onCreate");
        registerRefreshReceiver();

    }

    /**
     * Built when the activity object is constructed, registered at the end of onCreate and
     * unregistered in onDestroy; the pairing must hold, or unregisterReceiver throws
     * IllegalArgumentException.
     */
    private BroadcastReceiver refreshReceiver = new ShuangRefreshReceiver(this);

    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.zxjt108.videoinfoshuangactivity");
        registerReceiver(refreshReceiver, filter);
    }

    public void initUiHandler() {
        uiHandler = new ShuangMessageHandler(this);

    }

    /**
     * The service is addressed by action and limited to this app's package; startService is called
     * again on each onCreate.
     */
    private void startBackService() {
        Intent service = new Intent();
        service.setAction("com.bairuitech.callcenter.backservice");
        // An implicit service intent throws from API 21 on; the package makes it explicit enough.
        service.setPackage(getPackageName());
        startService(service);
    }

    /**
     * Runs from onCreate and again on every onResume, and reloads the config each time. The extra
     * video settings apply only when configMode is 1; the option set from videoQuality is written
     * only when videoBitrate is 0. For example, videoFps 15 sets option 33 to 15 and option 32 to
     * 60.
     */
    private void applySdkOptions() {
        ConfigEntity configEntity = ConfigService.LoadConfig(this);
        if (configEntity.configMode == 1) // 自定义音视频参数配置
        {
            AnyChatCoreSDK.SetSDKOptionInt(30, 90000);
            if (configEntity.videoBitrate == 0) {
                AnyChatCoreSDK.SetSDKOptionInt(31,
                        configEntity.videoQuality);
            }
            AnyChatCoreSDK.SetSDKOptionInt(33,
                    configEntity.videoFps);
            AnyChatCoreSDK.SetSDKOptionInt(32,
                    configEntity.videoFps * 4);
            // Fixed values, written the same way whatever the config holds.
            AnyChatCoreSDK.SetSDKOptionInt(38, 320);
            AnyChatCoreSDK.SetSDKOptionInt(39, 240);
            AnyChatCoreSDK
                    .SetSDKOptionInt(34,
                            configEntity.videoPreset);
        }
        // This and the settings below are applied in every config mode, including the custom mode
        // handled above.
        AnyChatCoreSDK.SetSDKOptionInt(35,
                configEntity.configMode);
        AnyChatCoreSDK.SetSDKOptionInt(40,
                configEntity.enableP2P);
        AnyChatCoreSDK.SetSDKOptionInt(92,
                configEntity.videoOverlay);
        AnyChatCoreSDK.SetSDKOptionInt(3, configEntity.enableAEC);
        AnyChatCoreSDK.SetSDKOptionInt(18,
                configEntity.useHWCodec);
        AnyChatCoreSDK.SetSDKOptionInt(94,
                configEntity.videorotatemode);
        AnyChatCoreSDK.SetSDKOptionInt(95,
                configEntity.videoCapDriver);
        AnyChatCoreSDK.SetSDKOptionInt(96,
                configEntity.fixcolordeviation);
        AnyChatCoreSDK.SetSDKOptionInt(83,
                configEntity.videoShowDriver);
        AnyChatCoreSDK.SetSDKOptionInt(70,
                configEntity.audioPlayDriver);
        AnyChatCoreSDK.SetSDKOptionInt(74,
                configEntity.audioRecordDriver);
        AnyChatCoreSDK.SetSDKOptionInt(84,
                configEntity.videoShowGPURender);
        AnyChatCoreSDK
                .SetSDKOptionInt(98,
                        configEntity.videoAutoRotation);
    }

    /**
     * Also called from each onResume, so the online friend data is requested again whenever the
     * screen returns.
     */
    private void loadConfig() {
        config = ConfigService.LoadConfig(this);
        // 获取在线好友
        BussinessCenter.getBussinessCenter().getOnlineFriendDatas();
    }

    /**
     * Package-visible, so code outside this class can start a session; the request carries the
     * sessionId captured in onCreate.
     */
    final void startSession() {
    	Log.d("ls1111111111222222222222333333333",sessionId+"");
        VideoWitnessRequest request = new VideoWitnessRequest(
                VideoInfoShuangActivity.this, sessionId);
        taskRunner.addRequest(request, "VideoInfoShuangActivity");
        // Queues the witness request, then posts msgShowLoading to the UI handler.
        uiHandler.obtainMessage(msgShowLoading).sendToTarget();
    }


    /**
     * Result of the BasicInfoRequest queued in onCreate. Setting the fields here also means the
     * next onResume finds customerName, idNo and departName non-null and fills the views directly
     * instead of posting msgRefresh.
     */
    @Override
    public void showBasicInfo(BasicInfo info) {
        customerName = info.geBasicInfoBean().getPersonalinfoEntity().getCustname();
        orgId = info.geBasicInfoBean().getPersonalinfoEntity().getOrgid();
        departName = info.geBasicInfoBean().getPersonalinfoEntity().getDepartname();
        idNo = info.geBasicInfoBean().getPersonalinfoEntity().getIdno();
        Log.d(VideoInfoShuangActivity.class.getSimpleName(), "the sunqi customer " + customerName + "idno: " + idNo + " nameying" + departName);

        // The ID number travels under the key "idno2", not the "idno" used in intent extras. The
        // msgShowCustomer handler must read that key.
        Bundle bundle = new Bundle();
        bundle.putString("customer", customerName);
        bundle.putString("idno2", idNo);
        bundle.putString("nameying", departName);
        Message msg = new Message();
        msg.setData(bundle);
        msg.what = msgShowCustomer;
        // The message is built by hand, so its target must be set before sendToTarget, or there is
        // no handler to deliver it.
        msg.setTarget(uiHandler);
        msg.sendToTarget();
    }

    /**
     * The toast is shown on the thread that calls this method; only the loading state goes through
     * uiHandler.
     */
    @Override
    public void onDismiss() {
        stopRefreshTimer();
        workHandler.removeCallbacksAndMessages(null);
        ToastUtil.showToast(this, getResources().getString(R.string.str_networkcheck));
        uiHandler.obtainMessage(msgHideLoading).sendToTarget();
    }

    /**
     * Example: three staff with statuses 0, 1 and 0 give a two-item list posted with msgStaffList,
     * and both items have connect time "0".
     */
    @Override
    public void showVideoStaffInfo(VideostaffInfoBean videostaffBean) {
        // This local variable hides the staffList field, which this method never touches.
        ArrayList<VideoStuffInfo> staffList = videostaffBean.getStaffBean()
                .getVideoStaffInfo();
        List<VideoStuffInfo> infos = new ArrayList<VideoStuffInfo>();
        // A null or empty list posts msgNoStaff and returns without posting msgStaffList.
        if (staffList == null || staffList.isEmpty()) {
            if (!isFinishing())
                uiHandler.obtainMessage(msgNoStaff).sendToTarget();
            return;
        }
        for (VideoStuffInfo staffInfo : staffList) {
            // Only staff with status 0 are kept, and their connect time is reset to "0". If none
            // qualify, an empty list is still posted with msgStaffList.
            if (staffInfo.getStatus() == 0) {
                staffInfo.setConnectTime("0");
                infos.add(staffInfo);

            }
        }

        uiHandler.obtainMessage(msgStaffList, infos).sendToTarget();
    }

    /**
     * Finishes every activity tracked by ActivityNavigator, then this one, after clearing all
     * messages still queued on uiHandler.
     */
    @Override
    public void hideLoading() {
        if (!isFinishing()) {
            uiHandler.obtainMessage(msgNoStaff).sendToTarget();
        }
        ActivityNavigator.finishAll(this);
        uiHandler.removeCallbacksAndMessages(null);
        finish();

    }

    /**
     * Posts msgNoStaff, the same code hideLoading posts, but finishes nothing.
     */
    @Override
    public void showLoading() {
        if (!isFinishing()) {
            uiHandler.obtainMessage(msgNoStaff).sendToTarget();
        }

    }

    /**
     * Only hides the loading state; polling and queued refresh work keep running.
     */
    @Override
    public void onRequestFailed() {
        uiHandler.obtainMessage(msgHideLoading).sendToTarget();

    }

    @Override
    public void onEmpty() {
        // Same teardown as onDismiss: polling stops, queued refresh work is dropped, and msgHideLoading
        // is posted.
        stopRefreshTimer();
        workHandler.removeCallbacksAndMessages(null);
        ToastUtil.showToast(this, getResources().getString(R.string.str_networkcheck));
        uiHandler.obtainMessage(msgHideLoading).sendToTarget();
    }

    /**
     * Changes adapter data and calls notifyDataSetChanged, so it must run on the main thread.
     * Example: two staff entries clear staffData, add both, and redraw two rows.
     */
    protected void updateStaffList(List<VideoStuffInfo> staffList) {

        // An empty list leaves staffData untouched, so the previous rows stay on screen. msgNoStaff
        // is posted only when no wait dialog is showing and the activity is not finishing.
        if (staffList.size() != 0) {
            Log.d("VideoInfoShuangActivity", "the viedo auter number is " + staffList.size());
            staffData.clear();
            for (VideoStuffInfo item : staffList) {
                staffData.add(item);
            }

            videoAdapter.notifyDataSetChanged();
        } else {
            if ((waitDialog == null ||
                    !waitDialog.isShowing()) && !isFinishing()) {
                uiHandler.obtainMessage(msgNoStaff).sendToTarget();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Refresh work is dropped here, but the HandlerThread keeps running until onDestroy, so
     * onResume can post to workHandler again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopRefreshTimer();
        workHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Handlers are cleared before the thread quits, so no queued refresh runs on a dead looper.
     * The SDK then leaves the room, logs out and is released, in that order.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRefreshTimer();
        uiHandler.removeCallbacksAndMessages(null);
        workHandler.removeCallbacksAndMessages(null);
        handlerThread.quit();
        // The fields are nulled after super.onDestroy, so the println below prints nulls.
        customerName = null;
        idNo = null;
        departName = null;
        orgId = null;
        anyChatSdk.LeaveRoom(-1);
        anyChatSdk.Logout();
        anyChatSdk.Release();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
            waitDialog = null;
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        System.out.println("----" + customerName + "-" + idNo + "-" + departName);
        unregisterReceiver(refreshReceiver);
    }

    /**
     * Called from onCreate before the adapter and handlers exist; it only wires views and
     * listeners.
     */
    public void initViews() {
        showPhoneButton();
        showHomeButton();
        titleView = (TextView) findViewById(R.id.tv_change_title);
        titleView.setText(getResources().getString(R.string.videoready_title));
        nextButton = (Button) findViewById(R.id.btn_video_info_next);
        nextButton.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.edt_video_info_name);
        cardNoView = (TextView) findViewById(R.id.edt_video_info_cardno);
        departView = (TextView) findViewById(R.id.txt_detail_yingyebu);
        videoListView = (ListView) findViewById(R.id.video_lv);
        tipView = (TextView) findViewById(R.id.tv);
        // The item click listener gets this activity and so has access to selectedStaff.
        videoListView
                .setOnItemClickListener(new ShuangItemClickListener(this));
    }


    /**
     * The analytics event is logged before the throttle check, so even a throttled tap is counted.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {

            case R.id.btn_video_info_next:
                Map<String, String> params = new HashMap<String, String>();
                params.put("双向视频", "刷新");
                TCAgent.onEvent(this, "双向视频", "刷新", params);
                if (ClickThrottle.isRepeatedClick()) {
                    break;
                }
                // The refresh runs on the HandlerThread, not on the main thread.
                workHandler.obtainMessage(msgRefresh).sendToTarget();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Runs after a successful login, which has already set BussinessCenter.selfUserId for the
     * SessionItem. A missing camera or a null selection stops it before any call; a staff member
     * whose status is not 0 gets the busy toast.
     */
    private void requestVideoCall() {
        if (!hasCamera()) {

            Toast.makeText(VideoInfoShuangActivity.this,
                    R.string.cameras_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedStaff != null) {
            if (selectedStaff.getStatus() == 0) {
                BussinessCenter.sessionItem = new SessionItem(0,
                        selectedStaff.getToid(), BussinessCenter.selfUserId);
                Log.i("selectVideostaffInfo.getToid()",
                        selectedStaff.getToid() + "");
                BussinessCenter.VideoCallControl(
                        1, selectedStaff.getToid(),
                        0, 0, 0, "");
            } else {

                Toast.makeText(VideoInfoShuangActivity.this,
                        R.string.shipingjianzhengmang, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * PackageManager.FEATURE_CAMERA reports a camera facing away from the screen.
     */
    private boolean hasCamera() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Runs from onCreate and again on each onResume. An existing SDK object is reused, but InitSDK
     * and all three event listeners are set again each time.
     */
    private void initAnyChatSdk() {
        if (anyChatSdk == null)
            anyChatSdk = new AnyChatCoreSDK();
        anyChatSdk.SetBaseEvent(this);
        anyChatSdk.InitSDK(Build.VERSION.SDK_INT, 0);
        sdkInited = true;
        anyChatSdk.SetVideoCallEvent(VideoInfoShuangActivity.this);
        anyChatSdk.SetUserInfoEvent(VideoInfoShuangActivity.this);
        Log.i("ANYCHAT", "initSdk");
    }

    /**
     * bSuccess is not consulted; waitDialog is dismissed only when it is showing and DialogFactory
     * reports dialog id 3 as current.
     */
    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
        if (waitDialog != null && waitDialog.isShowing()
                && DialogFactory.getCurrentDialogId() == 3) {
            waitDialog.dismiss();
        }
    }

    /**
     * The first run comes after 100 ms, then one every 5000 ms, for example at 0.1 s, 5.1 s and
     * 10.1 s. The task runs on the Timer's own thread, not the main thread.
     */
    final void startRefreshTimer() {
        refreshTimer = new Timer();
        refreshTask = new ShuangRefreshTask(this);
        refreshTimer.schedule(refreshTask, 100L, 5000L);
    }

    /**
     * Null checks make repeated calls no-ops; onPause, onStop, onDestroy, login success and the
     * back key can all call it.
     */
    private void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * On success, polling stops before the call is placed, and selfUserId is recorded first
     * because requestVideoCall builds the SessionItem from it. Any other code shows a toast with
     * the error code.
     */
    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
        if (dwErrorCode == 0) {
            stopRefreshTimer();
            BussinessCenter.selfUserId = dwUserId;
            BussinessCenter.selfUserName = anyChatSdk
                    .GetUserName(dwUserId);
            requestVideoCall();
        } else
            BaseMethod.showToast(
                    getString(R.string.str_login_failed)
                            + "(ErrorCode:" + dwErrorCode + ")", this);
    }

    /**
     * A successful room entry hands over to VideoActivity and finishes this screen; a failure only
     * shows a toast and leaves the screen as it is.
     */
    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
        if (dwErrorCode == 0) {
            if (waitDialog != null)
                waitDialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(this, VideoActivity.class);
            startActivity(intent);
            finish();
        } else {
            BaseMethod.showToast(getString(R.string.str_enterroom_failed),
                    this);
        }
    }

    /**
     * orgId is not part of this check, so a missing orgId alone does not trigger a refresh. Each
     * resume then sets up the SDK and config again and restarts polling.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (customerName != null && idNo != null && departName != null) {
            nameView.setText(customerName);

            cardNoView.setText(idNo);
            departView.setText(departName);
        } else {
            // Posted to the background handler, which has existed since onCreate.
            workHandler.obtainMessage(msgRefresh).sendToTarget();
        }
        BussinessCenter.mContext = this;
        initAnyChatSdk();
        applySdkOptions();
        loadConfig();
        startRefreshTimer();

    }

    @Override
    protected void onPause() {
        super.onPause();
        stopRefreshTimer();
        Log.d("VideoInfoShuangActivity", "暂停");
    }


    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {

    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
    }

    /**
     * Code 0 only closes the wait dialog; any other code shows the link-closed toast. Both cases
     * are logged.
     */
    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
        if (dwErrorCode == 0) {
            if (waitDialog != null && waitDialog.isShowing())
                waitDialog.dismiss();
        } else
            BaseMethod.showToast(getString(R.string.str_serverlink_close), this);
        Log.i("ANYCHAT", "OnAnyChatLinkCloseMessage:" + dwErrorCode);
    }

    /**
     * Only the update with user id 0 and type 0 reloads the online friend data; every other update
     * is ignored.
     */
    @Override
    public void OnAnyChatUserInfoUpdate(int dwUserId, int dwType) {
        if (dwUserId == 0 && dwType == 0) {
            // 获取在线好友
            BussinessCenter.getBussinessCenter().getOnlineFriendDatas();
            Log.i("ANYCHAT", "OnAnyChatUserInfoUpdate");
        }
    }

    @Override
    public void OnAnyChatFriendStatus(int dwUserId, int dwStatus) {
        BussinessCenter.getBussinessCenter().onUserOnlineStatusNotify(dwUserId,
                dwStatus);
    }

    /**
     * Example: eventType 2 with errorCode 0 shows the dialog of type 1 for that user; a nonzero
     * errorCode closes the dialog and restarts polling instead.
     */
    @Override
    public void OnAnyChatVideoCallEvent(int eventType, int userid, int errorCode,
                                        int flags, int param, String userStr) {
        Log.d(VideoInfoShuangActivity.class.getSimpleName(), "zhaoliu OnAnyChatVideoCallEvent the dwEventType " + eventType + "dwErrorCode" + errorCode);
        switch (eventType) {
            case 1:
                // 发起视频会话请求
                BussinessCenter.getBussinessCenter().onVideoCallRequest(userid, flags, param, userStr);
                if (waitDialog != null && waitDialog.isShowing())
                    waitDialog.dismiss();
                // Any dialog already showing is closed first, so only one wait dialog is on
                // screen.
                waitDialog = DialogFactory.getDialog(2,
                        userid, this);
                waitDialog.show();
                break;
            case 2:
                // 视频会话请求回复
                BussinessCenter.getBussinessCenter().onVideoCallReply(userid,
                        errorCode, flags, param, userStr);
                if (errorCode == 0) {
                    Log.d(VideoInfoShuangActivity.class.getSimpleName(), "zhaoliu ----1");
                    waitDialog = DialogFactory.getDialog(
                            1, userid, this);
                    waitDialog.show();
                } else {
                    Log.d(VideoInfoShuangActivity.class.getSimpleName(), "zhaoliu ----2");
                    // Polling was stopped when login succeeded, so a rejected call must start it
                    // again to keep the staff list current.
                    startRefreshTimer();
                    if (waitDialog != null && waitDialog.isShowing())
                        waitDialog.dismiss();
                }
                break;
            case 3:
                // 开始视频会话（双方已经连接）
                if (waitDialog != null && waitDialog.isShowing())
                    waitDialog.dismiss();
                BussinessCenter.getBussinessCenter().onVideoCallStart(userid,
                        flags, param, userStr);
                break;
            case 4:
                // 结束视频会话
                Log.d(VideoInfoShuangActivity.class.getSimpleName(), "lisi   shuangactivity_finish");
                BussinessCenter.getBussinessCenter().onVideoCallEnd(userid,
                        flags, param, userStr);
                // Ending the call closes this screen, so onDestroy then releases the SDK.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Polling stops for KEYCODE_HOME; every key is still passed to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            stopRefreshTimer();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Polling stops before the dialog appears, and ShuangRetryListener handles the cancel button.
     * The dialog cannot be dismissed by a touch outside it.
     */
    @Override
    public void handleBackKey() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("双向视频", "Home键");
        TCAgent.onEvent(this, "双向视频", "Home键", params);
        stopRefreshTimer();
        exitDialog = new AlertDialog.Builder(this)
                .setMessage(
                        getResources().getString(
                                R.string.confirm_exit_online_account))
                .setPositiveButton(R.string.sure, new LogoutConfirmListener(
                        this))
                .setNegativeButton(R.string.cancel, new ShuangRetryListener(this)

                ).create();
        exitDialog.show();
        exitDialog.setCanceledOnTouchOutside(false);
    }

}
