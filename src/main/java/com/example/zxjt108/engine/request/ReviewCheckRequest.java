/*
 * Prepares the organisation check common/orgidCheckType.json for a StatusView, sending the token
 * as cookie; ReviewCheckListener maps the answer to retry, finish or a message, and
 * ReviewCheckErrorListener reports failures as a timeout. The constructor stores the arguments,
 * builds both listeners and then the request, which sendRequest keeps in the inherited request
 * field.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.IsRiskBean;
import com.example.zxjt108.ui.activity.callback.StatusView;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class ReviewCheckRequest extends BaseRequest {
    StatusView activity;
    private String token;
    private String orgId;
    private Context context;
    private Response.Listener<IsRiskBean> successListener;
    private Response.ErrorListener errorListener;

    public ReviewCheckRequest(Context context, String orgId, String token) {
        this.orgId = orgId;
        this.token = token;
        activity = (StatusView) context;
        this.context = context;
        successListener = new ReviewCheckListener(this);
        errorListener = new ReviewCheckErrorListener(this);
        sendRequest();
    }

    public void sendRequest() {
        Map<String, Object> params = new HashMap();
        params.put("orgid", orgId);
        // buildUrl gets null, so orgid travels only in the params map given to the GsonRequest
        // constructor, not in the URL.
        String url = UrlBuilder.buildUrl(context, "common/orgidCheckType.json", null);
        GsonRequest<IsRiskBean> request = new GsonRequest<>(
                url,
                params,
                IsRiskBean.class,
                successListener,
                errorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.f));
        request.setCookie(token);
        this.request = request;
    }
}
