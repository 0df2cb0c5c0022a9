/*
 * Handles the reply to a bank-card bind request from ThridBankBindActivity. Because parseResponse
 * yields null, the typed response is not used, and handleSuccess parses the raw JSON itself with
 * the activity's Gson. Code "200" queues a StatusPollRequest through the activity's requestHelper,
 * while any other code shows the server message and clears the password. Both the failure and
 * success paths dismiss bindingDialog, the success path only while the activity is not finishing.
 */
package com.example.zxjt108.ui.activity;

import com.example.zxjt108.engine.beaninfor.BindCardResult;
import com.example.zxjt108.engine.request.StatusPollRequest;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.util.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import org.apache.http.Header;

class BindCardResponseHandler extends BaseJsonHttpResponseHandler<BindCardResult> {
    final ThridBankBindActivity activity;

    BindCardResponseHandler(ThridBankBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BindCardResult response) {
        handleFailure(statusCode, headers, throwable, rawJsonData, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonData, BindCardResult response) {
        handleSuccess(statusCode, headers, rawJsonData, response);
    }

    @Override
    protected BindCardResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        return parseBindCardResult(rawJsonData, isFailure);
    }

    public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonResponse, BindCardResult response) {
        // A transport failure shows a fixed toast and keeps the typed password, unlike a rejected
        // bind, which clears it.
        ToastUtil.showToast(this.activity, this.activity.getResources().getString(R.string.toast_request_fail));
        this.activity.bindingDialog.dismiss();
    }

    public void handleSuccess(int statusCode, Header[] headers, String rawJsonResponse, BindCardResult response) {
        // When the field holds a Gson, parsing goes through NBSGsonInstrumentation with that Gson;
        // otherwise fromJson is called directly.
        BindCardResult bindCardResult = !(this.activity.gson instanceof Gson) ? this.activity.gson.fromJson(rawJsonResponse, BindCardResult.class) : NBSGsonInstrumentation.fromJson(this.activity.gson, rawJsonResponse, BindCardResult.class);
        // A null parse result, for example from an empty body, skips both branches and only closes
        // the dialog.
        if (bindCardResult != null) {
            String resultCode = bindCardResult.geResultMesInfoBean().getResultCode();
            // Only code "200" moves on, queueing a bind-status query with the current phone and
            // cookie under the activity tag.
            if ("200".equals(resultCode)) {
                StatusPollRequest statusReq = new StatusPollRequest(this.activity, this.activity.phone, this.activity.cookie);
                this.activity.requestHelper.addRequest(statusReq, this.activity.tag);
            } else {
                // Shows the message text the server sent along with the rejecting code.
                ToastUtil.showToast(this.activity, bindCardResult.geResultMesInfoBean().getMessageInfo());
                this.activity.passwordEdit.clear();
            }
        }
        // Checked so the dialog is not dismissed on an activity that is already finishing.
        if (!this.activity.isFinishing()) {
            this.activity.bindingDialog.dismiss();
        }
    }

    // The body is parsed in handleSuccess instead.
    protected BindCardResult parseBindCardResult(String rawJsonData, boolean isFailure) throws Throwable {
        return null;
    }
}
