/*
 * Prepares the question list fetch riskRest/getQuestionList.json for a RiskQuestionView with the
 * token as cookie; RiskQuestionListener dispatches on the result code and
 * RiskQuestionErrorListener falls back to showQuestions. The constructor builds the listeners and
 * then the request, which sendRequest keeps in the inherited request field.
 */
package com.example.zxjt108.engine.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.example.zxjt108.network.GsonRequest;
import com.example.zxjt108.engine.beaninfor.RiskQuestionBean;
import com.example.zxjt108.ui.activity.callback.RiskQuestionView;
import com.example.zxjt108.util.UrlBuilder;

public class RiskQuestionRequest extends BaseRequest {
    RiskQuestionView activity;
    private String token;
    private Context context;
    private Response.Listener<RiskQuestionBean> successListener;
    private Response.ErrorListener errorListener;

    public RiskQuestionRequest(Context context, String token) {
        activity = (RiskQuestionView) context;
        this.token = token;
        this.context = context;
        successListener = new RiskQuestionListener(this);
        errorListener = new RiskQuestionErrorListener(this);
        sendRequest();
    }

    public void sendRequest() {
        String url = UrlBuilder.buildUrl(context, "riskRest/getQuestionList.json", null);
        // Uses the GsonRequest constructor that takes a params map, passing null, and the URL
        // carries no parameters either.
        GsonRequest<RiskQuestionBean> request = new GsonRequest<>(
                url,
                null,
                RiskQuestionBean.class,
                successListener,
                errorListener);
        request.setCookie(token);
        // 10000 ms timeout and one retry at 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.f));
        this.request = request;
    }
}
