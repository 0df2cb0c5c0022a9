/*
 * Asks the server to send an SMS code through a GET of sendPhone/sendPhoneNo.json, with
 * phone_number passed to buildUrl and no cookie. SendSmsListener stores the returned cookie as the
 * session cookie and calls onSmsCodeSent for code "200" or onSmsCodeRefused otherwise, while
 * SendSmsErrorListener calls onRequestFailed. The constructor requires a LoginView Context and
 * builds the request that sendRequest keeps in the inherited request field.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.SendSmsBean;
import com.example.zxjt108.ui.activity.callback.LoginView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class SendSmsRequest extends BaseRequest {
    LoginView activity;
    private String phoneNumber;
    private Context context;
    private Response.Listener<SendSmsBean> successListener;
    private Response.ErrorListener errorListener;

    public SendSmsRequest(Context context, String phone) {
        phoneNumber = phone;
        activity = (LoginView) context;
        this.context = context;
        successListener = new SendSmsListener(this);
        errorListener = new SendSmsErrorListener(this);
        sendRequest();
    }

    public void sendRequest() {
        Map<String, Object> params = new HashMap();
        params.put("phone_number", phoneNumber);
        String url = UrlBuilder.buildUrl(context, "sendPhone/sendPhoneNo.json", params);
        GsonRequest<SendSmsBean> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                SendSmsBean.class,
                successListener,
                errorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.f));
        this.request = request;
    }
}
