/*
 * Validates the quick-login form and, when it passes, starts the login request. It copies phone,
 * quick code and captcha from SetNumActivity's inputs into the activity's fields and checks them
 * in order. The first failure stops the handler with a toast. With a network, it resets the shared
 * session and seeds it with the phone and cookie. It then saves the phone to history, shows a
 * progress dialog and queues LoginRequest under the activity's tag.
 */
package com.example.zxjt108.ui.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.example.zxjt108.engine.request.LoginRequest;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.util.NetworkUtil;
import com.example.zxjt108.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 下一步按钮点击监听器
 */
class NextStepClickListener implements View.OnClickListener {
    final SetNumActivity activity;

    NextStepClickListener(SetNumActivity setNumActivity) {
        this.activity = setNumActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("快捷登陆", "下一步");
        // Sent before validation, so every press is counted, including rejected ones.
        TCAgent.onEvent(this.activity, "快捷登陆", "下一步", map);

        // Kept on the activity rather than in locals, so the values remain there after this
        // handler returns.
        this.activity.phone = this.activity.phoneInput.getText().toString();
        this.activity.quickCode = this.activity.quickCodeInput.getText().toString();
        this.activity.checkCode = this.activity.captchaInput.getText().toString();

        if (TextUtils
                .isEmpty(this.activity.phone)) {
            ToastUtil.showToast(this.activity,
                    this.activity.getString(R.string.phonenumber_can_not_be_empty_reenter));
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else if (this.activity.phone.length() != 11) {
            ToastUtil.showToast(this.activity,
                    this.activity.getResources().getString(R.string.msg_phone_is_11_number));
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (TextUtils
                .isEmpty(this.activity.quickCode)) {
            ToastUtil.showToast(this.activity,
                    this.activity.getString(R.string.quickCode_can_not_be_empty));
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else if (this.activity.quickCode.length() != 4) {
            ToastUtil.showToast(this.activity,
                    this.activity.getString(R.string.quickCode_must_be_4_bit));
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        //校验 验证码
        if (TextUtils.isEmpty(this.activity.checkCode)) {
            ToastUtil.showToast(this.activity, this.activity.getString(R.string.code_can_not_be_empty));
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else if (this.activity.checkCode.length() != 4) {
            ToastUtil.showToast(this.activity, this.activity.getResources().getString(R.string.msg_check_code_is_not_4));
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (NetworkUtil.isNetworkConnected(this.activity)) {
            // The session is reset before the phone and cookie are set, so no values from an
            // earlier login carry over.
            SessionState.reset();
            SessionState.getInstance().setPhone(this.activity.phone);
            SessionState.getInstance().setSessionCookie(this.activity.cookie);
            this.activity.saveHistory("fastLoad", this.activity.phoneInput);
            // Stored on the activity so it can be dismissed outside this handler.
            this.activity.progressDialog = ProgressDialog.show(this.activity, "", this.activity.getString(R.string.Logining));
            LoginRequest request = new LoginRequest(this.activity, this.activity.phone,
                    this.activity.checkCode, this.activity.quickCode, this.activity.cookie);
            this.activity.requestSender.addRequest(request, this.activity.tag);

        } else {
            // No dialog was opened in this call, but one left on the activity from an earlier
            // attempt is closed before the toast.
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }
            ToastUtil.showToast(this.activity, this.activity.getString(R.string.No_available_network));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
