/*
 * Error listener for CodeImageRequest; it keeps its owner but takes no action on a failed request.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CodeImageErrorListener implements Response.ErrorListener {
    final CodeImageRequest owner;

    CodeImageErrorListener(CodeImageRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
