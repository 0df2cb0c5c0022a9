/*
 * Any Volley error on the review check, whatever its cause, is reported to the StatusView through
 * onTimeout.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReviewCheckErrorListener implements Response.ErrorListener {
    final ReviewCheckRequest owner;

    ReviewCheckErrorListener(ReviewCheckRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.activity.onTimeout();
    }
}
