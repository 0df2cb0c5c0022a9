/*
 * Lets the user pick an account province and then a branch, then registers the chosen org id with
 * the server. onCreate wires the views and loads the session cookie, phone, preferences, reusable
 * dialogs and stored city, then sends a DepartmentRequest through a RequestSender. Requests report
 * back through the DepartmentView callbacks here: hideLoading and showLoading switch step between
 * the province step and the branch-only step, showOptions fills the province dialog, showProvinces
 * and showCities fill the branch dialog, and onEmpty saves the choice. All requests share one tag,
 * so onStop cancels them together. The next button stores branch name and org id in SessionState
 * and sends a SetOrgIdRequest.
 */
package com.example.zxjt108.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zxjt108.common.preference.LocationHelper;
import com.example.zxjt108.engine.beaninfor.GetDepartment.ProvinceOrgBean.ProvinceOrgInfo;
import com.example.zxjt108.engine.request.DepartmentRequest;
import com.example.zxjt108.engine.request.ProvinceDetailRequest;
import com.example.zxjt108.engine.request.ProvinceListRequest;
import com.example.zxjt108.engine.request.RequestSender;
import com.example.zxjt108.engine.request.SetOrgIdRequest;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.activity.callback.DepartmentView;
import com.example.zxjt108.ui.adapter.BranchListAdapter;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.example.zxjt108.util.ActivityNavigator;
import com.example.zxjt108.util.AppPrefs;
import com.example.zxjt108.util.ClickThrottle;
import com.example.zxjt108.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChooseDepartmentActivity extends BaseActivity implements View.OnClickListener, DepartmentView {
    /**
     * Groups every request this screen queues, so cancelRequest in onStop drops them all at once.
     */
    private final String tag = getClass().getSimpleName();

    /**
     * 1 while the province row is shown and a province must be picked first, 2 once showLoading
     * hides it; loadDepartments chooses its request by this value.
     */
    private int step = 1;
    private com.example.zxjt108.common.preference.LocationHelper provinceStore;
    private Button homeButton;
    private LinearLayout provinceLayout;
    private LinearLayout businessLayout;
    private TextView titleView;
    private RequestSender requestManager;
    private Button nextButton;
    private Button backButton;
    TextView provinceView;
    TextView businessView;
    private RelativeLayout provinceContainer;
    Dialog provinceDialog;
    Dialog departmentDialog;
    /**
     * selectedDepartment and selectedOrgId are package-private and never assigned in this class;
     * onEmpty and the next button use whatever they hold, and a null org id blocks submission.
     */
    String selectedDepartment;
    private SharedPreferences prefs;
    private String savedProvince;
    private String selectedProvince;
    String selectedOrgId;
    private ProgressDialog progressDialog;
    private Dialog homeDialog;
    private String jsessionId;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TCAgent.onEvent(ChooseDepartmentActivity.this, "选择营业部信息");
        setContentView(R.layout.activity_choosedepartment);
        initViews();
        // Must run before the DepartmentRequest below, which reads the phone and jsessionId filled
        // in here.
        loadInitialData();
        requestManager = new RequestSender();
        DepartmentRequest departmentRequest = new DepartmentRequest(this, phone, jsessionId);
        requestManager.addRequest(departmentRequest, tag);
    }

    public void loadInitialData() {
        jsessionId = SessionState.getInstance().getSessionCookie();
        Log.d(tag, "00-00-" + phone + ";" + selectedOrgId);
        prefs = AppPrefs.getPrefs(this.getApplicationContext());
        // Both dialogs are built once and reused; showOptions and showDepartmentDialog only swap
        // the adapter of the list inside them.
        departmentDialog = DialogFactory.getInstance().createSelectBranchDialog(this);
        provinceDialog = DialogFactory.getInstance().createSelectProvinceDialog(this);
        phone = SessionState.getInstance().getPhone();
        provinceStore = LocationHelper.getInstance(this.getApplicationContext());
        // May be null, in which case hideLoading shows a prompt instead of a province.
        savedProvince = provinceStore.getCity();
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_change_title);
        titleView.setText(getString(R.string.choose_department));
        homeButton = (Button) findViewById(R.id.btn_home);
        homeButton.setVisibility(View.GONE);
        provinceView = (TextView) findViewById(R.id.province);
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        provinceContainer = (RelativeLayout) findViewById(R.id.re_kaihusheng);
        provinceContainer.setOnClickListener(this);
        provinceLayout = (LinearLayout) findViewById(R.id.selectprovince);
        businessView = (TextView) findViewById(R.id.business);
        businessLayout = (LinearLayout) findViewById(R.id.yingyeli);
        businessLayout.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.next);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void hideLoading() {
        // Back to the province step: the row becomes visible and shows the saved city or the
        // prompt.
        step = 1;
        provinceContainer.setVisibility(View.VISIBLE);
        if (savedProvince != null) {
            provinceView.setText(savedProvince);
        } else {
            provinceView.setText("请选择开户省/市");
        }
    }

    @Override
    public void showLoading() {
        // Branch-only step: with the province row hidden, loadDepartments skips the province check
        // and sends a DepartmentRequest directly.
        step = 2;
        provinceContainer.setVisibility(View.GONE);
    }

    @Override
    public void showProvinces(ArrayList<ProvinceOrgInfo> orgBeans) {
        showDepartmentDialog(orgBeans);
    }

    @Override
    public void onRequestFailed() {
        ToastUtil.showToast(ChooseDepartmentActivity.this, getResources().getString(R.string.str_networkcheck));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels every request queued under tag, so no pending province, branch or org-id request
        // for this screen is left running after it stops.
        requestManager.cancelRequest(tag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each dialog is dismissed and its field cleared only if it is still showing; hidden
        // dialogs keep their references.
        if (departmentDialog != null && departmentDialog.isShowing()) {
            departmentDialog.dismiss();
            departmentDialog = null;
        }

        if (provinceDialog != null && provinceDialog.isShowing()) {
            provinceDialog.dismiss();
            provinceDialog = null;
        }
        if (homeDialog != null && homeDialog.isShowing()) {
            homeDialog.dismiss();
            homeDialog = null;
        }
        provinceStore.stop();
        setContentView(R.layout.null_layout);
    }


    @Override
    public void onEmpty() {
        // Stores the org id in the session, and writes the branch under the key playerChanged and
        // the province under area; commit writes synchronously.
        SessionState.getInstance().setOrgId(selectedOrgId);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("playerChanged", selectedDepartment);
        editor.putString("area", selectedProvince);
        editor.commit();
    }

    protected void submitOrgId() {
        try {
            String branchName = businessView.getText().toString();
            // Clicking the province row resets the branch text to this placeholder, so after a
            // province change the user must pick a branch again before the org id is sent.
            if (branchName.equals(getString(R.string.selectBusiness))) {
                ToastUtil.showToast(ChooseDepartmentActivity.this, getString(R.string.select_province_and_department));
            } else {
                SetOrgIdRequest setOrgIdRequest = new SetOrgIdRequest(this, jsessionId, phone, selectedOrgId);
                requestManager.addRequest(setOrgIdRequest, tag);
            }
        } catch (Exception e) {
            // Any failure while building or queuing the request is only printed; the user sees no
            // message.
            e.printStackTrace();
        }
    }

    @Override
    public void showOptions(String[] provinceNames) {
        // The same array goes to ProvinceItemClickListener so a clicked position can be mapped
        // back to its name.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ChooseDepartmentActivity.this, R.layout.activity_choosedepartment_selectitem, provinceNames);
        ListView listView1 = (ListView) provinceDialog.findViewById(R.id.listView1);
        listView1.setAdapter(adapter);
        listView1.setOnItemClickListener(new ProvinceItemClickListener(this, provinceNames));
        provinceDialog.show();
    }

    protected void requestProvinceList() {
        ProvinceListRequest request = new ProvinceListRequest(this, this.jsessionId);
        requestManager.addRequest(request, tag);
    }

    protected void loadDepartments() {
        // Read from the label on both steps, so in step 2 it holds whatever the province row last
        // showed.
        selectedProvince = provinceView.getText().toString();
        if (step == 1) {// 选择省界面
            if (selectedProvince.equals(getString(R.string.select_account_province))) {
                Toast.makeText(ChooseDepartmentActivity.this, getString(R.string.select_account_province_first), Toast.LENGTH_SHORT).show();
            } else {
                requestProvinceDetail();
            }

        } else if (step == 2) {
            // 选择营业部界面
            DepartmentRequest orgListRequest = new DepartmentRequest(this, phone, this.jsessionId);
            requestManager.addRequest(orgListRequest, tag);
        }
        // Dismissed as soon as the request is queued, not when its response arrives, so the
        // spinner covers only the synchronous part.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showCities(ArrayList<ProvinceOrgInfo> orgBeans) {
        showDepartmentDialog(orgBeans);
    }

    @Override
    public void showTitle(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // 选择省
    private void requestProvinceDetail() {
        // The displayed label text is sent as-is as the province value.
        String province = provinceView.getText().toString();
        ProvinceDetailRequest detailRequest = new ProvinceDetailRequest(this, province, jsessionId);
        requestManager.addRequest(detailRequest, tag);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.re_kaihusheng:
                Map<String, String> map = new HashMap<String, String>();
                map.put(getString(R.string.choose_department), getString(R.string.select_province));
                TCAgent.onEvent(ChooseDepartmentActivity.this, "选择营业部", "选择省", map);
                requestProvinceList();
                // Clearing the branch text forces a fresh branch choice for the newly picked
                // province.
                businessView.setText(getString(R.string.selectBusiness));
                break;
            case R.id.yingyeli:
                Map<String, String> departmentEvent = new HashMap<String, String>();
                departmentEvent.put(getString(R.string.choose_department), getString(R.string.choose_department));
                TCAgent.onEvent(ChooseDepartmentActivity.this, "选择营业部", "选择营业部", departmentEvent);
                progressDialog = ProgressDialog.show(this, "", getString(R.string.loading_department));
                // Touching outside closes the spinner, though loadDepartments dismisses it right
                // after anyway.
                progressDialog.setCanceledOnTouchOutside(true);
                loadDepartments();
                break;
            case R.id.next:
                Map<String, String> nextEvent = new HashMap<String, String>();
                nextEvent.put("选择营业部", "下一步");
                TCAgent.onEvent(ChooseDepartmentActivity.this, "选择营业部", "下一步", nextEvent);
                String branchName = businessView.getText().toString();
                // Both values are written before the throttle check, so even a throttled click
                // updates the session, and a null org id is stored as null.
                SessionState.getInstance().setBranchName(branchName);
                SessionState.getInstance().setOrgId(selectedOrgId);
                if (ClickThrottle.isRepeatedClick()) {
                    // This early return skips the exit call at the end, so the exit is made here
                    // to keep enter and exit paired.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (selectedOrgId != null) {

                    submitOrgId();
                } else {
                    ToastUtil.showToast(ChooseDepartmentActivity.this, getString(R.string.select_province_and_department));
                }
                break;
            case R.id.btn_back:
                Map<String, String> backEvent = new HashMap<String, String>();
                backEvent.put("选择营业部", "返回");
                TCAgent.onEvent(ChooseDepartmentActivity.this, "选择营业部", "返回", backEvent);
                // The on-screen back button goes straight to the register screen, while
                // handleBackKey below asks first through a dialog.
                ActivityNavigator.startTellRegister(this);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void handleBackKey() {
        Map<String, String> homeEvent = new HashMap<String, String>();
        homeEvent.put(getString(R.string.choose_department), "home键");
        TCAgent.onEvent(ChooseDepartmentActivity.this, "选择营业部", "home键", homeEvent);
        // A new dialog is built on every call and replaces the field, so onDestroy can only
        // dismiss the most recent one.
        homeDialog = DialogFactory.getInstance().createExitToRegisterDialog(this);
        homeDialog.show();
    }

    private void showDepartmentDialog(final ArrayList<ProvinceOrgInfo> departmentList) {
        final BranchListAdapter adapter = new BranchListAdapter(ChooseDepartmentActivity.this, departmentList);
        ListView listView = (ListView) departmentDialog.findViewById(R.id.list_seledu_dialog);
        listView.setAdapter(adapter);
        departmentDialog.show();
        // Setting the listener after show does no harm, because no touch is delivered until this
        // method returns on the UI thread.
        listView.setOnItemClickListener(new BranchItemClickListener(this));
    }
}
