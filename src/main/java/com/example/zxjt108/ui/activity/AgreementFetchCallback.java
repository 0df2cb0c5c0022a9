/*
 * Does the same work as AgreementDownloadCallback, with the two handlers written in the other
 * order. Failure dismisses the activity's loading dialog when present, toasts messagePrefix plus
 * the load-failure string and finishes the activity. Success dismisses the dialog and passes the
 * downloaded File to showAgreementFile.
 */
package com.example.zxjt108.ui.activity;

import android.widget.Toast;

import com.example.zxjt108.fast.R;
import com.example.zxjt108.util.ActivityNavigator;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class AgreementFetchCallback extends RequestCallBack<File> {
    final JiaoHangXieYiActivity activity;
    /**
     * Placed directly in front of the load-failure text in the failure toast.
     */
    private final String messagePrefix;

    AgreementFetchCallback(JiaoHangXieYiActivity jiaoHangXieYiActivity, String messagePrefix) {
        activity = jiaoHangXieYiActivity;
        this.messagePrefix = messagePrefix;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        Toast.makeText(
                activity,
                messagePrefix + activity.getString(R.string.tripartite_agreement_loading_fail), Toast.LENGTH_SHORT).show();
        // After a failed load the screen is closed rather than kept open empty.
        ActivityNavigator.finishActivity(activity);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseinfo) {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        activity.showAgreementFile(responseinfo.result);
    }
}
