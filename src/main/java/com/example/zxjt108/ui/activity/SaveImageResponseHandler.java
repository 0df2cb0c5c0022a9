/*
 * First reply handler in the two-step ID image upload from UploadIdnoActivity. parseResponse
 * returns null, so success depends only on a non-null raw body. The handler then builds a JSON
 * "content" payload from the session ID number, the phone and backPhotoData, sets the Cookie
 * header and posts to custom/saveCustomImage.json with a SaveImageResultHandler. A failure sends
 * message 12 to the activity's uiHandler.
 */
package com.example.zxjt108.ui.activity;

import com.example.zxjt108.engine.beaninfor.savaClientImageInfo;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.util.UrlBuilder;
import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

class SaveImageResponseHandler extends BaseJsonHttpResponseHandler<savaClientImageInfo> {
    private final String cookie;
    private final Gson gson;
    private final String phone;
    /**
     * The same RequestParams object is used for this post, with its "content" entry set to the new
     * JSON.
     */
    private final RequestParams params;
    final UploadIdnoActivity activity;

    SaveImageResponseHandler(UploadIdnoActivity activity, String phone, Gson gson, RequestParams params, String cookie) {
        this.activity = activity;
        this.phone = phone;
        this.gson = gson;
        this.params = params;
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
        this.activity.uiHandler.obtainMessage(12).sendToTarget();
    }

    // After the first image is stored, uploads the second one (phototype "2").
    public void handleSuccess(int statusCode, Header[] headers, String rawJsonResponse, savaClientImageInfo response) {
        // A null body does nothing further and sends no message to the activity.
        if (rawJsonResponse != null) {
            Map<String, String> typeInfo = new HashMap<>();
            typeInfo.put("idno", SessionState.getInstance().getIdNumber());
            // phone_number takes the phone passed in (SessionState phone).
            typeInfo.put("phone_number", this.phone);
            typeInfo.put("phototype", "2");
            // backPhotoData holds the base64 back image set by BasicInfoImageListener.
            typeInfo.put("photo", this.activity.backPhotoData);
            typeInfo.put("extension", ".jpg");
            // existstate is always sent as an empty string.
            typeInfo.put("existstate", "");
            // With a Gson instance the map goes through NBSGsonInstrumentation and becomes one
            // flat JSON object of these six string fields.
            String json = this.gson instanceof Gson ? NBSGsonInstrumentation.toJson(this.gson, typeInfo) : this.gson.toJson(typeInfo);
            this.params.put("content", json);
            // The header is added to the activity's shared client, not to this request alone.
            this.activity.httpClient.addHeader("Cookie", this.cookie);
            // This handler is passed as the next handler's outer link, which later listeners
            // follow back to the activity.
            this.activity.httpClient.post(UrlBuilder.buildUrl(this.activity, "custom/saveCustomImage.json", null), this.params, new SaveImageResultHandler(this, this.phone, this.cookie));
        }
    }

    // The body is not parsed; only its presence is checked.
    protected savaClientImageInfo parseSaveImageInfo(String rawJsonData, boolean isFailure) throws Throwable {
        return null;
    }
}
