/*
 * Collects a customer's personal details: name, ID number, birthplace, mailing address, education,
 * profession, industry, an employee or middleman referrer code and a trade password typed twice
 * into PassGuardEdit fields that share one random cipher key. Name, address and ID number saved in
 * the "config" preferences prefill the form, and a saved ID number also starts account and
 * birthplace lookups. Each resume reloads account info and the edu/industry/profession
 * dictionaries, which showOptions turns into the lists that showSelectDialog offers. On submit,
 * buildRequest validates, serializes the form into requestJson and queues an account check, and
 * onRetry later posts requestJson in a SaveCustomInfoRequest.
 */
package com.example.zxjt108.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;

import com.example.zxjt108.engine.beaninfor.GetSelectInfo;
import com.example.zxjt108.engine.beaninfor.InfoBean;
import com.example.zxjt108.engine.request.AccountCheckRequest;
import com.example.zxjt108.engine.request.AccountInfoRequest;
import com.example.zxjt108.engine.request.CheckAccountRequest;
import com.example.zxjt108.engine.request.CheckPasswordRequest;
import com.example.zxjt108.engine.request.CustomNativeRequest;
import com.example.zxjt108.engine.request.DictionaryRequest;
import com.example.zxjt108.engine.request.RequestSender;
import com.example.zxjt108.engine.request.SaveCustomInfoRequest;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.adapter.InfoListAdapter;
import com.example.zxjt108.ui.activity.callback.SelectOptionsView;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.example.zxjt108.util.ToastUtil;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompletePersonInfoActivity extends BaseActivity implements SelectOptionsView {
	/**
	 * Every request added to taskRunner is queued under this tag, the activity's simple class
	 * name.
	 */
	final String tag = getClass().getSimpleName();
	/**
	 * buildRequest fills idNo, custName and requestJson; onEmpty later reads idNo and custName,
	 * and onRetry sends requestJson, which stays null until one submission has passed validation.
	 */
	private String idNo, custName, savedName, appVersion,savedIdNumber,savedAddress, orgId, requestJson;
	/**
	 * The three codes start as "" and go into the JSON as they stand if no choice was made;
	 * cipherKey is shared by both password fields and also sent as passwordSrandNum.
	 */
	String eduCode = "", professionCode = "", industryCode = "",phoneNum, cipherKey;
	TextView eduText, jobText, industryText, cscText;
	private TextView dialogTitle;
	private Button nextButton;
	EditText nameEdit, idNoEdit, nativePlaceEdit,managerCscEdit;
	private Dialog exitDialog;
	Dialog selectDialog;
	RequestSender taskRunner;
	private Gson gson;
	private ProgressDialog progressDialog = null;
	private RelativeLayout eduLayout, professionLayout, industryLayout;
	private TextView titleText;
	/**
	 * Set only by showOptions, so they stay null until the dictionary response has arrived.
	 */
	List<InfoBean> eduList,professionList,industryList;
	RadioButton employeeRadio,middlemanRadio;
	PassGuardEdit passEdit, surePassEdit;
	String sessionId,tradePassword,password;
	private EditText postAddressEdit;
	/**
	 * Each listener is built with this activity as its argument when the activity object is
	 * constructed.
	 */
	private View.OnClickListener radioClickListener = new  EducateTypeClickListener(this);

	private View.OnClickListener nextClickListener = new SubmitClickListener(this);
	private View.OnClickListener layoutClickListener = new CategoryClickListener(this);
	private AdapterView.OnItemClickListener eduItemListener = new TypeItemClickListener(this);
	private AdapterView.OnItemClickListener jobItemListener = new ValueItemClickListener(this);
	private AdapterView.OnItemClickListener industryItemListener = new CompleteInfoItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TCAgent.onEvent(this, "个人信息完善");
		setContentView(R.layout.activity_basicinfo);
		findViews();
		initData();
	}

	public void findViews( ) {
		orgId = SessionState.getInstance().getOrgId();
		gson = new Gson();
		initBase();
		initStatistics();
		// Missing keys come back as "", so a first run leaves the fields for name, address and ID
		// number empty.
		SharedPreferences sharedPreferences = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		savedName = sharedPreferences.getString("myName","");
		savedAddress = sharedPreferences.getString("myAddress", "");
		savedIdNumber = sharedPreferences.getString("myIdnumber", "");
		sessionId = SessionState.getInstance().getSessionCookie();
		titleText = (TextView) findViewById(R.id.tv_change_title);
		titleText.setText(getResources().getString(R.string.text_title));
		phoneNum =SessionState.getInstance().getPhone();

		nextButton = (Button) findViewById(R.id.btn_seledu_next);
		eduText = (TextView) findViewById(R.id.txt_seledu_seledu);
		jobText = (TextView) findViewById(R.id.txt_seledu_seljob);
		eduLayout = (RelativeLayout) findViewById(R.id.rl_edu_layout);
		professionLayout = (RelativeLayout) findViewById(R.id.rl_pro);
		industryLayout = (RelativeLayout) findViewById(R.id.rl_indusrty);
		eduLayout.setOnClickListener(layoutClickListener);
		professionLayout.setOnClickListener(layoutClickListener);
		industryLayout.setOnClickListener(layoutClickListener);
		industryText = (TextView) findViewById(R.id.txt_seledu_selhangye);
		nameEdit = (EditText) findViewById(R.id.et_name);
		idNoEdit = (EditText) findViewById(R.id.et_idno);
		cscText = (TextView) findViewById(R.id.tv_csc);
		nameEdit.setOnClickListener(new NameClickListener(this));
		if (savedName != "" && savedName != null){
			nameEdit.setText(savedName);
		}
		nativePlaceEdit = (EditText) findViewById(R.id.et_native_place);
		nativePlaceEdit.setOnClickListener(new HometownClickListener(this));
		managerCscEdit = (EditText) findViewById(R.id.et_managercsc);
		employeeRadio = (RadioButton) findViewById(R.id.rb_employee);
		middlemanRadio = (RadioButton) findViewById(R.id.rb_middleman);

		employeeRadio.setOnCheckedChangeListener(new ClearTextOnCheckListener(this));
		middlemanRadio.setOnCheckedChangeListener(new CheckChangeClearListener(this));
		passEdit = (PassGuardEdit)findViewById(R.id.et_pass);
		// Both password fields cap input at six characters.
		passEdit.setMaxLength(6);
		passEdit.setOnClickListener(new PasswordClickListener(this));
		surePassEdit = (PassGuardEdit)findViewById(R.id.et_surepass);
		surePassEdit.setMaxLength(6);
		surePassEdit.setOnClickListener(new ConfirmPasswordClickListener(this));
		postAddressEdit = (EditText)findViewById(R.id.et_native_postaddress);
		postAddressEdit.setOnClickListener(new MailAddressClickListener(this));
		if (savedAddress != "" && savedAddress != null){
			postAddressEdit.setText(savedAddress);
		}
		PassGuardEdit.setLicense("UzQ5VnNhWk96WjJlNDJ5CGqgGTjTADqSK1LVECVQhDVXNGk8VdbSGoB0ABeeEHMgXIwZZCWbRLmZluYJgJCGgkM9CLL7YV94D6FpuQFgC4BFT6UYT9QjtAMoTAsKDnwIRZtpKKVlppiCA7YduUDAJ8HTocXhjBRhTjY3hISBTUEYyMKdBpGjXoHvv7dDSKFmLBuHchmCR2iWl1qBNVozIel8LAiVJ4V3Xun2UZpakSMwXfUjIcH4sYRwMxHdnf2phSK4ZrvgoHPbt9LsIEO7WbQqx10oIXyboNTbJU50cZx8KDM3ZqWsg9DjFQzfQDFcwZztRI6zQvlsLijokvxNe+sIyTO8ozV7uQoKrnGyRAQjnHY0Zk4nnFD9Ds7=");
		// One key is made per activity instance and given to both fields, so their outputs can be
		// compared in validateInput.
		cipherKey = generateCipherKey();
		passEdit.setButtonPress(true);
		// Input must be one or more letters followed by one or more digits: "ab1234" matches,
		// "1234ab" and "abcdef" do not.
		passEdit.setMatchRegex("^[a-zA-Z]+[0-9]+$");
		passEdit.setCipherKey(cipherKey);
		passEdit.useNumberPad(true);
		passEdit.setWatchOutside(true);
		passEdit.initPassGuardKeyBoard();
		passEdit.needScrollView(true);
		// Both password keyboards scroll the same container, R.id.lin.
		passEdit.setScrollView(findViewById(R.id.lin));

		surePassEdit.setButtonPress(true);
		surePassEdit.setMatchRegex("^[a-zA-Z]+[0-9]+$");
		surePassEdit.setCipherKey(cipherKey);
		surePassEdit.useNumberPad(true);
		surePassEdit.setWatchOutside(true);
		surePassEdit.initPassGuardKeyBoard();
		surePassEdit.needScrollView(true);
		surePassEdit.setScrollView(findViewById(R.id.lin));

		employeeRadio.setOnClickListener(radioClickListener);
		middlemanRadio.setOnClickListener(radioClickListener);
		nextButton.setOnClickListener(nextClickListener);

	}

	private void initBase() {
		showPhoneButton();
		showHomeButton();
	}

	// Nothing is left to set up: the page event goes out in onCreate and each field's listener
	// reports its own clicks.
	private void initStatistics() {
	}

	//实始化数据
	public void initData() {

		// taskRunner must exist before requestIdInfo below and before loadOptions, which onResume
		// runs after onCreate has finished.
		taskRunner = new RequestSender();
		// Only a stored, non-empty ID number fills the field and starts the two lookups.
		if (savedIdNumber != null && !"".equals(savedIdNumber)){
			idNoEdit.setText(savedIdNumber);
			requestIdInfo(savedIdNumber);
		}
		exitDialog = DialogFactory.getInstance().createExitDialog(CompletePersonInfoActivity.this);
		selectDialog = DialogFactory.getInstance().createSelectEducationDialog(this);
		// The watcher is added after the prefill, so filling in the saved ID number does not fire
		// it.
		idNoEdit.addTextChangedListener(new IdCardTextWatcher(this));
	}

	@Override
	public void showTitle(String title) {
		// The title passed in is written into the birthplace field.
		nativePlaceEdit.setText(title);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this screen requests the account info and the
		// dictionaries again.
		loadOptions();
	}

	private void requestIdInfo(String idNo) {
		// The ID type "00" is the same value buildRequest later sends as idtype; both lookups are
		// queued one after the other under tag.
		CheckAccountRequest accountRequest = new CheckAccountRequest(this,
				sessionId, "00", idNo);
		taskRunner.addRequest(accountRequest, tag);
		CustomNativeRequest nativeRequest = new CustomNativeRequest(
				this, idNo,sessionId);
		taskRunner.addRequest(nativeRequest, tag);
	}

	@Override
	public void showOptions(ArrayList<GetSelectInfo.InfoList> info) {
		if (info != null) {
			for (int i = 0; i < info.size(); i++) {
				if ("profession".equals(info.get(i).getKey()))
					professionList = Arrays.asList(gson.fromJson(info.get(i)
							.getValue(), InfoBean[].class));
				else if ("edu".equals(info.get(i).getKey()))
					eduList = Arrays.asList(gson.fromJson(info.get(i)
							.getValue(), InfoBean[].class));
				else if ("industry".equals(info.get(i).getKey()))
					industryList = Arrays.asList(gson.fromJson(info.get(i)
							.getValue(), InfoBean[].class));
			}
		}
	}

	@Override
	public void showEmployeeCode(String[] beans) {
		employeeRadio.setChecked(true);
		middlemanRadio.setChecked(false);
		cscText.setVisibility(View.VISIBLE);
		managerCscEdit.setText(beans[1]);
	}

	@Override
	public void showMiddlemanCode(String msg) {
		employeeRadio.setChecked(false);
		middlemanRadio.setChecked(true);
		cscText.setVisibility(View.GONE);
		managerCscEdit.setText(msg);
	}

	private void loadOptions() {
		AccountInfoRequest accountInfoRequest = new AccountInfoRequest(this,
				sessionId);
		taskRunner.addRequest(accountInfoRequest, tag);
		DictionaryRequest dictionaryRequest = new DictionaryRequest(this,
				"edu,industry,profession", sessionId);
		taskRunner.addRequest(dictionaryRequest, tag);
	}

	@Override
	public void hideLoading() {
		// A finishing activity skips the dismiss; onDestroy clears a dialog that is still showing.
		if (!isFinishing()){
			if (progressDialog != null ){
				progressDialog.dismiss();
			}
		}
	}

	@Override
	public void showLoading() {
		// "Loading" here is only a network-check toast, with no progress dialog.
		ToastUtil.showToast(CompletePersonInfoActivity.this, getResources().getString(R.string.str_networkcheck));
	}

	@Override
	public void onRequestFailed() {
		// A failure runs the whole submission again with the form's current contents, validation
		// included.
		buildRequest();
	}


	final void saveInfo(String cookie, String password, String confirmPassword,
                        String randomNum, String systemType, String phoneNum,
                        String idNo) {
		// A new dialog is made on each call and kept in progressDialog, so that hideLoading and
		// onDestroy dismiss the latest one.
		progressDialog = DialogFactory.getInstance().createProgressDialog(this,"信息保存中....");
				if (!isFinishing()){
					progressDialog.show();
				}
				CheckPasswordRequest passwordRequest = new CheckPasswordRequest(
				this, cookie, password, confirmPassword, randomNum, systemType,
				phoneNum, idNo);
		taskRunner.addRequest(passwordRequest, tag);
	}

	//展示EditText选择框
	void showSelectDialog(List<InfoBean> list, String choiceId) {
		// The adapter is rebuilt on every call; choiceId picks the title and the item listener,
		// and any value other than the edu and job ids falls to the industry branch.
		dialogTitle = (TextView)selectDialog.findViewById(R.id.txt_seledu_dialog_title);
		InfoListAdapter adapter = new InfoListAdapter(this, list);
		ListView listView = (ListView) selectDialog
				.findViewById(R.id.list_seledu_dialog);
		listView.setAdapter(adapter);
		selectDialog.show();
		if (choiceId == "img_seledu_edu") {
			dialogTitle.setText(R.string.seleducate_edu_title);
			listView.setOnItemClickListener(eduItemListener);
		} else if (choiceId == "img_seledu_job") {
			dialogTitle.setText(R.string.seleducate_job_title);
			listView.setOnItemClickListener(jobItemListener);
		} else {
			dialogTitle.setText(R.string.seleducate_hangye_title);
			listView.setOnItemClickListener(industryItemListener);
		}
	}

	//验证输入内容
	final boolean validateInput(String name, String nativePlace,String idNo) {
		// Returns true as soon as any check fails, after one toast, and false only when all pass;
		// checks run in order: name, birthplace, ID, birthplace Chinese and at least 4 characters
		// ("北京市" fails with 3), edu, job, industry, then the passwords.
		if (checkNotEmpty(name, R.string.name_isnotnull)){
			if (checkNotEmpty(nativePlace, R.string.native_place_isnotnull)){
				//身份证号码不能为空
				if (checkNotEmpty(idNo, R.string.idno_isnotnull)){
					//判断出生地必须为中文
					if (!isChineseText(nativePlace)) {
                        ToastUtil.showToast(CompletePersonInfoActivity.this, getString(R.string.native_palce_isnotchinese));
					} else if (nativePlace.length()<4){
                        ToastUtil.showToast(CompletePersonInfoActivity.this, getString(R.string.native_palce_isnot4));
					} else {
						// A choice counts as not made while its label still reads the prompt
						// title.
						if (eduText.getText().toString().equals(getString(R.string.seleducate_edu_title))) {
							ToastUtil.showToast(CompletePersonInfoActivity.this, getString(R.string.edu_isnotnull));
						} else if (jobText.getText().toString()
								.equals(getString(R.string.seleducate_job_title))) {
                            ToastUtil.showToast(CompletePersonInfoActivity.this, getString(R.string.pro_isnotnull));
						} else if (industryText
								.getText()
								.toString()
								.equals(getString(R.string.seleducate_hangye_title))) {
                            ToastUtil.showToast(CompletePersonInfoActivity.this, getString(R.string.indetur_isnotnull));
						} else {
							if (null == passEdit.getOutput1() || null == surePassEdit.getOutput1()) {
                                ToastUtil.showToast(CompletePersonInfoActivity.this, getString(R.string.jiaopasss));
							} else {
								// The first field's encrypted output must be exactly 24 characters
								// before the two outputs are compared.
								if (passEdit.getOutput1().length() != 24) {
                                    ToastUtil.showToast(CompletePersonInfoActivity.this, getString(R.string.jiaopasss1));
								} else if (!passEdit.getOutput1().equals(surePassEdit.getOutput1())) {
									                                ToastUtil.showToast(CompletePersonInfoActivity.this, getString(R.string.jiaopasss2));
								} else {
									return false;
								}
							}
						}
					}
				}
			}
		}
		return true;
	}

	//检测文本是否为空
	public boolean checkNotEmpty(String text,int stringId) {
		// Only null and "" count as empty; a value of spaces passes.
		if (text == null || text.equals("")) {
			ToastUtil.showToast(CompletePersonInfoActivity.this, getString(stringId));
			return false;
		} else {
			return true;
		}
	}
	//判断出生地必须为中文
	boolean isChineseText(String text) {
		// Every character must lie between U+0391 and U+FFE5: "北京" passes, "Beijing" fails at 'B';
		// an empty string returns true, though checkNotEmpty has already rejected it.
		char[] ch = text.toCharArray();
		for (int i = 0; i < ch.length; i++) {
			if (ch[i] < '\u0391' || ch[i] > '\uffe5') {
				return false;
			}
		}
		return true;
	}

	private static String generateCipherKey() {
		// The result is 32 characters, each drawn by SecureRandom from the 36 lowercase letters
		// and digits.
		final String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder(32);
		for (int i = 0; i < 32; i++) {
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}

	//全局实现点击收软键盘
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that reaches the activity hides the soft keyboard from the focused view, and
		// returning true consumes the event.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if(null!= imm && getCurrentFocus() !=null){
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
		}
		return true;
	}

	@SuppressLint("DefaultLocale")
	private void buildRequest() {
		// idNo and custName are kept in fields because onEmpty stores them in the session later.
		idNo = idNoEdit.getText().toString();
		Map<String, String> map = new HashMap<String, String>();
		map.put("UserPhoneNum_ID", phoneNum);
		// The analytics events go out before validation, so attempts that fail validation are
		// logged as well.
		TCAgent.onEvent(this, "eventObtainPhoneNum_ID", phoneNum, map);
		TCAgent.onEvent(this, "_td_account", idNo);
		custName = nameEdit.getText().toString();
		String nativePlace = nativePlaceEdit.getText().toString();
		String address = postAddressEdit.getText().toString();
		// true means a check failed and a toast has already been shown, so nothing is sent.
		if (validateInput(custName, nativePlace, idNo)) {
			return;
		}


		String departManager = managerCscEdit.getText().toString();
		// Only for an employee is the prefix added when missing, with case ignored: "12345"
		// becomes "csc12345", while "CSC12" and "csc12" stay as they are.
		if (employeeRadio.isChecked() && departManager.length() > 0 && !departManager.toLowerCase().startsWith("csc")){
			departManager = "csc" + departManager;
		}
		// The confirmation field's output is used; validation has already required it to equal the
		// first field's.
		tradePassword = surePassEdit.getOutput1();

		Map<String,Object> map1 = new HashMap<String, Object>();
		PackageManager  manager=getPackageManager();
		try {
			// If the lookup throws, appVersion keeps its previous value, which is null on the
			// first attempt.
			PackageInfo  packageInfo=manager.getPackageInfo(this.getPackageName(),0);
			appVersion  = packageInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		map1.put("idno", idNo);
		map1.put("idtype", "00");
		map1.put("bindphonenum",phoneNum);
		// ID type "00" and system type "20" are fixed values.
		map1.put("systemType", "20");
		map1.put("custname", custName);
		map1.put("profession", professionCode);
		map1.put("industry", industryCode);
		map1.put("native_place", nativePlace);
		map1.put("departmanager", departManager);
		map1.put("edu", eduCode);
		map1.put("passwordSrandNum", cipherKey);
		map1.put("trd_password", tradePassword);
		map1.put("homeaddresstwo", address);
		map1.put("appVersion", appVersion);
		Gson gs = new Gson();
		// The JSON is only stored here for onRetry; the account check below is the one request
		// sent now.
		requestJson = gs.toJson(map1);

		AccountCheckRequest checkRequest = new AccountCheckRequest(CompletePersonInfoActivity.this, sessionId, "00", idNo);
		taskRunner.addRequest(checkRequest, tag);
	}

	@Override
	public void onEmpty() {
		// Copies the values captured by the last buildRequest into the shared session.
		SessionState.getInstance().setIdNumber(idNo);
		SessionState.getInstance().setCustomerName(custName);
	}

	@Override
	public void onRetry() {
		// Posts the JSON built by the last buildRequest that passed validation.
		SaveCustomInfoRequest customInfoRequest = new SaveCustomInfoRequest(this,sessionId,requestJson);
		taskRunner.addRequest(customInfoRequest,tag);
	}

	@Override
	public void showSuccess(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showWarning(String warning) {
		ToastUtil.showToast(this, warning);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A dialog still showing when its activity is destroyed would leak its window, so each
		// open one is dismissed and dropped.
		if (exitDialog != null && exitDialog.isShowing()){
			exitDialog.dismiss();
			exitDialog = null;
		}
		if (selectDialog != null && selectDialog.isShowing()){
			selectDialog.dismiss();
			selectDialog = null;
		}
		if (progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
		// Swaps the form's views for null_layout.
		setContentView(R.layout.null_layout);
	}

	@Override
	protected void handleBackKey() {
		// Logs the same analytics events as buildRequest, then asks for confirmation through
		// exitDialog instead of leaving at once.
		idNo =idNoEdit.getText().toString();
		if(idNo != null){
			Map<String, String> map = new HashMap<String, String>();
			map.put("UserPhoneNum_ID", phoneNum);
			TCAgent.onEvent(this, "eventObtainPhoneNum_ID", phoneNum, map);
			TCAgent.onEvent(this, "_td_account", idNo);
		}

		Map<String,String> map = new HashMap<String,String>();
		map.put("个人信息","home键");
		TCAgent.onEvent(this, "个人信息", "home键", map);
		exitDialog.show();
	}


	}
