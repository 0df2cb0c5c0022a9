/*
 * Drives the questionnaire through a RequestSender and the RiskQuestionView callbacks. A load ends
 * in showQuestion or in one of the failure callbacks; a submission ends in showSaveResult,
 * updateSaveResult or hideLoading. showQuestion resets questions, answers and current together,
 * and showCurrent, onClick and submitAnswers then read those three. The session cookie and ID
 * number are read once in onCreate and sent with the requests. Every request uses one tag, so
 * onDestroy cancels them all together.
 */
package com.example.zxjt108.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.zxjt108.engine.beaninfor.RiskQuestionBean;
import com.example.zxjt108.engine.beaninfor.RiskResultBean;
import com.example.zxjt108.engine.beaninfor.SaveRiskQuestionBean;
import com.example.zxjt108.engine.request.RequestSender;
import com.example.zxjt108.engine.request.RiskQuestionRequest;
import com.example.zxjt108.engine.request.SaveRiskQuestionRequest;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.activity.callback.RiskQuestionView;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.example.zxjt108.util.ActivityNavigator;
import com.example.zxjt108.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * 风险评估: loads the questionnaire, shows one question at a time with its answers, submits
 * "questionId,optionId;" for every question and shows the score and level in resultDialog. Its
 * confirm button goes on to the next step. A failed load shows ll_loadfail; touching it loads again.
 */
public class RiskEvaluation extends BaseActivity implements RiskQuestionView, View.OnClickListener {

