/*
 * Volley error callback for the ID upload screen: it sends message 0 and then message 10 to
 * uiHandler, so they are handled in that order.
 */
package com.example.zxjt108.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

    class UploadIdnoErrorListener implements Response.ErrorListener {

    final UploadIdnoActivity activity;

    UploadIdnoErrorListener(UploadIdnoActivity activity) {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error) {
        activity.uiHandler.sendEmptyMessage(0);
        activity.uiHandler.obtainMessage(10).sendToTarget();
    }
}
