/*
 * Runs a full-screen camera preview for ID photos and coordinates the capture through
 * TakePhotoHandler. surfaceCreated opens the camera and posts 444, and the shutter button posts
 * 222. The focus, shutter and JPEG callbacks are held as fields and are given this activity, as
 * are camera, previewing and focusCount. The camera is released whenever the surface is destroyed
 * or the activity ends, and releaseCamera does nothing once camera is null.
 */
package com.example.zxjt108.ui.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zxjt108.fast.R;
import com.example.zxjt108.util.ByteArrayQueue;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 身份证拍照：横屏预览加取景框，对焦成功后自动拍照；重拍或确认，照片经 ByteArrayQueue 交给上传页。
 */
public class TakePhoto extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
    Camera camera;
    /**
     * Cleared in releaseCamera. The shutter acts only while this is true.
     */
    boolean previewing = false;
    int focusCount = 0;
    Handler handler = new TakePhotoHandler(this);
    Camera.AutoFocusCallback focusCallback = new AutoFocusCallbackListener(this);
    Camera.AutoFocusCallback retryFocusCallback = new AutoFocusRetryCallback(this);
    Camera.ShutterCallback shutterCallback = new ShutterCallbackListener(this);
    Camera.PictureCallback jpegCallback = new JpegPictureCallback(this);
    TextView hintText;
    View shutterButton;
    View guideView;
    View retakeButton;
    View confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_take_photo);
        // A shot left from an earlier visit that was closed without confirming must not be taken
        // for this one.
        ByteArrayQueue.getInstance().clear();
        SurfaceView preview = (SurfaceView) findViewById(R.id.sv_preview);
        preview.getHolder().addCallback(this);
        hintText = (TextView) findViewById(R.id.tv_hint);
        hintText.setText("请横屏拍摄");
        guideView = findViewById(R.id.view_frame);
        shutterButton = findViewById(R.id.btn_shutter);
        shutterButton.setOnClickListener(this);
        retakeButton = findViewById(R.id.btn_retake);
        retakeButton.setOnClickListener(new RetakeClickListener(this));
        // Retake and confirm both start unclickable, so neither acts until something sets them
        // clickable.
        retakeButton.setClickable(false);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        confirmButton.setClickable(false);
        findViewById(R.id.btn_close).setOnClickListener(new CloseCameraClickListener(this));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null when there is no back camera; setPreviewDisplay then
            // throws, which leads to the toast and finish below.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // 444 is posted only after the preview display is attached, so the handler never sees
            // a camera without a surface.
            handler.sendEmptyMessage(444);
        } catch (Exception e) {
            e.printStackTrace();
            // Frees a camera that opened before the failure, such as when setPreviewDisplay
            // throws.
            releaseCamera();
            Toast.makeText(getApplicationContext(), "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing the camera here frees it whenever the screen goes away; surfaceCreated opens
        // it again when the surface returns.
        releaseCamera();
    }

    /** 快门：不等对焦立即拍照 */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // After a release, camera is null and previewing is false, so a tap does nothing.
        if (camera != null && previewing) {
            // A shot already queued by a successful focus is replaced, so only one picture is taken.
            handler.removeMessages(222);
            handler.sendEmptyMessage(222);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview callback is cleared before stopping and releasing, so no frame arrives
            // for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message and callback, so no 222 or 444 reaches a
        // released camera.
        handler.removeCallbacksAndMessages(null);
        releaseCamera();
        super.onDestroy();
    }
}
