/*
 * Runs a phone-number login screen: the user types a phone number, asks for an SMS code, and the
 * server's login reply decides which screen opens next. A get-code click checks the number and
 * queues a SendSmsRequest on requestManager under tag. Results come back through the LoginView
 * callbacks, which start or reset the 60-second get-code countdown and dismiss progressDialog or
 * loginDialog. Typed numbers are kept as a comma-joined list in the "network_url" preferences and
 * offered as autocomplete suggestions. Queued requests are cancelled by tag in onPause and onStop,
 * and both handlers' queues are cleared in onDestroy.
 */
package com.example.zxjt108.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zxjt108.engine.beaninfor.ClientLoginBean;
import com.example.zxjt108.engine.beaninfor.GetBitmapCode;
import com.example.zxjt108.engine.beaninfor.SendSmsBean;
import com.example.zxjt108.engine.request.RequestSender;
import com.example.zxjt108.engine.request.SendSmsRequest;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.activity.callback.LoginView;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.example.zxjt108.util.ActivityNavigator;
import com.example.zxjt108.util.NetworkUtil;
import com.example.zxjt108.util.PhoneUtils;
import com.example.zxjt108.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements LoginView so that request results come back to the callback methods below; as the
 * OnClickListener it handles only the bar2 and get-code buttons.
 */
public class TellRegisterActivity extends BaseActivity implements OnClickListener, LoginView {
    EditText codeEdit;
    AutoCompleteTextView phoneEdit;
    Button getCodeButton;
    SpannableString spannedHint;
    ProgressDialog loginDialog;
    int requestState;
    Button signalToggleIcon;//获取到的图片验证码
    private Button signalToggleButton;//看不清点击后获取的图片验证码
    EditText signalEdit;
    EditText signalAgainEdit;  //转账中短信再次获取的验证码
    TextView signalTip;

    /**
     * Simple class name used as the group key for addRequest and cancelRequest, so the lifecycle
     * methods cancel only the requests this screen queued.
     */
    final String tag = getClass().getSimpleName();

    RequestSender requestManager;
    private Dialog retryDialog;
    ProgressDialog progressDialog;

    /**
     * Put back to 60 by resetGetCodeButton, matching the "60秒后可重发" label shown when a countdown
     * starts.
     */
    int countdownSeconds = 60;

    private Button bar3Button = null;
    private Button bar2Button = null;
    private TextView titleText = null;
    private Button nextButton;
    String imageCodeValue = null;
    /**
     * Cookie from the last successful SMS send, stored in onSmsCodeSent.
     */
    String cookie = null;
    String savedCookie;

    /**
     * Runs countdownTask; startCountdown posts to it, while stopCountdown, showLoginResult and
     * onDestroy remove its pending work.
     */
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new TellRegisterDialogHandler(this);
    /**
     * Runs resetTask after a voice code is sent; it is cleared together with countdownHandler in
     * showLoginResult and onDestroy.
     */
    @SuppressLint("HandlerLeak")
    Handler delayHandler = new NoOpHandler(this);

    /*看不清验证码处理*/
    private OnClickListener signalToggleListener = new ToggleVisibilityClickListener(this);

    /*下一步*/
    private OnClickListener nextClickListener = new RegisterClickListener(this);

    /*倒计时计时器*/
    Runnable countdownTask = new CountdownRunnable(this);

    /*重置按钮回调*/
    private Runnable resetTask = new CountdownTask(this);

    /**
     * initViews must run before initData, because initData attaches the history adapter and text
     * watcher to views found in initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records an analytics event each time the screen is created.
        TCAgent.onEvent(this, "登录");
        setContentView(R.layout.activity_tellregister);
        requestManager = new RequestSender();
        initViews();
        initData();
    }

    /**
     * Builds the two progress dialogs; every callback checks them for null because onDestroy may
     * clear them.
     */
    public void initData() {
        setupHistory("history", phoneEdit);
        addCodeWatcher();
        // loginDialog is dismissed by the login and voice-code callbacks, and progressDialog by
        // the SMS-code callbacks and by onRequestFailed.
        this.loginDialog = DialogFactory.getInstance().createProgressDialog(this, getString(R.string.Logining));
        this.progressDialog = DialogFactory.getInstance().createProgressDialog(this, getString(R.string.Loading));
    }

