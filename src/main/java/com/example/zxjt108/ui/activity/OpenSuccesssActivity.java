/*
 * Shows the screen after an account is opened. onCreate reads the ID number and session cookie
 * from SessionState, wires the help, download and finish controls, prebuilds the risk-result
 * dialog and sends a RiskTypeCheckRequest through requestSender. Replies come back through the
 * RiskCheckCallback methods: showRiskCheck reveals the risk button, showLookRiskResult fills and
 * shows the risk dialog, and showCheckResult fills the opening-result dialog built in initDialogs.
 * Listener classes such as QueryResultClickListener receive this activity and can use its
 * package-visible fields and requestOpening. The methods in this class only dismiss progressDialog
 * and never create it, so each dismissal is null-checked.
 */
package com.example.zxjt108.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zxjt108.engine.beaninfor.CheckOpeningResult;
import com.example.zxjt108.engine.beaninfor.IsRiskBean;
import com.example.zxjt108.engine.beaninfor.RiskResultBean;
import com.example.zxjt108.engine.request.OpeningResultRequest;
import com.example.zxjt108.engine.request.RequestSender;
import com.example.zxjt108.engine.request.RiskTypeCheckRequest;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.activity.callback.RiskCheckCallback;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.example.zxjt108.util.ActivityNavigator;
import com.example.zxjt108.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开户成功，提供查看开户结果和评估风险功能
 */
