/*
 * Reports any Volley error on the SMS code request, whatever its cause, to the LoginView through
 * onRequestFailed.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SendSmsErrorListener implements Response.ErrorListener {
    final SendSmsRequest owner;

    SendSmsErrorListener(SendSmsRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.activity.onRequestFailed();
    }
}
