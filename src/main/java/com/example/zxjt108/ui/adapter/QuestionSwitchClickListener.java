package com.example.zxjt108.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.zxjt108.engine.beaninfor.ClientReviewQuestionInfo;
import com.example.zxjt108.ui.activity.callback.ImageItemView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class QuestionSwitchClickListener implements View.OnClickListener {
    private int type;
    private int typeOne = 1;
    private int typeTwo = 2;
    private RelativeLayout questionLayout;
    private RelativeLayout answerLayout;
    private Context context;
    private ImageItemView listener;
    private List<ClientReviewQuestionInfo.ClientReviewQuestionBean.ClientReviewQuestionEntity> entities;
    private ImageView questionIcon;
    private ImageView answerIcon;
    private String answerText;

    public QuestionSwitchClickListener(Context context, List<ClientReviewQuestionInfo.ClientReviewQuestionBean.ClientReviewQuestionEntity> entities, RelativeLayout questionLayout, RelativeLayout answerLayout, ImageView questionIcon, ImageView answerIcon, int type, String answerText1) {
        this.context = context;
        this.listener = (ImageItemView) context;
        this.entities = entities;
        this.questionLayout = questionLayout;
        this.answerLayout = answerLayout;
        this.type = type;
        this.questionIcon = questionIcon;
        this.answerIcon = answerIcon;
        this.answerText = answerText1;

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int position = (Integer) v.getTag();
        ClientReviewQuestionInfo.ClientReviewQuestionBean.ClientReviewQuestionEntity question = entities.get(position);
        if (type == typeOne) {
            if (listener != null) {
                listener.onYesRight(position, questionLayout, questionIcon, type);
            }
        }
        if (type == typeTwo) {
            if (listener != null) {
                listener.onYesWrong(position, answerLayout, answerIcon, answerText);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
