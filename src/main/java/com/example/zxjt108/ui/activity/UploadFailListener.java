/*
 * Volley error callback for an upload request: any failure posts message 12 to the activity's
 * uiHandler, which is reached through two outer links of the owning listener.
 */
package com.example.zxjt108.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UploadFailListener implements Response.ErrorListener {
    final ResultMessageListener owner;

    UploadFailListener(ResultMessageListener owner) {
        this.owner = owner;
    }

    public void onErrorResponse(VolleyError error) {
        owner.outer.outer.activity.uiHandler.obtainMessage(12).sendToTarget();
    }
}
