/*
 * Agreement-signing screen that shows the branch name and commission rate, then binds the user's
 * bank card. loadData reads org id, cookie, phone, branch name, card number and password, bank id,
 * password random value and sign type from SessionState, then requestOrgId fetches the rate. With
 * no org id it first sends a CustomInfoRequest, whose showBasicInfo callback supplies the id and
 * chains into a CommissionRequest. The next button posts the bank data with AsyncHttpClient. The
 * SelectView callbacks then open OpenSuccesssActivity on onEmpty or VideoReadyActivity on onError,
 * finishing this screen either way.
 */
package com.example.zxjt108.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zxjt108.engine.beaninfor.BasicInfo;
import com.example.zxjt108.engine.request.CommissionRequest;
import com.example.zxjt108.engine.request.CustomInfoRequest;
import com.example.zxjt108.engine.request.RequestSender;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.activity.callback.BasicInfoView;
import com.example.zxjt108.ui.activity.callback.SelectView;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.example.zxjt108.util.ActivityNavigator;
import com.example.zxjt108.util.ToastUtil;
import com.example.zxjt108.util.UrlBuilder;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class CommissionActivity extends BaseActivity implements View.OnClickListener, SelectView, BasicInfoView {

    private TextView titleView;
    private LinearLayout commissionLayout;
    private Button nextButton;
    private TextView rateView;
    /**
     * Tags every RequestSender request of this screen.
     */
    final String tag = getClass().getSimpleName();
    private Dialog exitDialog;
    private String orgId;
    String cookie;
    RequestSender requestManager;
    private String department;
    private TextView departmentView;
    private String onestepSign;
    private String passwordSrandNum;
    private String bankCardPwd;
    private String bankCardNum;
    private String interfaceBankId;
    ProgressDialog progressDialog;
    String phone;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgent.onEvent(CommissionActivity.this, "签署协议");
        setContentView(R.layout.activity_commission);
        initViews();
        loadData();
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_change_title);
        titleView.setText("签署协议");
        commissionLayout = (LinearLayout) findViewById(R.id.commission_ll);
        commissionLayout.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.commission_next);
        nextButton.setOnClickListener(this);
        rateView = (TextView) findViewById(R.id.commission_tv);
        departmentView = (TextView) findViewById(R.id.commission_department);
        // Built once here, shown by handleBackKey and dismissed in onDestroy if still showing.
        exitDialog = DialogFactory.getInstance().createExitToRegisterDialog(this);
    }

    public void loadData() {
        // Created before requestOrgId at the end of this method, which queues through it.
        requestManager = new RequestSender();
        orgId = SessionState.getInstance().getOrgId();
        cookie = SessionState.getInstance().getSessionCookie();
        phone = SessionState.getInstance().getPhone();
        /**
         * 营业部信息
         */
        department = SessionState.getInstance().getBranchName();
        // Shows SessionState's branch name, which ChooseDepartmentActivity sets when its next
        // button is pressed; it may be null if that never happened.
        departmentView.setText(department);
        bankCardNum = SessionState.getInstance().getCardNumber();
        bankCardPwd = SessionState.getInstance().getCardPassword();
        interfaceBankId = SessionState.getInstance().getBankId();
        passwordSrandNum = SessionState.getInstance().getPasswordRandom();
        onestepSign = SessionState.getInstance().getSignType();
        Log.i(tag, "!!!" + interfaceBankId);
        requestOrgId();
    }

    final void requestOrgId() {
        // Two-step path when the session lacks an org id: CustomInfoRequest first, then
        // showBasicInfo reads the id from the reply and calls requestCommissionRate; with an id
        // the rate is requested at once.
        if (orgId == null) {
            CustomInfoRequest basicInfoRequest = new CustomInfoRequest(this, cookie);
            requestManager.addRequest(basicInfoRequest, tag);
        } else {
            requestCommissionRate(orgId);
        }
    }

    private void requestCommissionRate(String orgId) {
        CommissionRequest commissionRequest = new CommissionRequest(this, orgId);
        requestManager.addRequest(commissionRequest, tag);
    }

    @Override
    protected void handleBackKey() {
        exitDialog.show();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.commission_ll:
                Map<String, String> map = new HashMap<String, String>();
                map.put("签署协议", "客户合同书");
                TCAgent.onEvent(CommissionActivity.this, "签署协议", "客户合同书", map);
                ActivityNavigator.startSignAgreementContent(this);
                break;
            case R.id.commission_next:
                Map<String, String> signParams = new HashMap<String, String>();
                signParams.put("签署协议", "我已阅读,并同意签署上述文件");
                TCAgent.onEvent(CommissionActivity.this, "签署协议", "我已阅读,并同意签署上述文件", signParams);
                // Kept in a package-private field; nothing in this class dismisses it.
                progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.dialog_binking));
                bindBank();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
        ToastUtil.showToast(this, getResources().getString(R.string.str_networkcheck));
        // Rate-failure path: after the network toast, the rate label becomes a clickable retry
        // handled by CommissionClickListener.
        rateView.setClickable(true);
        rateView.setText("点击查看");
        Map<String, String> params = new HashMap<String, String>();
        params.put("签署协议", "获取佣金率");
        TCAgent.onEvent(CommissionActivity.this, "签署协议", "获取佣金率", params);
        rateView.setOnClickListener(new CommissionClickListener(this));
    }

    protected void bindBank() {
        AsyncHttpClient client = new AsyncHttpClient();
        // gson is package-private and created on every bind but not used in this class.
        gson = new Gson();

        Map<String, String> map = new HashMap<String, String>();
        map.put("passwordSrandNum", passwordSrandNum);
        map.put("bankCardPwd", bankCardPwd);
        // bankstatus is always sent as the literal true.
        map.put("bankstatus", "true");
        map.put("bankcardnum", bankCardNum);
        map.put("interfaceBankid", interfaceBankId);
        map.put("onestep_sign", onestepSign);
        String url = UrlBuilder.buildUrl(this, "bankRest/bindingThreeBank.json", null);
        // A new client is made per call, so the session cookie header is set once per request and
        // never piles up.
        client.addHeader("Cookie", cookie);
        // The response, success or failure, goes to CommissionResponseHandler together with this
        // activity.
        client.post(url, new RequestParams(map), new CommissionResponseHandler(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
    }

    @Override
    public void onEmpty() {
        Intent intent = new Intent(this, OpenSuccesssActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onError() {
        // Like onEmpty, this finishes the activity, so back navigation from the next screen does
        // not return here.
        Intent intent = new Intent(this, VideoReadyActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showSelected(String text) {
        // Once a rate is shown the label stops accepting clicks, turning off the retry that
        // showLoading set up.
        rateView.setClickable(false);
        rateView.setText(text);
    }

    @Override
    public void showBasicInfo(BasicInfo bean) {
        // Updates only this field, not SessionState, then continues the chain started in
        // requestOrgId.
        orgId = bean.geBasicInfoBean().getPersonalinfoEntity().getOrgid();
        requestCommissionRate(orgId);
    }
}
