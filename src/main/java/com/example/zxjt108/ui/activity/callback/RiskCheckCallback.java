/*
 * Receives opening-check and risk-check results as whole CheckOpeningResult objects or their
 * ResultBean data, IsCheckRiskBean values and a LookRiskResult. It also takes request-failure and
 * loading calls. Show and update methods come in pairs over the same types.
 */
package com.example.zxjt108.ui.activity.callback;

import com.example.zxjt108.engine.beaninfor.CheckOpeningResult;
import com.example.zxjt108.engine.beaninfor.IsRiskBean;
import com.example.zxjt108.engine.beaninfor.RiskResultBean;

public interface RiskCheckCallback {
    void showOpeningResult(CheckOpeningResult checkOpeningResult);
    void showCheckResult(CheckOpeningResult.ResultBean data);
    void showRiskCheck(IsRiskBean.IsCheckRiskBean isCheckRiskBean);
    void updateOpeningResult(CheckOpeningResult checkOpeningResult);
    void updateRiskCheck(IsRiskBean.IsCheckRiskBean isCheckRiskBean);
    void showLookRiskResult(RiskResultBean.LookRiskResult lookRiskResult);
    void onRequestFailed();

    void showLoading();

    void hideLoading();
}
