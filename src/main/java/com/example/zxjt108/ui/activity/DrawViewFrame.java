/*
 * Draws a scanning guide over an image: a translucent green outlined frame, symmetric on the
 * display, with the four areas around it shaded in translucent black. Its size comes from the
 * whole display's metrics, not the view's own bounds.
 */
package com.example.zxjt108.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public class DrawViewFrame extends ImageView {

	/**
	 * paint strokes the frame outline 8 px wide; backPaint fills the shaded areas around it.
	 */
	Paint paint = new Paint();
	Paint backPaint;
	public DrawViewFrame(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint.setAntiAlias(true);
		paint.setColor(Color.GREEN);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8);
		paint.setAlpha(100);

		backPaint = new Paint();
		backPaint.setAntiAlias(true);
		backPaint.setColor(Color.BLACK);
		backPaint.setStyle(Paint.Style.FILL);
		backPaint.setAlpha(150);
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		int markLeft = screenWidth/9;
		// For a 1080x1920 display: markLeft 120, markRight 960, markTop 1920*5/12 - 1920*10/30 =
		// 800 - 640 = 160, markBottom 1760.
		int markTop = screenHeight*5/12 - screenHeight * 10 / 30;
		int markRight = screenWidth - markLeft;
		int markBottom = screenHeight - markTop;
		canvas.drawRect(new Rect(markLeft, markTop, markRight, markBottom), paint);
		canvas.drawRect(new Rect(0, 0, markLeft, screenHeight), backPaint);
		canvas.drawRect(new Rect(markRight, 0, screenWidth, screenHeight), backPaint);
		canvas.drawRect(new Rect(markLeft, 0, markRight, markTop), backPaint);
		canvas.drawRect(new Rect(markLeft, markBottom, markRight, screenHeight), backPaint);
	}

}