public class OpenSuccesssActivity extends BaseActivity implements RiskCheckCallback {
	private TextView helpView;
	private Button finishButton;
	/**
	 * Package-visible, like requestSender, sessionCookie and idNumber; in this class it is only
	 * dismissed, through dismissProgressDialog or onDestroy.
	 */
	ProgressDialog progressDialog;
	private Dialog exitDialog;
	private Dialog resultDialog;
	RequestSender requestSender;
	/**
	 * nameView, idnoView, moneyView, openBankView, bankView and openResultButton are looked up
	 * again from the passed dialog on every fillResultDialog call.
	 */
	private TextView nameView;
	private TextView idnoView;
	private TextView moneyView;
	String sessionCookie;
	String idNumber;
	private TextView openBankView;
	private TextView bankView;
	private Button openResultButton;
	private Button riskButton;
	private TextView downloadAppView;
	/**
	 * Built once in initViews; scoreView, levelNameView, resetView, levelImage and
	 * riskFinishButton are found inside it there, so they stay valid for each later
	 * showLookRiskResult.
	 */
	Dialog riskResultDialog;
	private TextView scoreView;
	private TextView levelNameView;
	private TextView resetView;
	private ImageView levelImage;
	private Button riskFinishButton;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Records an analytics page event before the layout is set.
		TCAgent.onEvent(OpenSuccesssActivity.this, "开户成功页面");
		setContentView(R.layout.activity_successs_open);
		// Session values are read before initViews, which passes sessionCookie to the risk
		// request.
		idNumber = SessionState.getInstance().getIdNumber();
		sessionCookie = SessionState.getInstance().getSessionCookie();
		initViews();
		initDialogs();

	}
	public void initViews() {
		showPhoneButton();
		showHomeButton();
		riskButton = (Button) findViewById(R.id.btn_lookrisk);
		helpView = (TextView) findViewById(R.id.tv_help);

		TextView barTitle = (TextView) findViewById(R.id.tv_change_title);
		barTitle.setText(getString(R.string.ziliao));

        downloadAppView = (TextView) findViewById(R.id.tv_download_app);

		// requestSender must exist before the risk request at the end of this method and before
		// any requestOpening call.
		requestSender = new RequestSender();
		finishButton = (Button) findViewById(R.id.btn_finish);
		finishButton.setOnClickListener(new QueryResultClickListener(this));
		downloadAppView.setOnClickListener(new OpenSuccessDownloadListener(this));
		helpView.setOnClickListener(new OpenSuccessChatListener(this));
		// The risk dialog is created here, not in initDialogs, because its child views are cached
		// right below.
		riskResultDialog = DialogFactory.getInstance().createRiskResultDialog(this);
		scoreView = (TextView) riskResultDialog.findViewById(R.id.tv_score);
		levelNameView = (TextView) riskResultDialog.findViewById(R.id.tv_risklevel);
		resetView = (TextView) riskResultDialog.findViewById(R.id.tv_reset);
		// The reset link stays hidden; fillRiskResult never makes it visible.
		resetView.setVisibility(View.INVISIBLE);
		levelImage = (ImageView) riskResultDialog.findViewById(R.id.iv_pic);
		riskFinishButton = (Button) riskResultDialog.findViewById(R.id.bt_finish);
		//发送风险类型检测接口
		RiskTypeCheckRequest riskRequest = new RiskTypeCheckRequest(OpenSuccesssActivity.this,SessionState.getInstance().getOrgId(), sessionCookie);
		// Registered with requestSender under this activity's name.
		requestSender.addRequest(riskRequest, "OpenSuccesssActivity");

	}
	public void initDialogs() {
		exitDialog = DialogFactory.getInstance().createExitToRegisterDialog(this);
		resultDialog = DialogFactory.getInstance().createCheckOpenResultDialog(this);
	}
	@Override
	public void showCheckResult(CheckOpeningResult.ResultBean checkResult) {
		// The dialog is filled and shown first, then any progress dialog is closed.
		showResultDialog(checkResult);
		dismissProgressDialog(progressDialog);

	}

	@Override
	public void showOpeningResult(CheckOpeningResult openingResult) {
		// A null result is handled like a network failure: hideLoading closes progress and shows
		// the network-check toast.
		if (openingResult == null) {
			hideLoading();
			return;
		}
		dismissProgressDialog(progressDialog);
		ToastUtil.showToast(OpenSuccesssActivity.this, openingResult
				.getOpeningResultsBean().getMessageInfo());
	}

	@Override
	public void updateOpeningResult(CheckOpeningResult openingResult) {
		// Same as showOpeningResult but without the null check, so openingResult and its bean must
		// be non-null.
		dismissProgressDialog(progressDialog);
		ToastUtil.showToast(OpenSuccesssActivity.this, openingResult
				.getOpeningResultsBean().getMessageInfo());
	}



	@Override
	public void hideLoading() {
		dismissProgressDialog(progressDialog);
		ToastUtil.showToast(OpenSuccesssActivity.this,
				getResources().getString(R.string.str_networkcheck));
	}

	/**
	 * 发送查询接口
	 * 
	 * @param cookie
	 * @param phone
	 */
	void requestOpening(String cookie, String phone) {

		if (cookie == null || phone == null) {
			ToastUtil.showToast(OpenSuccesssActivity.this, getResources().getString(R.string.cookie_phone_error));
		}
		// If building or sending the request throws, progress is closed and the network toast
		// shown; a successful send leaves progress open for a result callback to dismiss.
		try {
			OpeningResultRequest openingRequest = new OpeningResultRequest(
					OpenSuccesssActivity.this, phone, cookie);
			requestSender.addRequest(openingRequest, "OpenSuccesssActivity");
		} catch (Exception e) {
			dismissProgressDialog(progressDialog);
			ToastUtil.showToast(OpenSuccesssActivity.this,
					getResources().getString(R.string.str_networkcheck));
		}

	}

	private void dismissProgressDialog(ProgressDialog dialog) {

		if (dialog != null) {
			dialog.dismiss();

		}
	}

	/**
	 * 显示查询结果dialog
	 * 
	 * @param resultBean
	 */
	protected void showResultDialog(final CheckOpeningResult.ResultBean resultBean) {
		// Fields are bound and filled before show, so the dialog never appears with stale text.
		fillResultDialog(resultDialog, resultBean);
		resultDialog.show();

	}

	/**
	 * 初始化开户结果Dialog
	 * 
	 * @param dialog
	 * @param resultBean
	 */
	private void fillResultDialog(final Dialog dialog, final CheckOpeningResult.ResultBean resultBean) {

		nameView = (TextView) dialog.findViewById(R.id.tv_name);
		idnoView = (TextView) dialog.findViewById(R.id.tv_idno);
		openBankView = (TextView) dialog.findViewById(R.id.tv_openbank);
		moneyView = (TextView) dialog.findViewById(R.id.tv_money);
		bankView = (TextView) dialog.findViewById(R.id.tv_bank);
		openResultButton = (Button) dialog.findViewById(R.id.openresult_bt);
		nameView.setText(resultBean.getCustName());

		if (resultBean.getCustomInfo() != null) {
			// Keeps characters 0 to 5 and index 14 onward with eight stars between, so the ID must
			// be at least 14 characters; 123456789012345678 shows as 123456********5678.
			String idno = resultBean.getCustomInfo().getIdno();
			String idnoFirst = idno.substring(0, 6);
			String idnoEnd = idno.substring(14, idno.length());
			idnoView.setText(idnoFirst + "********" + idnoEnd);

		}
		// 资金账户有开户错误
		if (("null".equals(resultBean.getFundid())) || "".equals(resultBean.getFundid())) {
			moneyView.setText(getString(R.string.capital_account_close));
			moneyView.setTextColor(Color.RED);
			// 资金账号没有开户错误
		} else {
			moneyView.setText(resultBean.getFundid());
			moneyView.setTextColor(getResources().getColor(R.color.open_gray));
		}
		// 绑定银行是否开户错误
		
		List<CheckOpeningResult.PartyBank> bankList = resultBean.getThreePartyBankList();
		//银行卡列表为空或者列表长度为0
		
		if((bankList==null)||(bankList.size()==0)){
			bankView.setText(getString(R.string.bind_error));
			bankView.setTextColor(Color.RED);
			openBankView.setText(getString(R.string.bind_error));
			openBankView.setTextColor(Color.RED);
            openResultButton.setVisibility(View.VISIBLE);
            SessionState.getInstance().setBankBindMode("1");
            openResultButton.setOnClickListener(new RebindClickListener(this,dialog));
            return;
     	}
		if((bankList!=null)){
			if(bankList.size()>0){
				// With at least one bank the rebind button is hidden and only the first entry is
				// displayed.
				openResultButton.setVisibility(View.GONE);
				// 银行列表没有数据
				if ((bankList.get(0) == null)
						|| "".equals(bankList.get(0))) {
					ToastUtil
							.showToast(OpenSuccesssActivity.this,
									getResources()
											.getString(
													R.string.str_banklist_error));
					return;
				}
				// Reached only when the first entry is non-null; a null entry shows the bank-list
				// error toast and leaves both bank rows unfilled.
				openBankView.setText(bankList.get(0).getBankName());
				openBankView.setTextColor(getResources().getColor(R.color.open_gray));
	       		String bankcardnum = bankList.get(0).getBankcardnum();
				if(TextUtils.isEmpty(bankcardnum)){
					bankView.setText(getString(R.string.yinhang_bangding));
					bankView.setTextColor(Color.RED);
				}else{
					bankView.setTextColor(getResources().getColor(R.color.open_gray));
					// Only the last four digits stay visible: 6222021234567890 becomes **** ****
					// ****7890, with no space before the digits; shorter numbers show four masked
					// groups.
					if(bankcardnum.length()>=4){
						String bankNumber=bankcardnum.substring(bankcardnum.length()-4, bankcardnum.length());
						bankView.setText("**** **** ****"+bankNumber);
					}else{
						bankView.setText("**** **** **** ****");
					}
				}
			   
		    }
	   }

	}
	@Override
	protected void handleBackKey() {
		// Logs the back press as an analytics event with a one-entry map, then asks for exit
		// confirmation instead of leaving.
		Map<String, String> map = new HashMap<String, String>();
		map.put("开户成功", "home键");
		TCAgent.onEvent(this, "开户成功", "home键", map);
		exitDialog.show();

	}
	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Dialogs still showing are dismissed so none stays attached to the destroyed window.
		if (exitDialog != null) {
			if (exitDialog.isShowing()) {
				exitDialog.dismiss();
				exitDialog = null;

			}
		}
		if (resultDialog != null) {
			if (resultDialog.isShowing()) {
				resultDialog.dismiss();
				resultDialog = null;

			}
		}
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;

			}
		}
		if (riskResultDialog != null) {
			if (riskResultDialog.isShowing()) {
				riskResultDialog.dismiss();
				riskResultDialog = null;

			}
		}
		// The empty layout is swapped in only after every dialog has been handled.
		setContentView(R.layout.null_layout);
	}
	@Override
	public void showRiskCheck(IsRiskBean.IsCheckRiskBean isCheckRisk) {
		// Reveals the risk button and attaches its start listener; updateRiskCheck hides it
		// instead.
		riskButton.setVisibility(View.VISIBLE);
		riskButton.setOnClickListener(new OpenSuccessStartListener(this));
	}
	@Override
	public void updateRiskCheck(IsRiskBean.IsCheckRiskBean isCheckRisk) {
		riskButton.setVisibility(View.GONE);
	}

	@Override
	public void showLoading() {
		// Shows the network-check toast rather than any progress indicator.
		ToastUtil.showToast(OpenSuccesssActivity.this,
				getResources().getString(R.string.str_networkcheck));		
	}
	@Override
	public void showLookRiskResult(RiskResultBean.LookRiskResult lookRiskResult) {
		fillRiskResult(lookRiskResult);
		riskResultDialog.show();
	}
	private void fillRiskResult(RiskResultBean.LookRiskResult lookRiskResult) {
		// The score gets a " 分" suffix, so a score of 45 reads "45 分".
		scoreView.setText(lookRiskResult.getScore()+" 分");
		String level = lookRiskResult.getLev();
		// Levels "1" to "5" set green, blue, yellow, orange or red on both the image and the score
		// text; any other value keeps the previous image and color. getLev must be non-null,
		// because a switch on a null String throws NullPointerException.
		switch (level) {
		case "1":
			levelImage.setImageDrawable(getResources().getDrawable(R.drawable.green));
			scoreView.setTextColor(getResources().getColor(R.color.tv_green));
			break;
		case "2":
			levelImage.setImageDrawable(getResources().getDrawable(R.drawable.blue));
			scoreView.setTextColor(getResources().getColor(R.color.tv_blue));
			break;
		case "3":
			levelImage.setImageDrawable(getResources().getDrawable(R.drawable.yellow));
			scoreView.setTextColor(getResources().getColor(R.color.tv_yellow));
			break;
		case "4":
			levelImage.setImageDrawable(getResources().getDrawable(R.drawable.orange));
			scoreView.setTextColor(getResources().getColor(R.color.tv_orange));
			break;
		case "5":
			levelImage.setImageDrawable(getResources().getDrawable(R.drawable.red));
			scoreView.setTextColor(getResources().getColor(R.color.tv_red));
			break;

		}
		levelNameView.setText(lookRiskResult.getLevName());
		// The finish listener is set again on every fill and receives this activity.
		riskFinishButton.setOnClickListener(new DismissDialogListener(this));
	}
	@Override
	public void onRequestFailed() {
		// A failed request sends the user to the register screen.
		ActivityNavigator.startTellRegister(this);		
	}

}
