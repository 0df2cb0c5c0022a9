/*
 * Prepares video verification. onCreate reads the customer fields from SessionState, starts a
 * CustomApi fetch through VideoMessageListener and queues a VideoValidationRequest. The model that
 * comes back is stored by showMessage, and the next button routes on it: "1" opens
 * OfflineVideoActivity with the reading text and time limits, while any other non-null value opens
 * VideoInfoShuangActivity; both routes finish this screen.
 */
package com.example.zxjt108.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.thinkive.testOffline.video.activities.OfflineVideoActivity;
import com.example.zxjt108.engine.request.RequestSender;
import com.example.zxjt108.engine.request.VideoValidationRequest;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.network.RequestQueueHolder;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.activity.callback.HintView;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.example.zxjt108.util.CustomApi;
import com.example.zxjt108.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class VideoReadyActivity extends BaseActivity implements View.OnClickListener, HintView {

    private String idNo;
    private String customerName;
    private String orgId;
    private String departName;
    private String sessionId;
    private RequestSender taskRunner;
    private Intent intent;
    private ProgressDialog progressDialog;
    /**
     * text and the two time limits are read only when the offline video starts; they are
     * package-visible and this class never assigns them.
     */
    String text;
    String shortestTime;
    String longestTime;
    /**
     * Null until showMessage runs; while it is null, the next button does nothing.
     */
    private String videoModel;
    private Dialog exitDialog;
    /**
     * Used both as the log tag and as the tag the validation request is queued under.
     */
    private final String tag = this.getClass().getSimpleName();

    /**
     * RequestQueueHolder is set up before fetchVideoMessage is called. The same listener object is
     * passed for both listener parameters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        TCAgent.onEvent(this, "视频认证");
        setContentView(R.layout.activity_video_ready_new);
        sessionId = SessionState.getInstance().getSessionCookie();
        idNo = SessionState.getInstance().getIdNumber();
        customerName = SessionState.getInstance().getCustomerName();
        orgId = SessionState.getInstance().getOrgId();
        departName = SessionState.getInstance().getBranchName();
        // The text to read aloud and the recording limits for the offline video.
        RequestQueueHolder.init(this);
        VideoMessageListener messageListener = new VideoMessageListener(this);
        CustomApi.fetchVideoMessage(this, sessionId, customerName, messageListener, messageListener);
        taskRunner = new RequestSender();
        VideoValidationRequest request = new VideoValidationRequest(VideoReadyActivity.this, sessionId);
        taskRunner.addRequest(request, tag);
        initViews();
    }

    public void initViews() {
        showHomeButton();
        TextView titleView = (TextView) findViewById(R.id.tv_change_title);
        titleView.setText(getResources().getString(R.string.videoready_title));
        Button nextButton = (Button) findViewById(R.id.btn_video_ready_next);
        nextButton.setOnClickListener(this);
        // Both dialogs are created once here; handleBackKey shows exitDialog and onDismiss
        // dismisses progressDialog.
        exitDialog = DialogFactory.getInstance().createExitToRegisterDialog(this);
        progressDialog = DialogFactory.getInstance().createProgressDialog(VideoReadyActivity.this, getResources().getString(R.string.Loading));
    }

    /**
     * Receives the model chosen for this customer and stores it for the next press of the button.
     */
    @Override
    public void showMessage(String videoModel) {
        this.videoModel = videoModel;
        Log.d(tag, "the current vidoe model is " + videoModel);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_video_ready_next:
                Map<String, String> params = new HashMap<String, String>();
                params.put("视频认证", "下一步");
                TCAgent.onEvent(this, "视频认证", "下一步", params);
                if (videoModel != null) {
                    if (videoModel.equals("1")) {//离线见证
                        // If either time limit is still null, the press is ignored and the user
                        // stays on this screen to try again.
                        if (shortestTime == null || longestTime == null) {
                            break;
                        }

                        intent = new Intent(this, OfflineVideoActivity.class);
                        /*[start] 时间显示设置 */
                        intent.putExtra("longestTime", longestTime);
                        intent.putExtra("shortestTime", shortestTime);
                        /*[end]时间显示设置  */
                        intent.putExtra("jsessionid", sessionId);
						/*[start] 客户信息  */
                        intent.putExtra("user_name", customerName);
                        intent.putExtra("idno", idNo);
						/*[start] 朗读信息  */
                        intent.putExtra("text", text);
                        /*[end] 朗读信息  */
                        startActivity(intent);
                        finish();

                    } else if (videoModel.equals("2")) {//双向视频
                        try {
                            intent = new Intent(this, VideoInfoShuangActivity.class);
                            // "data" is true only when all four values are present; with false,
                            // VideoInfoShuangActivity reads them from SessionState and requests
                            // basic info if any is missing.
                            if (customerName != null && orgId != null && idNo != null && departName != null) {
                                intent.putExtra("data", true);
                                intent.putExtra("customer", customerName);
                                intent.putExtra("orgid", orgId);
                                intent.putExtra("idno", idNo);
                                intent.putExtra("nameying", departName);
                            } else {
                                intent.putExtra("data", false);

                            }
                            startActivity(intent);

                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any model other than "1" or "2" also opens VideoInfoShuangActivity and
                        // finishes this screen.
                        try {
                            intent = new Intent(this, VideoInfoShuangActivity.class);
                            intent.putExtra("customer", customerName);
                            intent.putExtra("orgid", orgId);
                            intent.putExtra("idno", idNo);
                            intent.putExtra("nameying", departName);
                            System.out.println(customerName + "--" + idNo + "-" + departName + "intent----");
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Shows the same exitDialog every time, after logging the analytics event.
     */
    @Override
    protected void handleBackKey() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("视频认证", "Home键");
        TCAgent.onEvent(this, "视频认证", "Home键", params);
        exitDialog.show();
    }

    /**
     * Dialogs are dismissed only when showing, then the content view is replaced with the null
     * layout.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        setContentView(R.layout.null_layout);
    }


    /**
     * Called when the request fails to get data: it shows the network-check toast and closes the
     * progress dialog built in initViews.
     */
    @Override
    public void onDismiss() {
        ToastUtil.showToast(this, getResources().getString(R.string.str_networkcheck));
        progressDialog.dismiss();
    }
}