    private final String tag = getClass().getSimpleName();
    Dialog resultDialog;
    private Dialog exitDialog;
    private ProgressDialog progressDialog;
    private RequestSender requestSender;
    /**
     * The cookie is read only once, at creation, so a session that changes later is not seen here.
     */
    private String cookie;
    private String idNo;
    private LinearLayout failedView;
    private LinearLayout contentView;
    private TextView progressView;
    private TextView questionView;
    private RadioGroup answerGroup;
    private Button prevButton;
    private Button nextButton;
    private List<RiskQuestionBean.RiskQuestion> questions;
    /** The optionId picked for each question, null while unanswered. */
    private String[] answers;
    /**
     * Index into both questions and answers. Once the questions are loaded it stays between 0 and
     * size-1.
     */
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        TCAgent.onEvent(this, "风险评估");
        setContentView(R.layout.activity_risk_evaluation);
        cookie = SessionState.getInstance().getSessionCookie();
        idNo = SessionState.getInstance().getIdNumber();
        requestSender = new RequestSender();
        initViews();
        // progressDialog is created in initViews, so initViews must run before this call.
        progressDialog.show();
        loadQuestions();
    }

    private void initViews() {
        showHomeButton();
        ((TextView) findViewById(R.id.tv_change_title)).setText(R.string.risk_title);
        failedView = (LinearLayout) findViewById(R.id.ll_loadfail);
        failedView.setOnTouchListener(new RiskEvaluationTouchListener(this));
        contentView = (LinearLayout) findViewById(R.id.ll_risk_content);
        progressView = (TextView) findViewById(R.id.tv_risk_progress);
        questionView = (TextView) findViewById(R.id.tv_risk_question);
        answerGroup = (RadioGroup) findViewById(R.id.rg_risk_answer);
        prevButton = (Button) findViewById(R.id.btn_risk_prev);
        nextButton = (Button) findViewById(R.id.btn_risk_next);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        exitDialog = DialogFactory.getInstance().createExitToRegisterDialog(this);
        progressDialog = DialogFactory.getInstance().createProgressDialog(this, getString(R.string.Loading));
        resultDialog = DialogFactory.getInstance().createRiskResultDialog(this);
        // The reset link is hidden, so the result dialog offers only the confirm button.
        resultDialog.findViewById(R.id.tv_reset).setVisibility(View.INVISIBLE);
        resultDialog.findViewById(R.id.bt_finish).setOnClickListener(new RiskEvaluationConfirmListener(this));
    }

    private void loadQuestions() {
        RiskQuestionRequest request = new RiskQuestionRequest(this, cookie);
        requestSender.addRequest(request, tag);
    }

    /** Load-failure view touched: load the questionnaire again. */
    void handleTouch() {
        // The failure view is hidden first. The content stays hidden until showQuestion succeeds
        // or showFailed brings the failure view back.
        failedView.setVisibility(View.GONE);
        progressDialog.show();
        loadQuestions();
    }

    private void showFailed(String message) {
        progressDialog.dismiss();
        ToastUtil.showToast(this, message);
        contentView.setVisibility(View.GONE);
        failedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showQuestion(RiskQuestionBean.RiskQuestionAndAnswerBean bean) {
        progressDialog.dismiss();
        questions = bean.getQuestionList();
        // A fresh array sized to the question count, so a reload discards every earlier pick.
        answers = new String[questions.size()];
        current = 0;
        failedView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        showCurrent();
    }

    /** Shows question `current` with its options as radio buttons, the kept answer checked. */
    private void showCurrent() {
        RiskQuestionBean.RiskQuestion question = questions.get(current);
        // For example, current 0 of 10 questions shows "1/10".
        progressView.setText((current + 1) + "/" + questions.size());
        questionView.setText(question.getQuestionContent());
        // clearCheck comes before removeAllViews because the button ids 1..n are reused for every
        // question; without it, the old checked id would carry over.
        answerGroup.clearCheck();
        answerGroup.removeAllViews();
        List<RiskQuestionBean.RiskOption> options = question.getOptionList();
        for (int i = 0; i < options.size(); i++) {
            RadioButton option = new RadioButton(this);
            // Ids start at 1, because getCheckedRadioButtonId uses -1 to mean nothing is checked.
            option.setId(i + 1);
            option.setText(options.get(i).getOptionContent());
            // The optionId is kept in the tag, so it is what gets stored and submitted. On a first
            // visit answers[current] is null and nothing is checked.
            option.setTag(options.get(i).getOptionId());
            answerGroup.addView(option);
            if (option.getTag().equals(answers[current])) {
                answerGroup.check(option.getId());
            }
        }
        // INVISIBLE rather than GONE keeps the space the Previous button takes, so the layout does
        // not shift.
        prevButton.setVisibility(current > 0 ? View.VISIBLE : View.INVISIBLE);
        nextButton.setText(current == questions.size() - 1 ? R.string.risk_submit : R.string.risk_next);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When nothing is checked, the id is -1 and findViewById returns null.
        View checked = answerGroup.findViewById(answerGroup.getCheckedRadioButtonId());
        if (checked != null) {
            // The pick is saved before moving in either direction, so going back and forward again
            // keeps it.
            answers[current] = (String) checked.getTag();
        }
        if (v.getId() == R.id.btn_risk_prev) {
            // Previous is visible only when current > 0, so current never drops below 0.
            current--;
            showCurrent();
        } else if (checked == null) {
            ToastUtil.showToast(this, getString(R.string.risk_choose_answer));
        } else if (current < questions.size() - 1) {
            current++;
            showCurrent();
        } else {
            submitAnswers();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void submitAnswers() {
        StringBuilder results = new StringBuilder();
        for (int i = 0; i < questions.size(); i++) {
            // Every entry is set by this point, because reaching and submitting the last question
            // needs a pick on each question. For example, question ids 11 and 12 answered A and C
            // give "11,A;12,C;".
            results.append(questions.get(i).getQuestionId()).append(',').append(answers[i]).append(';');
        }
        progressDialog.show();
        SaveRiskQuestionRequest request = new SaveRiskQuestionRequest(cookie, idNo, results.toString(), this);
        requestSender.addRequest(request, tag);
    }

    @Override
    public void showSaveResult(SaveRiskQuestionBean saveRiskQuestionBean) {
        progressDialog.dismiss();
        RiskResultBean.LookRiskResult result = saveRiskQuestionBean.getSaveRiskQuestion();
        TextView scoreView = (TextView) resultDialog.findViewById(R.id.tv_score);
        ImageView levelImage = (ImageView) resultDialog.findViewById(R.id.iv_pic);
        // For example, a score of 85 shows as "85 分".
        scoreView.setText(result.getScore() + " 分");
        // Levels "1" to "5" run from green to red, as on the open-success screen.
        switch (String.valueOf(result.getLev())) {
            case "1":
                levelImage.setImageResource(R.drawable.green);
                scoreView.setTextColor(getResources().getColor(R.color.tv_green));
                break;
            case "2":
                levelImage.setImageResource(R.drawable.blue);
                scoreView.setTextColor(getResources().getColor(R.color.tv_blue));
                break;
            case "3":
                levelImage.setImageResource(R.drawable.yellow);
                scoreView.setTextColor(getResources().getColor(R.color.tv_yellow));
                break;
            case "4":
                levelImage.setImageResource(R.drawable.orange);
                scoreView.setTextColor(getResources().getColor(R.color.tv_orange));
                break;
            case "5":
                levelImage.setImageResource(R.drawable.red);
                scoreView.setTextColor(getResources().getColor(R.color.tv_red));
                break;
            // Any other level leaves the dialog's image and score colour unchanged.
            default:
                break;
        }
        ((TextView) resultDialog.findViewById(R.id.tv_risklevel)).setText(result.getLevName());
        resultDialog.show();
    }

    @Override
    public void updateSaveResult(SaveRiskQuestionBean saveRiskQuestionBean) {
        progressDialog.dismiss();
        // The server's refusal text is shown. The answers are kept, so pressing submit again sends
        // them again.
        ToastUtil.showToast(this, saveRiskQuestionBean.getSaveRiskQuestion().getMessageInfo());
    }

    /** The answers could not be sent. */
    @Override
    public void hideLoading() {
        // current and answers are untouched, so the person can submit again from the last
        // question.
        progressDialog.dismiss();
        ToastUtil.showToast(this, getString(R.string.str_networkcheck));
    }

    /** The questionnaire could not be loaded. */
    @Override
    public void showQuestions() {
        showFailed(getString(R.string.str_networkcheck));
    }

    @Override
    public void updateQuestion(RiskQuestionBean.RiskQuestionAndAnswerBean bean) {
        // The server's message is shown with the failure view, and touching that view reloads the
        // questionnaire.
        showFailed(bean.getMessageInfo());
    }

    /** Code 104: the login has expired, as everywhere in the app. */
    @Override
    public void showAnswer(RiskQuestionBean.RiskQuestionAndAnswerBean data) {
        progressDialog.dismiss();
        ToastUtil.showToast(this, data.getMessageInfo());
        // This screen is not finished here; login opens on top of it.
        ActivityNavigator.startTellRegister(this);
    }

    @Override
    public void showNextQuestion(RiskQuestionBean.RiskQuestionAndAnswerBean data) {
        showFailed(data.getMessageInfo());
    }

    @Override
    protected void handleBackKey() {
        exitDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops callbacks from arriving after the views are gone.
        requestSender.cancelRequest(tag);
        // The dialogs are dismissed here only when the activity is destroyed without finishing.
        if (!isFinishing()) {
            progressDialog.dismiss();
            resultDialog.dismiss();
            exitDialog.dismiss();
        }
    }
}