    public void initViews() {
        // The title view is looked up inside the toplz container rather than at the top level of
        // the layout.
        titleText = (TextView) findViewById(R.id.toplz).findViewById(R.id.bar1);
        titleText.setText(getString(R.string.login));

        phoneEdit = (AutoCompleteTextView) findViewById(R.id.edit_identifylz);
        phoneEdit.setOnClickListener(new ReportPhoneLoginClick(this));

        //设置监听
        codeEdit = (EditText) findViewById(R.id.et_codelz);
        codeEdit.setOnClickListener(new ReportSmsLoginClick(this));

        //手机号码输入框
        phoneEdit.setVisibility(View.VISIBLE);

        //手机银行
        bar2Button = (Button) findViewById(R.id.bar2);
        bar2Button.setVisibility(View.VISIBLE);
        bar2Button.setOnClickListener(this);

        //右上角快速登录
        bar3Button = (Button) findViewById(R.id.bar3);
        bar3Button.setText(getString(R.string.Quick_login));

        //下一步
        nextButton = (Button) findViewById(R.id.btn_seledu_nextlz);
        nextButton.setOnClickListener(nextClickListener);

        //获取验证码
        getCodeButton = (Button) findViewById(R.id.btn_getCodelz);
        getCodeButton.setOnClickListener(this);
        // Also set again on each get-code click.
        this.requestState = 1;//1代表发短信操作

        //获取图片验证码
        signalToggleIcon = (Button) findViewById(R.id.button1);

        //看不清验证码
        signalToggleButton = (Button) findViewById(R.id.fugai);

        //快速登录输入框
        signalEdit = (EditText) findViewById(R.id.et_signal);
        signalEdit.setOnClickListener(new ReportQuickLoginClick(this));

        signalAgainEdit = (EditText) findViewById(R.id.et_signalagain);
        signalAgainEdit.setOnClickListener(new ReportQuickLoginConfirmClick(this));
        signalTip = (TextView) findViewById(R.id.tv_signal2);

        signalToggleButton.setOnClickListener(signalToggleListener);

        // The top-right quick-login button gets its own listener, not this activity's onClick.
        bar3Button.setOnClickListener(new QuickLoginCaptchaClickListener(this));
    }


    /*展示验证码*/
    @Override
    public void showCaptcha(GetBitmapCode captchaResult) {
        String imageCode = captchaResult.getSignalSettingBean().getImageCode();
        String captchaCookie = captchaResult.getSignalSettingBean().getCookie();
        Intent intent = new Intent(TellRegisterActivity.this, SetNumActivity.class);
        intent.putExtra("Cookie", captchaCookie);
        intent.putExtra("image", imageCode);
        startActivity(intent);
        finish();
    }

