package com.example.zxjt108.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.zxjt108.engine.beaninfor.ClientReviewQuestionInfo;
import com.example.zxjt108.ui.activity.callback.ImageSelectView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class QuestionClickListener implements View.OnClickListener {
    private int type;
    private int typeOne = 1;
    private int typeTwo = 2;
    private RelativeLayout questionLayout;
    private RelativeLayout answerLayout;
    private ImageSelectView listener;
    private Context context;
    private ImageView answerIcon;
    private ImageView questionIcon;
    private String answerText;
    private List<ClientReviewQuestionInfo.ClientReviewQuestionBean.ClientReviewQuestionEntity> entities;

    public QuestionClickListener() {
    }

    public QuestionClickListener(Context context, List<ClientReviewQuestionInfo.ClientReviewQuestionBean.ClientReviewQuestionEntity> entities, RelativeLayout questionLayout, RelativeLayout answerLayout, ImageView questionIcon, ImageView answerIcon, int type, String answerText) {
        this.context = context;
        this.listener = (ImageSelectView) context;
        this.entities = entities;
        this.questionLayout = questionLayout;
        this.answerLayout = answerLayout;
        this.questionIcon = questionIcon;
        this.answerIcon = answerIcon;
        this.type = type;
        this.answerText = answerText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
       int position = (Integer) v.getTag();
        ClientReviewQuestionInfo.ClientReviewQuestionBean.ClientReviewQuestionEntity question = entities.get(position);
        if (type == typeTwo) {
            if (listener != null) {
                listener.onNoRight(position, type, answerLayout, answerIcon);
            }
        }
        if (type == typeOne) {
            if (listener != null) {
                listener.onNoWrong(position, questionLayout, questionIcon, answerText);
            }

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
