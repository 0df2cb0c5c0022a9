/*
 * Turns the review check response into one StatusView call: a "200" result chooses between onRetry
 * and onFinish by review type, and any other result shows the server's message.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.IsRiskBean;

class ReviewCheckListener implements Response.Listener {
    final ReviewCheckRequest owner;

    ReviewCheckListener(ReviewCheckRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        handleReview((IsRiskBean) response);
    }

    public void handleReview(IsRiskBean bean) {
        if (bean != null) {
            IsRiskBean.IsCheckRiskBean checkRiskBean = bean.getIsCheckRiskBean();
            if (checkRiskBean != null && !"".equals(checkRiskBean)) {
                if (("200".equals(checkRiskBean.getResultCode()))) {
                    // A null review type with code 200 triggers no callback at all.
                    if (checkRiskBean.getReviewType() != null) {
                        // Uppercased first, so "y" and "Y" both lead to onRetry; any other value,
                        // e.g. "n", leads to onFinish.
                        if (("Y".equals(checkRiskBean.getReviewType().toUpperCase()))) {
                            owner.activity.onRetry();
                        } else {
                            owner.activity.onFinish();
                        }
                    }
                } else {
                    owner.activity.showMessage(checkRiskBean
                            .getMessageInfo());
                }
            }
        }
    }
}