    /*隐藏软键盘*/
    private void addCodeWatcher() {
        codeEdit.addTextChangedListener(new HideKeyboardTextWatcher(this));
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Loads the comma-joined history from the "history" entry and splits it on commas; for example
     * a stored "111,222, " gives three entries "111", "222" and " ", and an empty store gives one
     * empty entry.
     */
    private void setupHistory(String key, AutoCompleteTextView view) {
        try {
            if (TextUtils.isEmpty(view + "")) {
                return;
            }
            SharedPreferences history = getSharedPreferences("network_url", MODE_PRIVATE);
            String url = history.getString("history", "");
            String[] longhistory = url.split(",");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_dropdown_item_1line, longhistory);
            // Only the first 50 entries are kept; since saveHistory adds numbers at the front,
            // these are the most recent ones.
            if (longhistory.length > 50) {
                String[] newestHistory = new String[50];
                System.arraycopy(longhistory, 0, newestHistory, 0, 50);
                adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_dropdown_item_1line, newestHistory);
            }
            view.setAdapter(adapter);
            view.setDropDownHeight(350);
            // Suggestions appear after the first typed character.
            view.setThreshold(1);
            view.setDropDownVerticalOffset(1);
            view.setDropDownHorizontalOffset(2);
            view.setOnFocusChangeListener(new RegisterDropDownFocusListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the current text to the front of the stored list, unless text plus "," already appears
     * in it; for example a store of "111, " with text "222" becomes "222,111, ", and an empty
     * store (default " ") becomes "222, ".
     */
    void saveHistory(String key, AutoCompleteTextView view) {
        String text = view.getText().toString();
        SharedPreferences sp = getSharedPreferences("network_url", MODE_PRIVATE);
        String longhistory = sp.getString(key, " ");
        if (!longhistory.contains(text + ",")) {
            StringBuilder strb = new StringBuilder(longhistory);
            strb.insert(0, text + ",");
            // commit writes the change synchronously before returning.
            sp.edit().putString("history", strb.toString()).commit();
        }
    }

    @Override
    protected void handleBackKey() {
        ActivityNavigator.startIntroduction(this);
    }

    /**
     * The positive button is handled by ConfirmDialogClickListener and the negative one just
     * closes the dialog; touching outside does not cancel it.
     */
    final void showRetryDialog() {
        retryDialog = new Builder(this).setMessage(getString(R.string.No_message_retry_voice))
                .setPositiveButton(getString(R.string.answer), new ConfirmDialogClickListener(this))
                .setNegativeButton(getString(R.string.continue_waiting), null)
                .create();
        retryDialog.setCanceledOnTouchOutside(false);
        retryDialog.show();
    }

    /*语音验证码已发送*/
    @Override
    public void onVoiceCodeSent(SendSmsBean smsResult) {
        getCodeButton.setTextColor(getResources().getColor(R.color.bg_getsmscode));
        getCodeButton.setBackgroundResource(R.drawable.tellget_btndis);
        SpannableString span = new SpannableString("60秒后可重发");
        // The red span covers characters 0 to 3, which is "60秒".
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getCodeButton.setText(span);
        getCodeButton.setEnabled(false);
        delayHandler.postDelayed(resetTask, 1000);
        ToastUtil.showToast(this, smsResult.getSendSmsBean().getMessageInfo());
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    /**
     * Shows a fixed busy message rather than the server's text, and closes only progressDialog.
     */
    @Override
    public void onVoiceCodeBusy(SendSmsBean smsResult) {
        ToastUtil.showToast(this, getString(R.string.Customer_service_busy));
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Shows the server's message text and changes no button or dialog state.
     */
    @Override
    public void onVoiceCodeRefused(SendSmsBean smsResult) {
        ToastUtil.showToast(this, smsResult.getSendSmsBean().getMessageInfo());
    }

    /**
     * Shows no dialog itself; it only warns when there is no network, since the click handler
     * shows progressDialog.
     */
    @Override
    public void showLoading() {
        if (!NetworkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(this, getString(R.string.No_available_network));
        }
    }

    /*重置按钮*/
    private void resetGetCodeButton() {
        countdownSeconds = 60;
        getCodeButton.setText(getString(R.string.get_code));
        getCodeButton.setBackgroundResource(R.drawable.tellget_btn);
        getCodeButton.setTextColor(Color.RED);
        getCodeButton.setEnabled(true);
    }


    /**
     * The first countdownTask run is scheduled one second out, while the label shows the full
     * "60秒后可重发" at once.
     */
    private void startCountdown() {
        countdownHandler.postDelayed(countdownTask, 1000);
        getCodeButton.setBackgroundResource(R.drawable.tellget_btndis);// tellget_btndis
        getCodeButton.setTextColor(getResources().getColor(R.color.bg_getsmscode));
        SpannableString span = new SpannableString("60秒后可重发");
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getCodeButton.setText(span);
        getCodeButton.setEnabled(false);
    }

    /*重置倒计时*/
    final void stopCountdown() {
        resetGetCodeButton();
        countdownHandler.removeCallbacks(countdownTask);
    }

    /*校验手机号和验证码，不合法时返回true*/
    boolean isInputInvalid(String phone, String captcha) {
        if (!checkNotEmpty(phone, this.getResources().getString(R.string.call_notnull))) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return true;
        } else {
            if (captcha != null && !checkNotEmpty(captcha, this.getResources().getString(R.string.msg_check_code_is_not_null))) {
                return true;
            }
            if (captcha != null && captcha.length() != 4) {
                ToastUtil.showToast(this, this.getResources().getString(R.string.msg_check_code_is_not_4));
                return true;
            }
            if (!PhoneUtils.isValidPhone(phone)) {
                ToastUtil.showToast(this, this.getResources().getString(R.string.msg_phone_is_11_number));
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true when key holds text; for null or "" it shows message and returns false, so
     * callers negate it to detect an error.
     */
    public boolean checkNotEmpty(String key, String message) {
        if (key == null || key.equals("")) {
            ToastUtil.showToast(this, message);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Any touch reaching the activity hides the soft keyboard, and returning true consumes the
     * event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    0);
        }
        return true;
    }

    /**
     * Records the entered phone number in an analytics event, routes by message through
     * handleLoginResult, then closes loginDialog.
     */
    @Override
    public void showLoginWithMessage(ClientLoginBean loginResult, String message) {
        String phoneNum = phoneEdit.getText().toString();
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("UserPhoneNum_logon", phoneNum);
        TCAgent.onEvent(this, "eventObtainPhoneNum_logon", phoneNum, event);
        handleLoginResult(loginResult, message);
        if (this.loginDialog != null) {
            this.loginDialog.dismiss();
        }
    }

    /**
     * Used when the login does not lead to another screen: the button is reset and both handlers'
     * pending work is removed, so no countdown or reset task runs afterwards.
     */
    @Override
    public void showLoginResult(ClientLoginBean loginResult) {
        resetGetCodeButton();
        countdownHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        ToastUtil.showToast(this, loginResult.getLoginCustomInfoBean().getMessageInfo());
        if (this.loginDialog != null) {
            this.loginDialog.dismiss();
        }
    }

    /**
     * Chooses the next screen from the status string; msgState must be non-null, because a switch
     * on a null String throws NullPointerException.
     */
    private void handleLoginResult(ClientLoginBean loginResult, String msgState) {
        // Only the exact value "y" counts as set; any other value, including null, takes the else
        // branches.
        String bankFlag = loginResult.getLoginCustomInfoBean().getTypeBank();
        switch (msgState) {
            case "110": //登陆成功
                if ("y".equals(bankFlag)) {
                    ActivityNavigator.startVideoReady(this);
                } else {
                    // bankBindMode "0" marks a plain successful login without a bank account; the
                    // 1250/1252/1255 branch below sets "1" before the same open-account screen.
                    SessionState.getInstance().setBankBindMode("0");
                    /**跳转到开通页面*/
                    ActivityNavigator.startThridBankBind(this);
                }
                break;
            case "800": //登陆失败
                if (!"y".equals(loginResult.getLoginCustomInfoBean().getClientReviewType())) {
                    ActivityNavigator.startOpenAccountVerify(this);
                } else {
                    ActivityNavigator.startOpenSuccess(this);
                }
                break;
            case "1250": //登陆成功（证书存在）
            case "1252": //登陆成功（手机维护中）
            case "1255": //登陆成功(转账加密维护中)
                if ("y".equals(bankFlag)) {
                    ActivityNavigator.startOpenSuccess(this);
                } else {
                    SessionState.getInstance().setBankBindMode("1");
                    /**跳转到开通页面*/
                    ActivityNavigator.startThridBankBind(this);
                }
                break;
            case "1300": //（手机银行维护中）
                ActivityNavigator.startOpenSuccess(this);
                break;
            case "400": //（没有inBranch或者没有两证下载）
                // Acts only when exactly one check item is present and its column name is
                // non-null; otherwise the user stays on this screen.
                if (1 == loginResult.getLoginCustomInfoBean().getItemCheckInfoList().size()) {
                    String columnName = loginResult.getLoginCustomInfoBean().getItemCheckInfoList().get(0).getColumnName();
                    if (columnName != null) {
                        String custImg1 = "custImg1";
                        String custImg2 = "custImg2";
                        // For example, a single item named "custImg2" opens the ID upload screen,
                        // while any other column name opens the personal-information screen.
                        if (columnName.equals(custImg1) || columnName.equals(custImg2)) {
                            ActivityNavigator.startUploadIdno(this);
                        } else {
                            ActivityNavigator.startCompletePersonInfo(this);
                        }
                    }
                }
                /**激活*/
                break;
            case "900": //（客户激活失败）
                if (!"y".equals(loginResult.getLoginCustomInfoBean().getClientReviewType())) {
                    ActivityNavigator.startOpenAccountVerify(this);
                } else {
                    ActivityNavigator.startOpenSuccess(this);
                }
                break;
            case "1260": //（客户云激活未成功调首页,弹框）
                ActivityNavigator.startOpenSuccess(this);
                break;
            case "0":
                /*客户未注册调转开通页面*/
                ActivityNavigator.startChooseDepartment(this);
                break;
            case "1":
                /*客户未激活调转客户激活页面*/
                ActivityNavigator.startUploadIdno(this);
                break;
            case "2":
                /*未签约电子密码器*/
                ActivityNavigator.startCompletePersonInfo(this);
                break;
            case "99":
                /**登录错误*/
                if (!"y".equals(loginResult.getLoginCustomInfoBean().getClientReviewType())) {
                    ActivityNavigator.startOpenAccountVerify(this);
                } else {
                    ActivityNavigator.startOpenSuccess(this);
                }
                break;
            // Unknown codes open no screen; the caller still closes loginDialog.
            default:
                break;
        }
    }

    @Override
    public void onSmsCodeSent(SendSmsBean smsResult) {
        // Blocks the calling thread for one second before the countdown starts, so the first
        // scheduled tick comes about two seconds after this callback.
        SystemClock.sleep(1000);
        startCountdown();
        // The cookie from the SMS reply is kept in the cookie field.
        this.cookie = smsResult.getSendSmsBean().getCookie();
        ToastUtil.showToast(this, smsResult.getSendSmsBean().getMessageInfo());
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onSmsCodeRefused(SendSmsBean smsResult) {
        ToastUtil.showToast(this, smsResult.getSendSmsBean().getMessageInfo());
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Closes both dialogs because either kind of request may have failed; the network warning
     * appears only when the device is offline.
     */
    @Override
    public void onRequestFailed() {
        if (!NetworkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(this, getString(R.string.No_available_network));
        }
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        if (this.loginDialog != null) {
            this.loginDialog.dismiss();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        // The click is wrapped between the trace engine's enter and exit calls, which run for
        // every view id.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bar2:
                // Same destination as the back key in handleBackKey.
                ActivityNavigator.startIntroduction(this);
                break;
            case R.id.btn_getCodelz:
                /*获取验证码*/
                Map<String, Object> event = new HashMap<String, Object>();
                event.put("登录", "发送验证码");
                TCAgent.onEvent(this, "登录", "发送验证码", event);
                this.requestState = 1;
                // The dialog is shown before validation; isInputInvalid closes it again on a phone
                // error.
                this.progressDialog.show();
                String tel = phoneEdit.getText().toString();
                // A null captcha limits validation to the phone number.
                if (!isInputInvalid(tel, null)) {
                    SendSmsRequest smsRequest = new SendSmsRequest(TellRegisterActivity.this, tel);
                    // Queued under tag so that onPause or onStop can cancel it.
                    requestManager.addRequest(smsRequest, tag);
                }
                break;
            default:
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Clears both handler queues so that no posted runnable holding this activity runs after it is
     * destroyed, swaps in an empty layout, and closes any dialog still showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        setContentView(R.layout.null_layout);//置空视图
        // Dialogs still showing are dismissed and nulled.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        if (this.loginDialog != null && this.loginDialog.isShowing()) {
            this.loginDialog.dismiss();
            this.loginDialog = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop repeats the onPause cancellation; calling cancelRequest again with the same tag
        // is harmless.
        this.requestManager.cancelRequest(tag);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground, even briefly, cancels any request this screen still has queued
        // under tag.
        this.requestManager.cancelRequest(tag);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
