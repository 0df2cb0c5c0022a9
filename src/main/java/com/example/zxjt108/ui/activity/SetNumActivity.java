/*
 * Runs the quick-login screen. initViews reads a Base64 captcha image and a cookie from the
 * launching intent, fills the phone field's drop-down from saved history and gives each input and
 * button its own listener class. Login replies arrive through CaptchaLoginView:
 * showLoginWithMessage logs the phone and passes the message code to routeLoginResult, which
 * chooses the next screen, while showCaptcha swaps in a fresh captcha and cookie. Package-visible
 * fields such as phone, quickCode, checkCode, cookie and requestSender are shared with those
 * listeners. Three taps on tv_click within 500 ms open a password dialog whose confirm listener
 * gets six AppPrefs flags.
 */
package com.example.zxjt108.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.zxjt108.engine.beaninfor.ClientLoginBean;
import com.example.zxjt108.engine.beaninfor.GetBitmapCode;
import com.example.zxjt108.engine.request.RequestSender;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.activity.callback.CaptchaLoginView;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.example.zxjt108.util.ActivityNavigator;
import com.example.zxjt108.util.AppPrefs;
import com.example.zxjt108.util.BitmapDecoder;
import com.example.zxjt108.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class SetNumActivity extends BaseActivity implements View.OnClickListener, CaptchaLoginView {
	final String tag = getClass().getSimpleName();
	private TextView titleView;
	private Button loginButton;
	AutoCompleteTextView phoneInput;
	/**
	 * phone, quickCode and checkCode are package-visible; this class itself only reads phone, for
	 * the login analytics event.
	 */
	String phone;
	EditText quickCodeInput;
	String quickCode;
	EditText captchaInput;
	String checkCode;
	private Button nextButton;
	private String imageCode;// 验证码图片
	private ImageView captchaImage;
	ProgressDialog progressDialog;
	/**
	 * Replaced together with imageCode in showCaptcha, so it belongs to the captcha currently
	 * shown.
	 */
	String cookie;
	RequestSender requestSender;
	private Dialog backDialog;
	Button backdoorButton;
	private Button clickButton;
	RadioGroup backdoorRadioGroup;
	Dialog backdoorDialog;
	Dialog passwordDialog;
	boolean backdoorEnabled = false;

	/**
	 * The last three tv_click tap times in uptime milliseconds; onClick shifts them left and
	 * appends each new tap.
	 */
	private long[] clickTimes = new long[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onEvent(this, "快捷登陆页面");
		setContentView(R.layout.activity_setnum);
		initViews();
		initDialogs();

	}

	public void initViews() {
		// Either extra may be null; the captcha is decoded only when an image was passed.
		imageCode = getIntent().getStringExtra("image");
		cookie = getIntent().getStringExtra("Cookie");
		titleView = (TextView) findViewById(R.id.bar1);
		titleView.setText(getString(R.string.Quick_login));
		clickButton = (Button) findViewById(R.id.tv_click);
		clickButton.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.bar3);
		loginButton.setText(getString(R.string.login));
		loginButton.setOnClickListener(new QuickLoginClickListener(this));
		phoneInput = (AutoCompleteTextView) findViewById(R.id.et_setnum_phone);
		phoneInput.setOnClickListener(new QuickLoginPhoneListener(this));
		// Loads before the user types, because the adapter and drop-down settings are attached
		// there.
		loadHistory("fastLoad", phoneInput);
		quickCodeInput = (EditText) findViewById(R.id.et_setnum_load);
		quickCodeInput.setOnClickListener(new QuickLoginCodeListener(this));

		captchaInput = (EditText) findViewById(R.id.et_setnum_yanzhengma);
		captchaInput.setOnClickListener(new QuickLoginVerifyCodeListener(this));

		nextButton = (Button) findViewById(R.id.btn_setnum_next);
		nextButton.setOnClickListener(nextStepListener);
		captchaImage = (ImageView) findViewById(R.id.iv_yanzhengma);

		if (imageCode != null) {
			Bitmap bm = BitmapDecoder.decodeBase64Bitmap(imageCode);
			captchaImage.setImageBitmap(bm);
		}
	}

	public void initDialogs() {
		// requestSender is created here, after initViews, so nothing in initViews can send a
		// request.
		requestSender = new RequestSender();
		backDialog = DialogFactory.getInstance()
				.createExitToIntroductionDialog(this);
		captchaImage.setOnTouchListener(new PicVerifyTouchListener(this));
	}

	@Override
	public void showLoginWithMessage(ClientLoginBean clientLogin,
			String messageCode) {
		// The phone is logged as both the event label and a map value, and routing starts the next
		// screen before the progress dialog is dismissed.
		Map<String, String> map = new HashMap<String, String>();
		map.put("UserPhoneNum_quicklogon", phone);
		TCAgent.onEvent(this, "eventObtainPhoneNum_quicklogon",
				phone, map);
		routeLoginResult(clientLogin, messageCode);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

	}

	@Override
	public void showLoginResult(ClientLoginBean clientLogin) {
		// Failure path: the server message is toasted and no other screen is started.
		ToastUtil.showToast(SetNumActivity.this, clientLogin
				.getLoginCustomInfoBean().getMessageInfo());

		if (progressDialog != null) {
			progressDialog.dismiss();
		}

	}

	/** 按登录返回码跳转到对应页面 */
	protected void routeLoginResult(ClientLoginBean clientLogin,
			String messageCode) {

		// Read up front; only codes 110, 1250, 1252 and 1255 use it.
		String bankFlag = clientLogin.getLoginCustomInfoBean().getTypeBank();
		switch (messageCode) {
		// Code 0 goes to department choice, 1 to ID upload and 2 to personal info; any unlisted
		// code reaches default and leaves the user here.
		case "0":
			ActivityNavigator.startChooseDepartment(this);
			break;
		case "1":
			ActivityNavigator.startUploadIdno(this);
			break;
		case "2":
			ActivityNavigator.startCompletePersonInfo(this);
			break;
		case "99":
		case "800":
		case "900":
			// For 99, 800 and 900, any review type other than "y", null included, goes to account
			// verification, and "y" goes to the success screen.
			if (!"y".equals(clientLogin.getLoginCustomInfoBean()
					.getClientReviewType())) {
				ActivityNavigator.startOpenAccountVerify(this);
			} else {
				ActivityNavigator.startOpenSuccess(this);
			}
			break;
		case "110":
			// A "y" bank flag goes straight to video preparation.
			if ("y".equals(bankFlag)) {
				ActivityNavigator.startVideoReady(this);
			} else {
				// bankBindMode "0" marks the bind page reached from code 110. Codes 1250 to 1255 use
				// "1".
				SessionState.getInstance().setBankBindMode("0");
				ActivityNavigator.startThridBankBind(this);
			}
			break;
		case "400":
			// Only a single failed item is routed: a column other than custImg1 or custImg2 means
			// personal info, and either image column means ID upload; any other list size or a
			// null column name starts nothing.
			if (clientLogin.getLoginCustomInfoBean().getItemCheckInfoList().size() == 1) {
				String columnName = clientLogin
						.getLoginCustomInfoBean().getItemCheckInfoList().get(0).getColumnName();
				if (columnName != null) {
					if (!columnName.equals("custImg1") && !columnName.equals("custImg2")) {
						ActivityNavigator.startCompletePersonInfo(this);
					} else {
						ActivityNavigator.startUploadIdno(this);
					}
				}
			}
			break;
		case "1250":
		case "1252":
		case "1255":
			// "y" goes to the success screen; otherwise the bind page opens in mode "1", the same
			// mode OpenSuccesssActivity sets for its rebind button.
			if ("y".equals(bankFlag)) {
				ActivityNavigator.startOpenSuccess(this);
			} else {
				SessionState.getInstance().setBankBindMode("1");
				ActivityNavigator.startThridBankBind(this);
			}
			break;
		case "1260":
		case "1300":
			ActivityNavigator.startOpenSuccess(this);
			break;

		default:
			break;
		}

	}
	
	
	/** 点击下一步 */
	private View.OnClickListener nextStepListener = new NextStepClickListener(this);

	RadioGroup.OnCheckedChangeListener backdoorCheckedListener = new BackdoorRadioListener(
			this);

	/**
	 * 保存历史登陆记录
	 * 
	 * @param pre
	 *            preferdData表头
	 * @param autoCompleteTV
	 *            文本框
	 */
	void saveHistory(String pre, AutoCompleteTextView autoCompleteTV) {
		// The current phone text is prepended as "text," unless that exact piece is already
		// stored; stored "a,b," and text "c" give "c,a,b,".
		String text = autoCompleteTV.getText().toString();
		SharedPreferences share = getSharedPreferences("fastLoading",
				MODE_PRIVATE);
		String longhistory = share.getString(pre, " ");
		if (!longhistory.contains(text + ",")) {
			StringBuilder sb = new StringBuilder(longhistory);
			sb.insert(0, text + ",");
			// commit writes synchronously before returning.
			share.edit()
					.putString("fastLoad",
							sb.toString())
					.commit();
		}
	}

	/**
	 * 加载历史登陆记录
	 * 
	 * @param pre
	 *            preferdData表头
	 * @param autoCompleteTextView
	 *            文本框
	 */
	private void loadHistory(String pre,
			AutoCompleteTextView autoCompleteTextView) {
		String result = "";
		try {
			result = autoCompleteTextView + "";
			if (TextUtils.isEmpty(result)) {
				return;
			}
			SharedPreferences prefer = getSharedPreferences("fastLoading",
					MODE_PRIVATE);
			String longhistory = prefer.getString(pre, "");
			// Entries are split on commas; String.split drops trailing empty pieces.
			String[] arr = longhistory.split(",");
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					getApplicationContext(), R.layout.simple_dropdown_item_1line, arr);
			// Only the first 50 entries, the newest since saveHistory prepends, are offered; with
			// 60 stored, 50 appear.
			if (arr.length > 50) {
				String[] newArr = new String[50];
				System.arraycopy(arr, 0, newArr, 0, 50);
				adapter = new ArrayAdapter<String>(getApplicationContext(),
						R.layout.simple_dropdown_item_1line, newArr);
			}
			// 设置数据源
			autoCompleteTextView.setAdapter(adapter);
			// The drop-down is 350 px tall and offset 1 px down and 2 px right from the field.
			autoCompleteTextView.setDropDownHeight(350);
			autoCompleteTextView.setThreshold(1);// 设置输入一个字符 提示，默认为两个字符
			autoCompleteTextView.setDropDownVerticalOffset(1);
			autoCompleteTextView.setDropDownHorizontalOffset(2);
			autoCompleteTextView.setOnFocusChangeListener(new DropDownFocusListener(this));

		} catch (Exception e) {

			// Any failure while loading history is only logged, and the screen still opens.
			e.printStackTrace();
		}

	}

	/** 监听back键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 监听back键
			handleBackKey();
			// Consumed, so the screen stays under the exit dialog until it is answered.
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void handleBackKey() {
		// Shows the confirmation dialog built in initDialogs; the activity is not finished here.
		backDialog.show();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		setContentView(R.layout.null_layout);

		// Dialogs still showing are dismissed so none stays attached to the destroyed window.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
		if (backDialog != null) {
			if (backDialog.isShowing()) {
				backDialog.dismiss();
				backDialog = null;

			}
		}
		if (passwordDialog != null) {
			if (passwordDialog.isShowing()) {
				passwordDialog.dismiss();
				passwordDialog = null;

			}
		}
		if (backdoorDialog != null) {
			if (backdoorDialog.isShowing()) {
				backdoorDialog.dismiss();
				backdoorDialog = null;

			}
		}
	}

	@Override
	public void showCaptcha(GetBitmapCode getBitmapCode) {
		// Image and cookie are replaced together, so the cookie field matches the captcha now
		// displayed.
		imageCode = getBitmapCode.getSignalSettingBean().getImageCode();
		cookie = getBitmapCode.getSignalSettingBean().getCookie();
		Bitmap bitmap = BitmapDecoder.decodeBase64Bitmap(imageCode);
		captchaImage.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		// Click tracing is entered first and exited after the switch, bracketing every click.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.tv_click:
				// The six flags are read on every tv_click tap, before the timing check, and
				// passed to the password listener.
				boolean is198 = AppPrefs.is198Enabled(this);
				boolean is32 = AppPrefs.is32Enabled(this);
				boolean isZs = AppPrefs.isZsEnabled(this);
				boolean isSh = AppPrefs.isShEnabled(this);
				boolean isAli = AppPrefs.isAliEnabled(this);
				boolean isBj = AppPrefs.isBjEnabled(this);
				// 连续快速点击三次时弹出密码框
				System.arraycopy(clickTimes, 1, clickTimes, 0,
						clickTimes.length - 1);
				clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
				// After the shift, index 0 holds the tap two before this one, and the dialog opens
				// when it is at most 500 ms old. Taps at 1000, 1200 and 1400 ms pass (1000 >=
				// 900), while taps at 1000, 1300 and 1600 ms fail (1000 < 1100). The zeros at
				// start make the first two taps fail unless uptime is under 500 ms.
				if (clickTimes[0] >= (SystemClock.uptimeMillis() - 500)) {
					// A new dialog is created on each qualifying triple tap and replaces
					// passwordDialog, which onDestroy dismisses if it is still showing.
					passwordDialog = DialogFactory.getInstance().createPasswordDialog(this);
					Button backNo = (Button) passwordDialog
							.findViewById(R.id.dialog_btn_cancel);
					Button backOk = (Button) passwordDialog
							.findViewById(R.id.dialog_btn_sure);
					EditText backPSW = (EditText) passwordDialog
							.findViewById(R.id.dialog_et_pwd);
					TextView tvPSW = (TextView) passwordDialog
							.findViewById(R.id.pwd_title);
					passwordDialog.show();
					backNo.setOnClickListener(new CancelClickListener(this));
					// The confirm listener receives the password field, the title view and the six
					// flags read above.
					backOk.setOnClickListener(new BackdoorPasswordListener(this, backPSW, tvPSW, is198, is32, isZs, isSh, isAli, isBj));

				}
			break;

		default:
			break;
		}
        NBSEventTraceEngine.onClickEventExit();
    }
}
