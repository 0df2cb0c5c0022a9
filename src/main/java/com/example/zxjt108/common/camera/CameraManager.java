/*
 * Builds the camera helpers from a Context: one CameraResolution and a PreviewFrameCallback that
 * reads that same object, so each frame is labelled with whatever resolution it holds when the
 * frame arrives.
 */
package com.example.zxjt108.common.camera;

import android.content.Context;

/**
 * @Description: 相机管理
 */
public final class CameraManager {
	/**
	 * 标签
	 */
	private static final String TAG = CameraManager.class.getSimpleName();
	/**
	 * Context
	 */
	private final Context context;
	/**
	 * 相机分辩率
	 */
	private final CameraResolution resolution;
	/**
	 * 预览回调
	 */
	private final PreviewFrameCallback previewCallback;
	/**
	 * 相机ID
	 */
	private int cameraId = -1;

	/**
	 * 构造函数
	 * @param context   Context
	 */
	public CameraManager(Context context) {
		this.context = context;
		resolution = new CameraResolution(context);
		previewCallback = new PreviewFrameCallback(resolution);
	}

}
