/*
 * Runs the video witness call with the AnyChat SDK. onCreate opens this phone's camera and
 * microphone, then starts two daemon timers whose tasks post to timerHandler every second. The
 * check path opens the agent's video and sound once the layout is ready and GetCameraState returns
 * 2. refreshVideoState swaps the waiting text for the remote view once that has happened. Hanging
 * up, the back key, a call event of type 4, the agent leaving the room and a closed link all lead
 * to endCall, which the callEnded flag lets run only once.
 */
package com.example.zxjt108.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatVideoCallEvent;
import com.bairuitech.bussinesscenter.BaseMethod;
import com.bairuitech.bussinesscenter.BussinessCenter;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.util.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Timer;

/**
 * 双向视频见证通话界面. Started by VideoInfoShuangActivity once the call room is entered; the agent
 * is the peer of BussinessCenter.sessionItem. Shows the agent's video, this phone's camera and a
 * call clock. When the call ends, from either side, the flow goes on to the review screen.
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener, AnyChatBaseEvent,
        AnyChatVideoCallEvent {

    AnyChatCoreSDK anyChatSdk;
    /** VideoCheckTask posts 1 (check the agent's video), VideoTimeTask posts 2 (clock). */
    Handler timerHandler;
    /**
     * Checked first in onCheckTimer; nothing of the agent's is opened until this is true.
     */
    boolean layoutReady;
    TextView timeText;
    int elapsedSeconds;
    private Timer checkTimer;
    private Timer clockTimer;
    private SurfaceView remoteView;
    private TextView waitText;
    private int peerUserId;
    /**
     * The check runs every second, and this flag makes it open the agent's media only once.
     */
    private boolean peerOpened;
    /**
     * Set on the first endCall, so later end signals do nothing.
     */
    private boolean callEnded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video);
        ((TextView) findViewById(R.id.tv_change_title)).setText(R.string.videocall_title);
        timeText = (TextView) findViewById(R.id.tv_video_time);
        waitText = (TextView) findViewById(R.id.tv_video_wait);
        remoteView = (SurfaceView) findViewById(R.id.surface_remote);
        findViewById(R.id.btn_hangup).setOnClickListener(this);
        findViewById(R.id.video_root).getViewTreeObserver()
                .addOnGlobalLayoutListener(new VideoLayoutListener(this));

        // BussinessCenter.sessionItem must be set before this screen starts; the peer id is read
        // only once.
        peerUserId = BussinessCenter.sessionItem.getPeerUserId();
        anyChatSdk = new AnyChatCoreSDK();
        anyChatSdk.SetBaseEvent(this);
        anyChatSdk.SetVideoCallEvent(this);
        // This phone's camera and microphone are opened at once; the agent's once it is sending.
        anyChatSdk.UserCameraControl(-1, 1);
        anyChatSdk.UserSpeakControl(-1, 1);

        timerHandler = new VideoTimerHandler(this);
        // Both timers use daemon threads, and both run their first task at once (delay 0) and then
        // every 1000 ms.
        checkTimer = new Timer(true);
        checkTimer.schedule(new VideoCheckTask(this), 0, 1000);
        clockTimer = new Timer(true);
        clockTimer.schedule(new VideoTimeTask(this), 0, 1000);
    }

    /** Opens the agent's video and sound once the layout is ready and the agent's camera is on. */
    void onCheckTimer() {
        // layoutReady and peerOpened are tested before the SDK call, so GetCameraState is queried
        // only while the media still needs opening.
        if (layoutReady && !peerOpened && anyChatSdk.GetCameraState(peerUserId) == 2) {
            anyChatSdk.UserCameraControl(peerUserId, 1);
            anyChatSdk.UserSpeakControl(peerUserId, 1);
            peerOpened = true;
        }
    }

    /** The agent's picture replaces the waiting text once it is open. */
    void refreshVideoState() {
        remoteView.setVisibility(peerOpened ? View.VISIBLE : View.INVISIBLE);
        waitText.setVisibility(peerOpened ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_hangup) {
            hangUp();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void hangUp() {
        // The agent's side is told first, using the same type 4 that OnAnyChatVideoCallEvent
        // treats as the end of a call.
        BussinessCenter.VideoCallControl(4, peerUserId, 0, 0, 0, "");
        endCall();
    }

    /** Runs once: stops the clocks, leaves the call and goes on to the review screen. */
    private void endCall() {
        // For example, after hangUp the agent's departure message also calls this, and it returns
        // here.
        if (callEnded) {
            return;
        }
        callEnded = true;
        stopTimers();
        anyChatSdk.UserCameraControl(-1, 0);
        anyChatSdk.UserSpeakControl(-1, 0);
        // The business center learns of the end before the review screen opens.
        BussinessCenter.getBussinessCenter().onVideoCallEnd(peerUserId, 0, 0, "");
        ActivityNavigator.startOpenAccountVerify(this);
    }

    private void stopTimers() {
        checkTimer.cancel();
        clockTimer.cancel();
        // Messages 1 and 2 already queued are removed too, so the clock and the check stop at
        // once.
        timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void OnAnyChatVideoCallEvent(int eventType, int userId, int errorCode, int flags, int param,
                                        String userStr) {
        if (eventType == 4) {
            endCall();
        }
    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
        // Only the agent leaving ends the call; other users entering or leaving are ignored.
        if (dwUserId == peerUserId && !bEnter) {
            endCall();
        }
    }

    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
        // The link-closed toast is shown before the call is torn down and the review screen opens.
        BaseMethod.showToast(getString(R.string.str_serverlink_close), this);
        endCall();
    }

    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
    }

    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
    }

    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
    }

    @Override
    protected void handleBackKey() {
        hangUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs again for a destroy without endCall; Timer.cancel may be called more than
        // once.
        stopTimers();
        // The SDK is released after the timers stop, so no pending task calls it afterwards.
        anyChatSdk.Release();
    }
}
