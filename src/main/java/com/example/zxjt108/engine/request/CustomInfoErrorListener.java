/*
 * On any Volley error for CustomInfoRequest this only hides the view's loading indicator; no error
 * callback reaches the view.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CustomInfoErrorListener implements Response.ErrorListener {
    final CustomInfoRequest owner;

    CustomInfoErrorListener(CustomInfoRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.activity.hideLoading();
    }
}
