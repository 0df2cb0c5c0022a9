/*
 * Lets the user drag a view inside a bounded area. On each move the view shifts by the pointer's
 * raw-coordinate change, is clamped to 0..maxX and 0..maxY, and is laid out again. The owning
 * activity receives the down position and the latest move position.
 */
package com.example.zxjt108.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener{
    /**
     * Pointer position from the previous event, so each move applies only the change since then.
     */
    int downX;
    int downY;
    final BaseActivity owner;
    private final int maxX;
    private final int maxY;
    //构造
    DragTouchListener(BaseActivity owner,int maxX,int maxY) {
        this.owner = owner;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                //按下时记录坐标
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                owner.downRawX = downX;
                owner.downRawY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();
                //x,y距离
                int dx = moveX - downX;
                int dy = moveY - downY;
                int left = v.getLeft() + dx;
                int bottom = v.getBottom() + dy;
                int right = v.getRight() + dx;
                int top = v.getTop() + dy;
                //越界判断
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();

                }
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }
                if (right > maxX) {
                    right = maxX;
                    left = right - v.getWidth();
                }
                if (bottom > maxY) {
                    bottom = maxY;
                    top = bottom - v.getHeight();
                }
                v.layout(left, top, right, bottom);
                //记录坐标
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                v.postInvalidate();
                owner.lastRawX = (int) event.getRawX();
                owner.lastRawY =(int)event.getRawY();
                break;

        }

        // Returning false leaves the event to the view's own touch handling as well.
        return false;
    }
}
