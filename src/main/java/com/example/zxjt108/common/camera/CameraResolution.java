package com.example.zxjt108.common.camera;

import android.content.Context;
import android.graphics.Point;

/**
 * @Description: 相机分辩率
 */
public final class CameraResolution {
	/**
	 * 上下文
	 */
	private final Context context;
	/**
	 * 分辩率
	 */
	private Point resolution;

	/**
	 * 相机分辩率构造函数
	 * @param context   上下文
	 */
	CameraResolution(Context context) {
		this.context = context;
	}
	
	/**
	 * 获取相机分辩率
	 * @return  相机分辩率
	 */
	Point getResolution() {
		// Returns null until resolution is assigned, and PreviewFrameCallback drops frames
		// meanwhile.
		return resolution;
	}
}
