/*
 * Prepares a GET of custom/getCustomInfo.json with the token as cookie, whose result or error goes
 * to DepartManagerListener or DepartManagerErrorListener. The constructor does all the work: it
 * casts the Context to SelectOptionsView, creates both listeners and then builds the request,
 * which sendRequest only stores in the inherited request field without adding it to a queue.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.BasicInfo;
import com.example.zxjt108.ui.activity.callback.SelectOptionsView;
import com.example.zxjt108.util.UrlBuilder;

public class AccountInfoRequest extends BaseRequest {
    SelectOptionsView activity;
    private String token;
    private Context context;
    private Response.Listener<BasicInfo> successListener;
    private Response.ErrorListener errorListener;

    public AccountInfoRequest(Context context, String token) {
        this.token = token;
        activity = (SelectOptionsView) context;
        this.context = context;
        // Listeners must exist before sendRequest runs, since it passes them into the GsonRequest.
        successListener = new DepartManagerListener(this);
        errorListener = new DepartManagerErrorListener(this);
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
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.f));
        request.setCookie(token);
        this.request = request;
    }
}
