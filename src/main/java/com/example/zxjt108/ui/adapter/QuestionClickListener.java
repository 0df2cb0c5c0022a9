/*
 * Click handler for one answer row of a client question that forwards the click to the hosting
 * screen. The clicked view's Integer tag gives the question position, and rightAnswer, compared
 * with yesValue 1 and noValue 2, picks the callback. With 2 it calls onNoRight with the no row and
 * icon; with 1 it calls onNoWrong with the yes row, icon and optionRemark. Any other value calls
 * nothing.
 */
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
    private int rightAnswer;
    private int yesValue = 1;
    private int noValue = 2;
    private RelativeLayout yesLayout;
    private RelativeLayout noLayout;
    private ImageSelectView listener;
    private Context context;
    private ImageView noIcon;
    private ImageView yesIcon;
    private String optionRemark;
    private List<ClientReviewQuestionInfo.ClientReviewQuestionBean.ClientReviewQuestionEntity> entities;

    /**
     * Leaves listener null and rightAnswer 0, so a click only reads the tag and calls nothing.
     */
    public QuestionClickListener() {
    }

    public QuestionClickListener(Context context, List<ClientReviewQuestionInfo.ClientReviewQuestionBean.ClientReviewQuestionEntity> entities, RelativeLayout yesLayout, RelativeLayout noLayout, ImageView yesIcon, ImageView noIcon, int rightAnswer, String optionRemark) {
        this.context = context;
        // The context must implement ImageSelectView, otherwise this cast throws; a null context
        // gives a null listener, which onClick skips.
        this.listener = (ImageSelectView) context;
        this.entities = entities;
        this.yesLayout = yesLayout;
        this.noLayout = noLayout;
        this.yesIcon = yesIcon;
        this.noIcon = noIcon;
        this.rightAnswer = rightAnswer;
        this.optionRemark = optionRemark;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
       // The view must carry an Integer tag; a missing tag makes the unboxing throw.
       int position = (Integer) v.getTag();
        if (rightAnswer == noValue) {
            if (listener != null) {
                listener.onNoRight(position, rightAnswer, noLayout, noIcon);
            }
        }
        if (rightAnswer == yesValue) {
            if (listener != null) {
                listener.onNoWrong(position, yesLayout, yesIcon, optionRemark);
            }

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
