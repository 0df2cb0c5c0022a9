/*
 * Runs the screen where the user picks a depository bank, enters a card number and a
 * keypad-protected password, and accepts a protocol before binding. On creation it builds the
 * views and a secure keypad keyed with a fresh random cipher key. It then sends a BankCardRequest,
 * whose result comes back through the BankCardView callbacks showBankCard or onRequestFailed.
 * showBankCard applies the default bank, and applyBankItem shows or hides the card, password,
 * radio and protocol views from the bank's onestep_sign and needPsw values while setting signType.
 * The Next click validates input, reads the keypad output, and then either posts the binding at
 * once or stores the values in SessionState and moves on, depending on SessionState's bind mode.
 */
package com.example.zxjt108.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.example.zxjt108.engine.beaninfor.GetBankCardInfo;
import com.example.zxjt108.engine.beaninfor.GetBankCardInfo.UIPBankItem;
import com.example.zxjt108.engine.request.BankCardRequest;
import com.example.zxjt108.engine.request.RequestSender;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.ui.activity.callback.BankCardView;
import com.example.zxjt108.ui.adapter.BankCardNewLayoutAdapter;
import com.example.zxjt108.ui.adapter.BankCardPlainAdapter;
import com.example.zxjt108.ui.adapter.BankListAdapter;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.example.zxjt108.util.ActivityNavigator;
import com.example.zxjt108.util.AppPrefs;
import com.example.zxjt108.util.ToastUtil;
import com.example.zxjt108.util.UrlBuilder;
import com.example.zxjt108.fast.R;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 三方存管银行
 * 
 */
public class ThridBankBindActivity extends BaseActivity implements View.OnClickListener, BankCardView {
	/**
	 * Tag used both to queue requests and to cancel them in onStop. It is the simple class name,
	 * so every instance of this screen shares it.
	 */
	final String tag = getClass().getSimpleName();
	Dialog bankListDialog;
	private Dialog gridDialog;
	private Dialog homeDialog;
	/**
	 * Banks from the last successful BankCardRequest. It stays null until showBankCard runs, which
	 * is why the list and grid clicks check it before use.
	 */
	private ArrayList<UIPBankItem> bankItemList;

	/** 更改标题 */
	private TextView changeTitle;
	/** 密码按钮 */
	Button pwdButton;
	/** 显示银行列表的textView */
	TextView bankBindButton;
	/** 协议名称 */
	TextView protocolView;
	/** 密码提示 */
	private TextView pwdHintView;
	/** 完成按钮 */
	private Button finishButton;
	/** 下一步 */
	private Button nextButton;
	/** 协议提示文字 */
	private SpannableString protocolText;
	/** 银行卡布局 */
	RelativeLayout bankCardLayout;
	/** 银行提示语 */
	TextView tipView;
	/** 一键/非 分类 */
	private RadioGroup bindTypeGroup;
	/** 银行按钮 */
	private RadioButton bankRadio;
	/** 证金按钮 */
	private RadioButton zjRadio;
	/** 密码 */
	LinearLayout pwdLayout;
	/** 密码键盘 */
	PassGuardEdit passwordEdit;
	/** 银行卡卡号 */
	EditText bankCardEdit;
	/** 是否显示密码段 */
	int needPsw;
	String bankName;
	/** 选中同意checkBox */
	CheckBox agreeCheckBox;
	/** 银行卡卡号 */
	private String bankCardNum;
	/** 输入密码参数值 */
	private String bankPwdInput;

