/*
 * Chooses between the view's showRiskCheck and updateRiskCheck from the check type in a "200"
 * response.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.IsRiskBean;

class RiskTypeCheckListener implements Response.Listener {
    final RiskTypeCheckRequest owner;

    RiskTypeCheckListener(RiskTypeCheckRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // Fails with ClassCastException if the response is not an IsRiskBean.
        handleCheck((IsRiskBean) response);
    }

    public void handleCheck(IsRiskBean bean) {
        IsRiskBean.IsCheckRiskBean checkBean;
        if (bean != null) {
            checkBean = bean.getIsCheckRiskBean();
            if (checkBean != null && !"".equals(checkBean)) {
                // Non-200 codes, a null bean and a null check type all end with no callback.
                if ("200".equals(checkBean.getResultCode())) {
                    if (checkBean.getChckType() != null) {
                        // Uppercased first: "y" or "Y" calls showRiskCheck, and anything else,
                        // e.g. "N", calls updateRiskCheck.
                        if ("Y".equals(checkBean.getChckType().toUpperCase())) {
                            owner.activity.showRiskCheck(checkBean);
                        } else {
                            owner.activity.updateRiskCheck(checkBean);

                        }
                    }
                }
            }
        }
    }
}
