/*
 * Prepares a GET of signalRest/getCodeImage.json for a captcha with no cookie, using the Context
 * as a CaptchaLoginView. The constructor builds the listeners and then the request; sendRequest
 * stores it in the inherited request field.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.GetBitmapCode;
import com.example.zxjt108.ui.activity.callback.CaptchaLoginView;
import com.example.zxjt108.util.UrlBuilder;

public class CodeImageRequest extends BaseRequest {
    CaptchaLoginView activity;
    private Context context;
    private Response.Listener<GetBitmapCode> successListener;
    private Response.ErrorListener errorListener;
    /**
     * Package-private so CodeImageListener can fill imageCode and cookie from the response; both
     * stay null until a response arrives.
     */
    String imageCode;
    String cookie;

    public CodeImageRequest(Context context) {
        activity = (CaptchaLoginView) context;
        this.context = context;
        successListener = new CodeImageListener(this);
        errorListener = new CodeImageErrorListener(this);
        sendRequest();
    }

    public void sendRequest() {
        String url = UrlBuilder.buildUrl(context, "signalRest/getCodeImage.json", null);
        GsonRequest<GetBitmapCode> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                GetBitmapCode.class,
                successListener,
                errorListener);
        // 10000 ms timeout and one retry at 20000 ms, since the multiplier is 1.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.f));
        this.request = request;
    }
}
