/*
 * Prepares a GET of custom/getCustomInfo.json with the token as cookie for a BasicInfoView, wiring
 * CustomInfoListener for success and CustomInfoErrorListener for failure. Everything runs in the
 * constructor, and sendRequest keeps the built request in the inherited request field.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.BasicInfo;
import com.example.zxjt108.ui.activity.callback.BasicInfoView;
import com.example.zxjt108.util.UrlBuilder;

public class CustomInfoRequest extends BaseRequest {
    BasicInfoView activity;
    private String token;
    private Context context;
    private Response.Listener<BasicInfo> successListener;
    private Response.ErrorListener errorListener;

    public CustomInfoRequest(Context context, String token) {
        // Throws ClassCastException unless the Context implements BasicInfoView.
        activity = (BasicInfoView) context;
        this.token = token;
        this.context = context;
        successListener = new CustomInfoListener(this);
        errorListener = new CustomInfoErrorListener(this);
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
        // Timeout 10000 ms with one retry; with multiplier 1 the retry's timeout grows to 20000
        // ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.f));
        request.setCookie(token);
        this.request = request;
    }

}
