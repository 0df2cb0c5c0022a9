/*
 * Prepares a check of common/orgidCheckType.json for a RiskCheckCallback, sending the token as
 * cookie; RiskTypeCheckListener picks showRiskCheck or updateRiskCheck, and
 * RiskTypeCheckErrorListener hides the loading indicator on failure. Constructor order matters:
 * the listeners are created before sendRequest passes them into the GsonRequest, which is then
 * kept in the inherited request field.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.IsRiskBean;
import com.example.zxjt108.ui.activity.callback.RiskCheckCallback;
import com.example.zxjt108.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class RiskTypeCheckRequest extends BaseRequest {
    RiskCheckCallback activity;
    private String token;
    private String orgId;
    private Context context;
    private Response.Listener<IsRiskBean> successListener;
    private Response.ErrorListener errorListener;

    public RiskTypeCheckRequest(Context context, String orgid, String token) {
        orgId = orgid;
        activity = (RiskCheckCallback) context;
        this.context = context;
        this.token = token;
        successListener = new RiskTypeCheckListener(this);
        errorListener = new RiskTypeCheckErrorListener(this);
        sendRequest();
    }

    public void sendRequest() {
        Map<String, Object> params = new HashMap();
        params.put("orgid", orgId);
        // buildUrl receives null; orgid reaches the request only through the params map.
        String url = UrlBuilder.buildUrl(context, "common/orgidCheckType.json", null);
        GsonRequest<IsRiskBean> request = new GsonRequest<>(
                url,
                params,
                IsRiskBean.class,
                successListener,
                errorListener);
        // 10000 ms timeout and one retry at 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.f));
        request.setCookie(token);
        this.request = request;
    }
}
