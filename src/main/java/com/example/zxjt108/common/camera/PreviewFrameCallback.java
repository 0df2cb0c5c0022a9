/*
 * Forwards camera preview frames to a Handler as one Message carrying the frame bytes plus the
 * width and height from the shared CameraResolution. Delivery is one-shot: after a frame is sent
 * the handler is cleared, so later frames are dropped until a handler is assigned again.
 */
package com.example.zxjt108.common.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * @Description: 预览帧回调
 */
final class PreviewFrameCallback implements Camera.PreviewCallback {

    /**
     * 标签
     */
    private static final String TAG = PreviewFrameCallback.class.getSimpleName();
    /**
     * 相机分辩率
     */
    private final CameraResolution resolution;
    /**
     * 消息标识
     */
    private int messageWhat;
    /**
     * handler
     */
    private Handler handler;

    /**
     * 预览帧回调函数
     * @param resolution 相机分辩率
     */
    PreviewFrameCallback(CameraResolution resolution) {
        this.resolution = resolution;
    }

    /**
     * 预览帧回调函数实现
     */
    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        Point resolution = this.resolution.getResolution();
        // Copied into a local so the null check and the send use the same handler.
        Handler thePreviewHandler = handler;
        if (resolution == null || thePreviewHandler == null) {
            Log.d(TAG, "Got preview callback, but no handler or resolution available");
            return;
        }
        Message message = thePreviewHandler.obtainMessage(messageWhat, resolution.x, resolution.y, bytes);
        message.sendToTarget();
        handler = null;
    }
}
