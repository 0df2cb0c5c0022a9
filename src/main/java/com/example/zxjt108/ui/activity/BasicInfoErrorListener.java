/*
 * Volley error callback for the basic-info request: every failure, whatever its cause, only shows
 * a network-check toast on the video info screen.
 */
package com.example.zxjt108.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

    class BasicInfoErrorListener implements Response.ErrorListener {
    final VideoInfoActivity activity;

    BasicInfoErrorListener(VideoInfoActivity activity) {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error) {
        this.activity.showToast("请检查网络是否已连接");
    }
}
