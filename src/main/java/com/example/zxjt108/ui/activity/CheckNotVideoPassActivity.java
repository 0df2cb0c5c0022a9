/*
 * Screen for the back-office audit step, offering a single-recording path and a double-recording
 * path. onCreate reads the id number and session cookie from SessionState, prepares the request
 * queue and asks CustomApi for basic info, with loadListener and errorListener receiving the
 * outcome. The click handler then builds intents from the fields. The single path needs a camera
 * and passes time limits, cookie, name, text and id number to OfflineVideoActivity. The double
 * path goes to VideoInfoShuangActivity with name, org id and departName, and the back button opens
 * an exit dialog.
 */
package com.example.zxjt108.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.testOffline.video.activities.OfflineVideoActivity;
import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.BasicInfo;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.network.RequestQueueHolder;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.util.CustomApi;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class CheckNotVideoPassActivity extends ExitConfirmActivity implements View.OnClickListener {

    private Button passSingleButton;
    private Button passDoubleButton;
    private String idNo;
    /**
     * Package-private like userName, text, orgId and departName; this class never assigns those
     * four, so they go into the intents as null unless something else in the package has set them.
     */
    String jsessionId;
    private Dialog dialog;
    /**
     * Time limits handed to OfflineVideoActivity as string extras; nothing in this class changes
     * them.
     */
    String longestTime = "20";
    String shortestTime = "5";
    String userName;
    String text;
    /**
     * Built during field initialization with this activity, so it exists before onCreate sends the
     * basic-info request it answers.
     */
    private Response.Listener<BasicInfo> loadListener = new CheckNotVideoListener(this);
    private Button backButton;
    Response.ErrorListener errorListener = new NetworkErrorListener(this);
    String orgId;
    String departName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_check_notpass);
        TextView textView = (TextView) findViewById(R.id.tv_change_title);
        textView.setText("后台审核");
        idNo = SessionState.getInstance().getIdNumber();
        jsessionId = SessionState.getInstance().getSessionCookie();
        // Runs before loadBasicInfo so the queue is initialized before this screen's first
        // request.
        RequestQueueHolder.init(this);
        loadBasicInfo();
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        passSingleButton = (Button) findViewById(R.id.btn_video_pass_dan);
        passDoubleButton = (Button) findViewById(R.id.btn_video_pass_shuang);
        passDoubleButton.setOnClickListener(this);
        passSingleButton.setOnClickListener(this);
    }

    private void loadBasicInfo() {
        CustomApi.fetchBasicInfo(this, jsessionId, loadListener, errorListener);
    }

    private boolean hasCamera() {
        return this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    final void showToast(String text) {
        Toast.makeText(this.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Opens the trace for this click; the switch has no early return, so the matching exit
        // call at the end always runs.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_video_pass_dan:
                // Only the single path checks for a camera; without one the user gets a toast and
                // nothing is started.
                if (hasCamera()) {
                    Intent intent = null;
                    try {
                        intent = new Intent(this, OfflineVideoActivity.class);
                        intent.putExtra("longestTime", longestTime);
                        intent.putExtra("shortestTime", shortestTime);
                        intent.putExtra("jsessionid", jsessionId);
                        intent.putExtra("user_name", userName);
                        intent.putExtra("text", text);
                        intent.putExtra("idno", idNo);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("您的手机没有摄像头！");
                }
                break;
            case R.id.btn_video_pass_shuang:
                //直接跳转到双录
                Intent intentShuang = null;
                try {
                    // No camera check here, unlike the single path.
                    intentShuang = new Intent(this, VideoInfoShuangActivity.class);
                    intentShuang.putExtra("customer", userName);
                    intentShuang.putExtra("orgid", orgId);
                    intentShuang.putExtra("nameying", departName);
                    startActivity(intentShuang);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_back:
                showExitDialog();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void showExitDialog() {
        // A new dialog replaces the field on each call; OpenActionClickListener handles the
        // positive button and SecondStartClickListener the neutral one, while the negative button
        // has no listener and just closes the dialog.
        dialog = new AlertDialog.Builder(this)
                .setMessage("确认退出网上开户（退出开户前可以设置暗号，以便于下次登录更方便。）")
                .setPositiveButton(R.string.sure, new OpenActionClickListener(this))
                .setNeutralButton("设置暗号", new SecondStartClickListener(this))
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
    }


}
