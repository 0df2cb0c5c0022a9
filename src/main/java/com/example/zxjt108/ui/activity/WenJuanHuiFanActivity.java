/*
 * Runs a review questionnaire. It fetches the questions for the session cookie, lets the user
 * answer each one through the adapter's answer callbacks, and submits a compact answer string.
 * onCreate shows a progress dialog and posts WenJuanShowTask. showReviewQuestions cancels any
 * pending run of that task, sizes the per-question arrays and fills the list. The answer callbacks
 * update parallel arrays indexed by question position, and the next button submits only once every
 * question is marked answered. RequestSender carries both the question request and the save
 * request, tagged with TAG.
 */
package com.example.zxjt108.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zxjt108.engine.beaninfor.ClientReviewQuestionInfo;
import com.example.zxjt108.engine.request.RequestSender;
import com.example.zxjt108.engine.request.ReviewQuestionRequest;
import com.example.zxjt108.engine.request.SaveReviewRequest;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.activity.callback.ImageItemView;
import com.example.zxjt108.ui.activity.callback.ImageSelectView;
import com.example.zxjt108.ui.activity.callback.ReviewQuestionView;
import com.example.zxjt108.ui.adapter.QuestionListAdapter;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.example.zxjt108.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问卷回访
 */
public class WenJuanHuiFanActivity extends BaseActivity implements View.OnClickListener,
        ReviewQuestionView, ImageSelectView, ImageItemView {

    private static final String TAG = "WenJuanHuiFanActivity";

    private ListView lv_question;
    private TextView customerView;

    /**
     * Like the other per-question arrays, this is indexed by list position and stays null until
     * showReviewQuestions sizes it to the question count.
     */
    private int[] selected_answers = null; // 每个问题的答案
    private int[] wrong_counts = null; // 每个问题的错误答案数
    private boolean[] selected = null; // 每个问题是否已作答

    private List<ClientReviewQuestionInfo.ClientReviewQuestionBean.ClientReviewQuestionEntity> mQuestions; // 问卷问题集

    /**
     * Handler and task posted in onCreate; showReviewQuestions removes any run of loadTask that is
     * still pending.
     */
    Handler handler;
    Runnable loadTask;
    /**
     * Created in loadQuestions and shown by handleBackKey.
     */
    private Dialog exitDialog;

    private String cookie, idNo;
    /**
     * Per-question answered flags given to QuestionListAdapter; the answer callbacks set and clear
     * it together with selected.
     */
    private boolean[] finish;
    private Button btn_next;

    private RequestSender runner;
    /**
     * Built at the end of onCreate and attached to the failure layout by onEmpty.
     */
    private View.OnTouchListener onTouchListener;
    private LinearLayout failed;

    /**
     * Created in loadQuestions and reused by showMessageDialog.
     */
    Dialog tipDialog; // 回访答题提示
    ProgressDialog progressDialog;
    private QuestionListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenquan_huifang);
        TCAgent.onEvent(this, "问卷回访");

        // Cookie and ID number are read once here; hasMissingParams checks them again before
        // submitting.
        cookie = SessionState.getInstance().getSessionCookie();
        idNo = SessionState.getInstance().getIdNumber();
        runner = new RequestSender();

        failed = (LinearLayout) findViewById(R.id.ll_loadfail);
        progressDialog = DialogFactory.getInstance().createProgressDialog(this,
                getString(R.string.Loading));
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();
        handler = new Handler();
        loadTask = new WenJuanShowTask(this);
        // A zero delay still defers the task to a later pass of the main loop, so it runs after
        // initViews and bindListeners have finished.
        handler.postDelayed(loadTask, 0);
        initViews();
        bindListeners();

        onTouchListener = new WenJuanTouchListener(this);
    }

    @Override
    public void onEmpty() {
        failed.setVisibility(View.VISIBLE);
        if (progressDialog != null)
            progressDialog.dismiss();
        failed.setOnTouchListener(onTouchListener);
    }

    /**
     * Find out views in the layout and bind them.
     */
    public void initViews() {
        // This layout must hold btn_home; BaseActivity.onStart later binds its click listener.
        showHomeButton();
        View headerView = View.inflate(getApplicationContext(), R.layout.wenquan_head_view, null);
        customerView = (TextView) headerView.findViewById(R.id.tv_customer);

        String customerName = SessionState.getInstance().getCustomerName();
        // The customer name from the session is followed by a fixed suffix string.
        customerView.setText(customerName + getString(R.string.customer));

        TextView titleView = (TextView) findViewById(R.id.tv_change_title);
        titleView.setText(getString(R.string.wenjuan_title));

        lv_question = (ListView) findViewById(R.id.lv_question);
        lv_question.setDivider(null);
        lv_question.setCacheColorHint(Color.TRANSPARENT);
        View footerView = View.inflate(getApplicationContext(), R.layout.wenquan_foot_view, null);
        // Header and footer are both added here, before showReviewQuestions sets the adapter;
        // older Android releases reject addHeaderView after setAdapter.
        lv_question.addFooterView(footerView);
        // The next button lives in the list footer, so it scrolls with the questions.
        btn_next = (Button) footerView.findViewById(R.id.btn_next);
        lv_question.addHeaderView(headerView);
    }

    /**
     * Requests the questions and creates the dialogs.
     */
    public void loadQuestions() {
        // The question request is queued on runner under TAG.
        ReviewQuestionRequest request = new ReviewQuestionRequest(this, cookie);
        runner.addRequest(request, TAG);
        // showMessageDialog and handleBackKey use these two dialogs, so both depend on this method
        // having run.
        tipDialog = DialogFactory.getInstance().createQuestionnaireTipDialog(this);
        exitDialog = DialogFactory.getInstance().createExitToRegisterDialog(this);
    }

    /**
     * 显示问卷问题
     */
    @Override
    public void showReviewQuestions(
            List<ClientReviewQuestionInfo.ClientReviewQuestionBean.ClientReviewQuestionEntity> questions) {
        mQuestions = questions;
        failed.setVisibility(View.GONE);
        handler.removeCallbacks(loadTask);
        // Each array gets the question count as its length. With 5 questions, each holds 5 slots
        // that start at 0 or false.
        selected_answers = new int[questions.size()];
        finish = new boolean[questions.size()];
        for (int index = 0; index < questions.size(); index++) {
            finish[index] = false;
        }
        wrong_counts = new int[questions.size()];
        selected = new boolean[questions.size()];
        for (ClientReviewQuestionInfo.ClientReviewQuestionBean.ClientReviewQuestionEntity question : questions)
            Log.d(TAG, "the question contetn is " + question.getquestionContent());
        if( progressDialog != null){
            progressDialog.dismiss();
        }
        // The adapter is given selected_answers and finish together with the questions.
        adapter = new QuestionListAdapter(this, questions, selected_answers, finish);
        lv_question.setAdapter(adapter);

    }

    private void bindListeners() {
        btn_next.setOnClickListener(this);
    }

    /**
     * 获取已作答问题数
     */
    private int getAnsweredCount() {
        // Counts the true entries in selected, which must already be sized. For flags {true,
        // false, true} the result is 2.
        int i = 0;
        for (int j = 0; j < selected.length; j++) {
            if (selected[j] == true) {
                i++;
            }
        }
        return i;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_next:
                Map<String, String> params = new HashMap<String, String>();
                params.put("问卷回访", "下一步");
                TCAgent.onEvent(this, "问卷回访", "下一步", params);
                // Nothing to submit before the questions have arrived.
                if (mQuestions == null) {
                    break;
                }
                // A wrong answer clears a question's selected flag, so that question counts as
                // unanswered until it is answered correctly.
                if (getAnsweredCount() < mQuestions.size()) {
                    showMessageDialog(getString(R.string.finish_question));
                } else {
                    // Builds one "number,answer,wrongCount;" group per question. Because i + 1 is
                    // added before the string join, numbering starts at 1. For answers 1 and 2,
                    // with one wrong try on the first question, the result is "1,1,1;2,2,0;".
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < mQuestions.size(); i++) {
                        buffer.append(i + 1 + "," + selected_answers[i] + ","
                                + wrong_counts[i] + ";");
                    }
                    String result = buffer.toString();
                    // Any empty value shows its own toast and stops the submit before the progress
                    // dialog appears.
                    if (hasMissingParams(cookie, idNo, result)) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    Log.d(TAG, cookie + ":" + result);
                    System.out.println(cookie + ":" + result);
                    // The progress dialog is shown before the save request is queued.
                    progressDialog.show();
                    submitResult(cookie, idNo, result);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    /**
     * The checks stop at the first empty value, so at most one toast shows. Returns true when any
     * value is empty.
     */
    private boolean hasMissingParams(String cookie, String idNo, String result) {
        if (!checkNotEmpty(cookie, R.string.cookie_isnotnull) ||
                !checkNotEmpty(idNo, R.string.idno_isnotnull) ||
                !checkNotEmpty(result, R.string.result_isnotnull)) {
            return true;
        }
        return false;
    }

    /**
     * Shows the given message when the value is empty.
     *
     * @return whether the value is not empty
     */
    public boolean checkNotEmpty(String value, int msgResId) {

        // null and "" count as empty; a string of spaces counts as filled.
        if (value == null || value.equals("")) {
            ToastUtil.showToast(this, getString(msgResId));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 提交答案
     */
    public void submitResult(String cookie, String idNo, String result) {
        // The save request is queued on the same runner, under the same TAG as the question
        // request.
        SaveReviewRequest request = new SaveReviewRequest(this, cookie, idNo, result);
        runner.addRequest(request, TAG);
    }


    /**
     * Shows the network check hint.
     */
    @Override
    public void showLoading() {
        // Reports the loading state with a network-check toast rather than a dialog.
        Toast.makeText(this, getResources().getString(R.string.str_networkcheck),
                Toast.LENGTH_SHORT).show();
    }

    private void showMessageDialog(String msg) {
        // tipDialog must already exist, which means loadQuestions has run. The dismiss listener is
        // rebound on every call.
        TextView textView = (TextView) tipDialog.findViewById(R.id.tv_des);
        Button dismissButton = (Button) tipDialog.findViewById(R.id.btn_positive);
        textView.setText(msg);
        dismissButton.setOnClickListener(new WenJuanDismissListener(this));
        tipDialog.show();
    }

    @Override
    protected void handleBackKey() {
        Map<String, String> event = new HashMap<String, String>();
        event.put("问卷回访", "Home键");
        TCAgent.onEvent(this, "问卷回访", "Home键", event);
        // Relies on exitDialog, which loadQuestions creates.
        exitDialog.show();
    }

    @Override
    public void onNoRight(int position, int SelectedAnswer, RelativeLayout wjLayout,
                            ImageView wjImageView) {
        // Records the answer and marks the question as answered. This has the same effect as
        // onYesRight.
        selected_answers[position] = SelectedAnswer;
        selected[position] = true;
        finish[position] = true;
        // An answered question gets the red frame and the visible mark; the wrong-answer callbacks
        // undo both.
        wjLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_kuang));
        wjImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoWrong(int position, RelativeLayout wjLayout, ImageView wjImageView,
                               String ques_res) {
        // A wrong answer clears both answered flags and adds one to the wrong count, while
        // selected_answers keeps any earlier value.
        selected[position] = false;
        finish[position] = false;
        // The count only grows. Two wrong tries followed by a right one leave 2 for that question
        // in the submitted string.
        wrong_counts[position] += 1;
        showMessageDialog(ques_res);
        wjLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_normal));
        wjImageView.setVisibility(View.GONE);
    }

    @Override
    public void onYesRight(int position, RelativeLayout wjLayout, ImageView wjImageView,
                                  int SelectedAnswer) {
        selected_answers[position] = SelectedAnswer;
        selected[position] = true;
        finish[position] = true;
        wjLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_kuang));
        wjImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onYesWrong(int position, RelativeLayout wjLayout, ImageView wjImageView,
                             String ques_res) {
        // This has the same state effect as onNoWrong. Here the message dialog is shown last.
        selected[position] = false;
        // The count only grows until the answers are submitted.
        wrong_counts[position] += 1;
        finish[position] = false;
        wjLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_normal));
        wjImageView.setVisibility(View.GONE);
        showMessageDialog(ques_res);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shown dialogs are dismissed and released.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        setContentView(R.layout.null_layout);
    }

    /**
     * For hiding loading dialog.
     */
    @Override
    public void hideLoading() {
        // Dismisses the dialog only when one exists.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

}
