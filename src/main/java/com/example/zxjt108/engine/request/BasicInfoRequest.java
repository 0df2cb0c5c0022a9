/*
 * Prepares a GET of custom/getCustomInfo.json carrying the token as cookie; results go to
 * BasicInfoListener and failures to CheckInfoErrorListener, with the Context used as a
 * VideoStaffView. Building happens in the constructor, and sendRequest stores the finished request
 * in the inherited request field.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.BasicInfo;
import com.example.zxjt108.ui.activity.callback.VideoStaffView;
import com.example.zxjt108.util.UrlBuilder;

public class BasicInfoRequest extends BaseRequest {
    VideoStaffView activity;
    private String token;
    private Context context;
    private Response.Listener<BasicInfo> successListener;
    private Response.ErrorListener errorListener;

    public BasicInfoRequest(Context context, String token) {
        // A Context that is not a VideoStaffView makes this cast throw ClassCastException.
        activity = (VideoStaffView)context;
        this.token = token;
        this.context = context;
        successListener = new BasicInfoListener(this);
        errorListener = new CheckInfoErrorListener(this);
         sendRequest();
    }

    public void sendRequest() {
        String url = UrlBuilder.buildUrl(context, "custom/getCustomInfo.json", null);
        GsonRequest<BasicInfo> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                BasicInfo.class,
                successListener,
                errorListener);
        // Timeout 10000 ms with one retry and multiplier 1, so the retry waits 20000 ms: 10000 +
        // 10000 × 1.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.f));
        request.setCookie(token);
        this.request = request;
    }
}
