/*
 * Global layout callback that sets layoutReady once the video screen's views have been laid out;
 * later layout passes leave the flag true.
 */
package com.example.zxjt108.ui.activity;

import android.view.ViewTreeObserver;

class VideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VideoActivity activity;

    VideoLayoutListener(VideoActivity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        if (!this.activity.layoutReady) {
            this.activity.layoutReady= true;
        }

    }
}