	/** 密码加密值 */
	private String passwordRandNum;
	/** 密码键盘加密密钥 */
	private String cipherKey;
	/** 密码值 */
	private String bankCardPwd;
	/** 银行iD */
	String interfaceBankId;
	/** 请求 Cookie */
	String cookie;
	/** 加载 */
	private ProgressDialog loadingDialog;
	/** 配置 */
	SharedPreferences prefs;
	/** 进度条 */
	ProgressDialog bindingDialog;
	/** onestep_sign */
	private String onestepSign;
	/** signType */
	String signType = "1";
	/**
	 * RequestSender帮助类
	 */
	RequestSender requestHelper;
	/** gson */
	Gson gson;
	boolean isReady = false;
	/** 手机号 */
	String phone;
	/**
	 * Identity number read from the session and sent with every BankCardRequest.
	 */
	private String idNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onEvent(this, "三方存管银行");
		setContentView(R.layout.activity_thrid_bank_bind);
		// initViews must run before loadData, because the request's callback writes into the views
		// found there.
		initViews();
		loadData();
	}

	/**
	 * 请求数据
	 */
	public void loadData() {

		// 创建请求管理类
		requestHelper = new RequestSender();
		// 获取会话 cookie 和手机号
		cookie = SessionState.getInstance().getSessionCookie();
		phone = SessionState.getInstance().getPhone();
		// 创建银行Dialog
		bankListDialog = DialogFactory.getInstance().createSelectBankDialog(this);
		// Dialogs are created once here and reused on each click; onDestroy dismisses any that are
		// still showing.
		gridDialog = DialogFactory.getInstance().createSelectEducationNewDialog(this);
		homeDialog = DialogFactory.getInstance().createExitToRegisterDialog(this);
		idNumber = SessionState.getInstance().getIdNumber();

		// showBankCard and onRequestFailed are the places that dismiss this dialog.
		loadingDialog = DialogFactory.getInstance().createProgressDialog(this, "加载中...");
		// 进入这个页面时访问BankCardRequest接口获取数据
		BankCardRequest bankCardRequest = new BankCardRequest(ThridBankBindActivity.this, idNumber, this.cookie);
		// The answer arrives through this activity's showBankCard or onRequestFailed, since it is
		// passed to the request as the BankCardView.
		requestHelper.addRequest(bankCardRequest, tag);
		prefs = AppPrefs.getPrefs(getApplicationContext());

	}

	/**
	 * 页面停止时取消请求
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Cancels every request queued under tag. The bank list click re-sends the request only
		// when bankItemList is still null.
		requestHelper.cancelRequest(tag);
	}

	/**
	 * 布局管理
	 */
	public void initViews() {
		showPhoneButton();
		showHomeButton();
		((TextView) findViewById(R.id.txt_openacc_bank)).setOnClickListener(this);

		// 修改标题
		changeTitle = (TextView) findViewById(R.id.tv_change_title);
		// 显示银行列表
		bankBindButton = (TextView) findViewById(R.id.btn_bank_bind);

		changeTitle.setText(getResources().getString(R.string.text_threebank_title));
		finishButton = (Button) findViewById(R.id.btn_finish);

		bankBindButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);

		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);

		pwdHintView = (TextView) findViewById(R.id.tv_pwd);
		passwordEdit = (PassGuardEdit) findViewById(R.id.passguardedit2);
		bankCardEdit = (EditText) findViewById(R.id.et_bankCard);
		pwdButton = (Button) findViewById(R.id.btn_pwd);
		bindTypeGroup = (RadioGroup) findViewById(R.id.rg);
		bankRadio = (RadioButton) findViewById(R.id.rb_bank);
		zjRadio = (RadioButton) findViewById(R.id.rb_zj);
		bankCardLayout = (RelativeLayout) findViewById(R.id.rl_bankcard);
		bankCardEdit.setOnClickListener(new ReportBankCardClick(this));
		protocolView = (TextView) findViewById(R.id.tv_check);
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_thrid_qianyue);
		tipView = (TextView) findViewById(R.id.tv_thrid_qianyue);
		pwdLayout = (LinearLayout) findViewById(R.id.lv_pwd);
		// The license is set on the class before the keypad below is configured and initialised by
		// initPassGuardKeyBoard.
		PassGuardEdit.setLicense("UzQ5VnNhWk96WjJlNDJ5CGqgGTjTADqSK1LVECVQhDVXNGk8VdbSGoB0ABeeEHMgXIwZZCWbRLmZluYJgJCGgkM9CLL7YV94D6FpuQFgC4BFT6UYT9QjtAMoTAsKDnwIRZtpKKVlppiCA7YduUDAJ8HTocXhjBRhTjY3hISBTUEYyMKdBpGjXoHvv7dDSKFmLBuHchmCR2iWl1qBNVozIel8LAiVJ4V3Xun2UZpakSMwXfUjIcH4sYRwMxHdnf2phSK4ZrvgoHPbt9LsIEO7WbQqx10oIXyboNTbJU50cZx8KDM3ZqWsg9DjFQzfQDFcwZztRI6zQvlsLijokvxNe+sIyTO8ozV7uQoKrnGyRAQjnHY0Zk4nnFD9Ds7=");
		passwordEdit.setButtonPress(true); // 设置按键是否发声
		// The pattern needs one or more letters followed by one or more digits, so "ab12" matches
		// while "12ab" and "1234" do not.
		passwordEdit.setMatchRegex("^[a-zA-Z]+[0-9]+$");
		// A new key is made each time the views are built. On Next the same key is copied into
		// passwordRandNum, so the key travels with the keypad output.
		cipherKey = randomCipherKey();
		passwordEdit.setCipherKey(cipherKey);
		passwordEdit.useNumberPad(true);
		passwordEdit.setWatchOutside(true);
		passwordEdit.initPassGuardKeyBoard();
	}

	/** 生成32位密码键盘密钥 */
	private static String randomCipherKey() {
		// Each of the 32 positions is drawn by SecureRandom.nextInt(36) from this 36-character
		// alphabet, which gives 36^32 possible keys.
		final String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder(32);
		for (int i = 0; i < 32; i++) {
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}

	/** 显示可开户银行数据 */
	@Override
	public void showBankCard(GetBankCardInfo bankCardInfo) {

		bankItemList = bankCardInfo.getBankInfoBean().getBankInfoList();
		// 获取默认id
		interfaceBankId = bankCardInfo.getBankInfoBean().getInterfaceBankid();
		// Only an item whose interfaceBankId, turned into text, equals the server's default id is
		// applied. If several match, each is applied in turn and the last one wins. If none match,
		// the button text and needPsw keep their earlier values.
		for (UIPBankItem bankItem : bankItemList) {
			if ((bankItem.getInterfaceBankId() + "").equals(interfaceBankId)) {
				bankBindButton.setText(bankItem.getBankName());
				needPsw = bankItem.getNeedPsw();
				// needPsw 1 and 2 both show the keypad and differ only in the hint; any other
				// value shows pwdButton instead. Every branch clears the card and password fields
				// so no earlier entry carries over.
				if (needPsw == 1) {
					bankCardEdit.setText("");
					passwordEdit.setText("");
					pwdButton.setVisibility(View.GONE);
					passwordEdit.setVisibility(View.VISIBLE);
					passwordEdit.setHint(getResources().getString(R.string.text_hint_bankpwd));

				} else if (needPsw == 2) {
					bankCardEdit.setText("");
					passwordEdit.setText("");
					pwdButton.setVisibility(View.GONE);
					passwordEdit.setVisibility(View.VISIBLE);
					passwordEdit.setHint(getResources().getString(R.string.text_hint_phonepwd));
				} else {
					bankCardEdit.setText("");
					passwordEdit.setText("");
					pwdButton.setVisibility(View.VISIBLE);
					passwordEdit.setVisibility(View.GONE);
				}
				// applyBankItem reads needPsw, so it has to run after needPsw is set above.
				applyBankItem(bankItem);
			}
		}

		// The server's default id is stored in the session even when no item matched it.
		SessionState.getInstance().setBankId(interfaceBankId);

		loadingDialog.dismiss();
	}

	/**
	 * 点击事件
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Every early return below calls onClickEventExit first, so each enter call is paired with
		// exactly one exit.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.txt_openacc_bank:
			Map<String, Object> openableBanksParams = new HashMap<String, Object>();
			openableBanksParams.put("三方存管银行", "查看可开户银行");
			TCAgent.onEvent(this, "三方存管银行", "查看可开户银行", openableBanksParams);
			if(bankItemList!=null){
				showBankGrid(bankItemList);
			}

			break;

		case R.id.btn_next:
			Map<String, Object> nextParams = new HashMap<String, Object>();
			nextParams.put("三方存管银行", "下一步");
			TCAgent.onEvent(this, "三方存管银行", "下一步", nextParams);

			// 判断时候为选择银行
			bankCardNum = bankCardEdit.getText().toString().trim();
			bankPwdInput = passwordEdit.getText().toString().trim();

			// 现在选择银行
			if (bankBindButton.getText().equals(getResources().getString(R.string.text_selectbank))) {
				ToastUtil.showToast(this, getResources().getString(R.string.text_selectthreebank));
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			// The card and password checks run only when the bank radio is unchecked and
			// onestepSign is not "0". For example, onestepSign "1" with the zj radio checked runs
			// them.
			if (!bankRadio.isChecked() && !"0".equals(onestepSign)) {
				// 输入银行卡账号
				if (bankCardNum.equals(getResources().getString(R.string.text_te)) || bankCardNum.length() <= 0) {
					ToastUtil.showToast(this, getResources().getString(R.string.text_input_banknum));
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				// 输入密码
				if ((needPsw == 1 || needPsw == 2) && bankPwdInput.length() <= 0) {
					ToastUtil.showToast(this, getResources().getString(R.string.text_input_bankpwd));
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				// 密码不能少于6位
				// 1表示银行密码 2表示交易密码
				if ((needPsw == 1 || needPsw == 2) && bankPwdInput.length() < 6) {
					ToastUtil.showToast(this, "密码位数不能少于6位");
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				if ((needPsw == 1 || needPsw == 2) && bankPwdInput.length() > 6) {
					ToastUtil.showToast(this, "密码位数不能大于6位");
					NBSEventTraceEngine.onClickEventExit();
					return;
				}

			}
			// 一键开户协议
			agreeCheckBox.setOnCheckedChangeListener(new SavedCheckedChangeListener(this));
			// When applyBankItem found no protocol name, it hid this box and pre-checked it, so
			// this check passes.
			if (!agreeCheckBox.isChecked()) {
				ToastUtil.showToast(this, getResources().getString(R.string.text_readtext));

				NBSEventTraceEngine.onClickEventExit();
				return;
			}

			// 密码不能少于6位
			// 1表示银行密码 2表示交易密码
			if (!zjRadio.isChecked() && !"1".equals(onestepSign)) {

				if (bankPwdInput.length() < 6 && (needPsw == 1 || needPsw == 2)) {
					ToastUtil.showToast(this, "密码位数不能少于6位");

					NBSEventTraceEngine.onClickEventExit();
					return;
				} else if (bankPwdInput.length() > 6 && (needPsw == 1 || needPsw == 2)) {
					ToastUtil.showToast(this, "密码位数不能大于6位");

					NBSEventTraceEngine.onClickEventExit();
					return;
				}
			}
			// When the keypad gives no output, the password and the key are both sent as empty
			// strings, never as null.
			if (passwordEdit.getOutput1() != null) {
				bankCardPwd = passwordEdit.getOutput1();
				passwordRandNum = cipherKey;
			} else {
				bankCardPwd = "";
				passwordRandNum = "";

			}
			// 加载dialog
			bindingDialog = ProgressDialog.show(this, "", getResources().getString(R.string.dialog_binking));
			String bankBindMode = SessionState.getInstance().getBankBindMode();
			System.out.println("标识::" + bankBindMode);
			// 标识为 "1" 时直接请求绑定，否则保存数据进入下一步
			if ("1".equals(bankBindMode)) {
				bindBank();
				SessionState.getInstance().setBankBindMode("0");
			} else {
				// These session values let the next screen finish the binding without returning
				// here.
				SessionState.getInstance().setCardPassword(bankCardPwd);
				SessionState.getInstance().setPasswordRandom(passwordRandNum);
				SessionState.getInstance().setCardNumber(bankCardNum);
				SessionState.getInstance().setBankId(interfaceBankId);
				SessionState.getInstance().setSignType(signType);
				// The keypad is cleared before leaving so the entered password does not stay in
				// the view.
				passwordEdit.clear();
				bindingDialog.dismiss();
				ActivityNavigator.startCommission(this);

			}
			break;

		case R.id.btn_bank_bind:
			Map<String, Object> bankListParams = new HashMap<String, Object>();
			bankListParams.put("三方存管银行", "银行列表");
			TCAgent.onEvent(this, "三方存管银行", "银行列表", bankListParams);
			// The card number is captured before the list dialog opens.
			bankCardNum = bankCardEdit.getText().toString().trim();
			if (bankItemList != null) {
				showBankListDialog(bankItemList);
			} else {
				BankCardRequest bankCardRequest = new BankCardRequest(ThridBankBindActivity.this, idNumber,
						this.cookie);
				requestHelper.addRequest(bankCardRequest, tag);
			}

			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/** 进入视频准备页面 */
	@Override
	public void showVideoReady() {
		startActivity(
				new Intent(ThridBankBindActivity.this, VideoReadyActivity.class));
		// finish removes this screen, so Back from the video screen does not return here.
		finish();
	}

	/** 进入开户成功页面 */
	@Override
	public void showOpenSuccess() {
		startActivity(
				new Intent(ThridBankBindActivity.this, OpenSuccesssActivity
				.class));
		// finish removes this screen from the back stack after the success screen starts.
		finish();

	}

	/**
	 * 数据请求失败
	 */
	@Override
	public void onRequestFailed() {
		// The null check covers a failure reported before loadData has created the dialog.
		ToastUtil.showToast(ThridBankBindActivity.this, getResources().getString(R.string.str_networkcheck));
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Posts the binding as form fields with the session Cookie header. The onestep_sign field
	 * takes signType, not onestepSign. The reply goes to BindCardResponseHandler.
	 */
	protected void bindBank() {
		AsyncHttpClient client = new AsyncHttpClient();
		gson = new Gson();
		Map<String, String> params = new HashMap<String, String>();
		params.put("passwordSrandNum", passwordRandNum);
		params.put("bankCardPwd", bankCardPwd);
		params.put("bankstatus", "true");
		params.put("bankcardnum", bankCardNum);
		params.put("interfaceBankid", interfaceBankId);
		params.put("onestep_sign", signType);
		String url = UrlBuilder.buildUrl(this, "bankRest/bindingThreeBank.json", null);
		client.addHeader("Cookie", cookie);
		client.post(url, new RequestParams(params), new BindCardResponseHandler(this));
	}

	/**
	 * 显示银行列表
	 * 
	 * @param bankItemList
	 */
	protected void showBankListDialog(ArrayList<UIPBankItem> bankItemList) {
		// A new adapter is built on each call, so the dialog always shows the list passed in.
		BankListAdapter bankListAdapter = new BankListAdapter(this, bankItemList);
		ListView list = (ListView) bankListDialog.findViewById(R.id.list_seledu_dialog);
		list.setAdapter(bankListAdapter);
		bankListDialog.show();
		// The item listener gets the same list as the adapter, so positions in the dialog map to
		// entries in that list.
		list.setOnItemClickListener(new BankItemClickListener(this, bankItemList));
	}

	/**
	 * protocol内容
	 * 
	 * @param content
	 */
	protected void showProtocolText(String content) {
		// The name is wrapped in 《》 after the localized prefix.
		protocolText = new SpannableString(getResources().getString(R.string.text_knowandagree) + "《" + content + "》");
		// Characters 0 to 8 are colored black whatever the prefix length; the rest keeps the
		// view's default color.
		protocolText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		protocolView.setText(protocolText);
	}

	/**
	 * protocol Onclick事件监听-
	 * 
	 * @param name 名字
	 * @param path 路径
	 */
	protected void setProtocolClick(String name, String path) {
		// Each call replaces the earlier listener, so a tap opens the protocol most recently
		// applied.
		protocolView.setOnClickListener(new OpenAgreementClickListener(this, path, name));
	}

	/**
	 * 绑定银行还是一键开户
	 * 如果onestep_sign在 0 的情况下，证明只能绑定银行但上面有文字提示
	 *
	 * @param bankItem
	 */
	void applyBankItem(UIPBankItem bankItem) {
		// onestepSign "0" means bind to the bank only, "1" means one-step opening is offered, and
		// other values only set the tip text.
		onestepSign = bankItem.getOnestep_sign();
		String unityTip = bankItem.getUnityTip();
		tipView.setVisibility(View.VISIBLE);
		tipView.setText(unityTip);

		// 如果是银行 应该显示一些特定界面
		if ("0".equals(onestepSign)) {
			// On the bank-only path the card and password sections and the radio group are hidden,
			// and signType is fixed at "1".
			signType = "1";
			bindTypeGroup.setVisibility(View.GONE);
			tipView.setVisibility(View.VISIBLE);
			String twoStepProtocolTip = bankItem.getTwoStepProtocolTip();
			bankCardLayout.setVisibility(View.GONE);
			pwdLayout.setVisibility(View.GONE);
			String twoStepProtocolName = bankItem.getTwoStepProtocolName();
			tipView.setText(twoStepProtocolTip);
			// When there is no protocol name, the box is hidden and pre-checked so the agreement
			// check on Next cannot block the user.
			if (twoStepProtocolName == null || "".equals(twoStepProtocolName)) {
				agreeCheckBox.setVisibility(View.GONE);
				protocolView.setVisibility(View.GONE);
				agreeCheckBox.setChecked(true);
			} else {
				String twoStepProtocolPath = bankItem.getTwoStepProtocolPath();
				agreeCheckBox.setVisibility(View.VISIBLE);
				agreeCheckBox.setChecked(false);
				protocolView.setVisibility(View.VISIBLE);
				showProtocolText(twoStepProtocolName);
				setProtocolClick(twoStepProtocolName, twoStepProtocolPath);
			}
		} else if ("1".equals(onestepSign)) {
			bankCardLayout.setVisibility(View.VISIBLE);
			if (needPsw == 1 || needPsw == 2) {
				pwdLayout.setVisibility(View.VISIBLE);
			} else {
				pwdLayout.setVisibility(View.GONE);
			}
			tipView.setVisibility(View.VISIBLE);
			bindTypeGroup.setVisibility(View.VISIBLE);
			// The zj radio is checked by default, so the isChecked test below always passes on
			// this path.
			zjRadio.setChecked(true);
			// A non-empty unityTip only sets the tip. In that case signType, the protocol and the
			// radio listeners are not set here.
			if (!TextUtils.isEmpty(unityTip)) {
				tipView.setText(unityTip);
			} else {
				if (zjRadio.isChecked()) {
					// signType "2" is what bindBank sends for the one-step choice.
					signType = "2";
					if (needPsw == 1 || needPsw == 2) {
						pwdLayout.setVisibility(View.VISIBLE);
						bankCardLayout.setVisibility(View.VISIBLE);
					} else {
						pwdLayout.setVisibility(View.GONE);
						bankCardLayout.setVisibility(View.VISIBLE);
					}
					String oneStepProtocolName = bankItem.getOneStepProtocolName();
					if (oneStepProtocolName == null || "".equals(oneStepProtocolName)) {
						protocolView.setVisibility(View.GONE);
						agreeCheckBox.setVisibility(View.GONE);
						agreeCheckBox.setChecked(true);
					} else {
						String oneStepProtocolPath = bankItem.getOneStepProtocolPath();
						protocolView.setVisibility(View.VISIBLE);
						agreeCheckBox.setVisibility(View.VISIBLE);
						agreeCheckBox.setChecked(false);
						showProtocolText(oneStepProtocolName);
						setProtocolClick(oneStepProtocolName, oneStepProtocolPath);
					}
					// unityTip is empty on this path, so the one-step tip is what gets shown.
					if (!TextUtils.isEmpty(unityTip)) {
						tipView.setText(unityTip);
					} else {
						String oneStepTip = bankItem.getOneStepTip();
						tipView.setText(oneStepTip);
					}
				}
				// These listeners react when the user later switches between the zj and bank
				// radios.
				zjRadio.setOnCheckedChangeListener(new OneStepProtocolCheckListener(this, bankItem));
				bankRadio.setOnCheckedChangeListener(new TwoStepProtocolCheckListener(this, bankItem));
			}
		}
	}

	/**
	 * 显示GridView
	 * 
	 * @param bankItemList
	 */
	protected void showBankGrid(ArrayList<UIPBankItem> bankItemList) {
		// Splits banks by onestep_sign "1" against everything else and shows the counts in the
		// headers. For example, 3 one-step banks and 5 others give headers that start with 3 and
		// 5.
		try {
			ArrayList<UIPBankItem> bankItemListYJ = new ArrayList<UIPBankItem>();
			ArrayList<UIPBankItem> bankItemListYH = new ArrayList<UIPBankItem>();
			TextView yjTextView = (TextView) gridDialog.findViewById(R.id.textView4);
			TextView yhTextView = (TextView) gridDialog.findViewById(R.id.textView2);
			for (int i = 0; i < bankItemList.size(); i++) {
				UIPBankItem bankItem = bankItemList.get(i);
				if (bankItemList.get(i).getOnestep_sign().equals("1")) {
					bankItemListYJ.add(bankItem);
				} else {
					bankItemListYH.add(bankItem);
				}
			}
			yjTextView.setText(bankItemListYJ.size() + getResources().getString(R.string.text_quanshang_bank));
			yhTextView.setText(bankItemListYH.size() + getResources().getString(R.string.text_bank));

			BankCardNewLayoutAdapter bankCardListAdapter = new BankCardNewLayoutAdapter(this, bankItemListYJ);
			GridView oneStepGridView = (GridView) gridDialog.findViewById(R.id.gridView2);
			oneStepGridView.setAdapter(bankCardListAdapter);
			oneStepGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			BankCardPlainAdapter bankCardPlainAdapter = new BankCardPlainAdapter(this, bankItemListYH);
			GridView plainGridView = (GridView) gridDialog.findViewById(R.id.gridView1);
			plainGridView.setAdapter(bankCardPlainAdapter);
			plainGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

			gridDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Hides the soft keyboard on touches that no child view consumes. Returning true marks the
		// touch as handled.
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (im != null && getCurrentFocus() != null) {
			im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		return true;
	}

	@Override
	protected void handleBackKey() {
		// Back logs an analytics event and shows the exit dialog instead of the default back
		// action.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("三方存管银行", "Home键");
		TCAgent.onEvent(this, "三方存管银行", "Home键", params);
		homeDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Only dialogs still showing are dismissed and cleared; a hidden dialog keeps its
		// reference.
		if (bankListDialog != null && bankListDialog.isShowing()) {
			bankListDialog.dismiss();
			bankListDialog = null;
		}
		if (gridDialog != null && gridDialog.isShowing()) {
			gridDialog.dismiss();
			gridDialog = null;
		}
		if (homeDialog != null && homeDialog.isShowing()) {
			homeDialog.dismiss();
			homeDialog = null;
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

	}
}
