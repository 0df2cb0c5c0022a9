/*
 * Prepares a GET of custom/getCustomStauts.json that looks up a status by phone number, sending
 * the token as cookie; RefreshStatusListener handles the result and RefreshStatusErrorListener
 * reports failures as a timeout. The constructor casts the Context to StatusView, creates the
 * listeners and builds the request, which sendRequest keeps in the inherited request field.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.RefreshStatusInfo;
import com.example.zxjt108.ui.activity.callback.StatusView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class RefreshStatusRequest extends BaseRequest {

    StatusView activity;
    private String phoneNumber;
    private String token;
    private Context context;
    private Response.Listener<RefreshStatusInfo> successListener;
    private Response.ErrorListener errorListener;

    public RefreshStatusRequest(Context context, String phoneNumber, String token) {
        activity = (StatusView) context;
        this.phoneNumber = phoneNumber;
        this.token = token;
        this.context = context;
        successListener = new RefreshStatusListener(this);
        errorListener = new RefreshStatusErrorListener(this);
        sendRequest();
    }

    public void sendRequest() {
        Map<String, Object> params = new HashMap();
        params.put("phone_num", phoneNumber);
        // phone_num goes into the URL because the params map is handed to buildUrl.
        String url = UrlBuilder.buildUrl(context, "custom/getCustomStauts.json", params);
        GsonRequest<RefreshStatusInfo> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                RefreshStatusInfo.class,
                successListener,
                errorListener);
        // 10000 ms first timeout and one retry at 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.f));
        request.setCookie(token);
        this.request = request;
    }
}
