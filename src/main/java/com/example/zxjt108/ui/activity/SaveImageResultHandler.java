/*
 * Handles the reply to the second image upload. As with the first handler, parseResponse returns
 * null, so only the presence of the raw body matters. A body leads to CustomApi.fetchImageStatus
 * with the same phone and cookie, with results going to a ResultMessageListener and errors to the
 * activity's errorListener. A missing body or a failure sends message 12 to the activity's
 * uiHandler.
 */
package com.example.zxjt108.ui.activity;

import com.example.zxjt108.engine.beaninfor.savaClientImageInfo;
import com.example.zxjt108.util.CustomApi;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

class SaveImageResultHandler extends BaseJsonHttpResponseHandler<savaClientImageInfo> {
    private final String cookie;
    private final String phone;
    /**
     * The first upload handler, kept to reach UploadIdnoActivity and handed on so later listeners
     * can walk back through it.
     */
    final SaveImageResponseHandler outer;

    SaveImageResultHandler(SaveImageResponseHandler outer, String phone, String cookie) {
        this.outer = outer;
        this.phone = phone;
        this.cookie = cookie;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, savaClientImageInfo response) {
        handleFailure(statusCode, headers, throwable, rawJsonData, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, savaClientImageInfo response) {
        handleSuccess(statusCode, headers, rawJsonResponse, response);
    }

    @Override
    protected savaClientImageInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        return parseSaveImageInfo(rawJsonData, isFailure);
    }

    public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonResponse, savaClientImageInfo response) {
        this.outer.activity.uiHandler.obtainMessage(12).sendToTarget();
    }

    public void handleSuccess(int statusCode, Header[] headers, String rawJsonResponse, savaClientImageInfo response) {
        if (rawJsonResponse != null) {
            // From here the chain leaves the async HTTP client and continues with Volley
            // Response.Listener callbacks.
            CustomApi.fetchImageStatus(this.outer.activity, this.phone, this.cookie, new ResultMessageListener(this, this.phone, this.cookie), this.outer.activity.errorListener);
        } else {
            this.outer.activity.uiHandler.obtainMessage(12).sendToTarget();
        }
    }

    // The body is not parsed; only its presence is checked.
    protected savaClientImageInfo parseSaveImageInfo(String rawJsonData, boolean isFailure) throws Throwable {
        return null;
    }
}
