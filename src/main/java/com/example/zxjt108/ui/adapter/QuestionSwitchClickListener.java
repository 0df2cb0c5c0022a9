package com.example.zxjt108.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.zxjt108.engine.beaninfor.ClientReviewQuestionInfo;
import com.example.zxjt108.ui.activity.callback.ImageItemView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * Counterpart of QuestionClickListener with the yes and no roles swapped, forwarding clicks to an
 * ImageItemView host. The clicked view's Integer tag gives the question position. When rightAnswer
 * equals yesValue 1, onYesRight gets the yes row, its icon and rightAnswer. When it equals noValue
 * 2, onYesWrong gets the no row, its icon and optionRemark, and any other value triggers no
 * callback.
 */
public class QuestionSwitchClickListener implements View.OnClickListener {
    private int rightAnswer;
    private int yesValue = 1;
    private int noValue = 2;
    private RelativeLayout yesLayout;
    private RelativeLayout noLayout;
    private Context context;
    private ImageItemView listener;
    private List<ClientReviewQuestionInfo.ClientReviewQuestionBean.ClientReviewQuestionEntity> entities;
    private ImageView yesIcon;
    private ImageView noIcon;
    private String optionRemark;

    public QuestionSwitchClickListener(Context context, List<ClientReviewQuestionInfo.ClientReviewQuestionBean.ClientReviewQuestionEntity> entities, RelativeLayout yesLayout, RelativeLayout noLayout, ImageView yesIcon, ImageView noIcon, int rightAnswer, String optionRemark) {
        this.context = context;
        // The context must implement ImageItemView, or this cast throws; a null context leaves
        // listener null, which the checks in onClick skip.
        this.listener = (ImageItemView) context;
        this.entities = entities;
        this.yesLayout = yesLayout;
        this.noLayout = noLayout;
        this.rightAnswer = rightAnswer;
        this.yesIcon = yesIcon;
        this.noIcon = noIcon;
        this.optionRemark = optionRemark;

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Throws if the clicked view has no Integer tag.
        int position = (Integer) v.getTag();
        if (rightAnswer == yesValue) {
            if (listener != null) {
                listener.onYesRight(position, yesLayout, yesIcon, rightAnswer);
            }
        }
        if (rightAnswer == noValue) {
            if (listener != null) {
                listener.onYesWrong(position, noLayout, noIcon, optionRemark);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
