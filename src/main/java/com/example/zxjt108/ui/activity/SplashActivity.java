/*
 * Shows the splash layout and posts message 0 to SplashHandler 1500 ms after onCreate.
 */
package com.example.zxjt108.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.example.zxjt108.fast.R;

/**
 * 启动页：显示片刻后由 SplashHandler 的消息 0 转到介绍页。
 */
public class SplashActivity extends Activity {
    Handler handler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Only what value 0 is used, so onDestroy can remove exactly this pending message.
        handler.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    protected void onDestroy() {
        // A splash closed early must not open the next screen afterwards.
        handler.removeMessages(0);
        super.onDestroy();
    }
}
