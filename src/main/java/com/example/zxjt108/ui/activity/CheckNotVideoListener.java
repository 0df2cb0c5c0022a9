/*
 * First step of a two-request chain for the no-video check screen: a successful basic-info
 * response stores the customer name, organisation id and department on the activity, then starts
 * the video-message request with that name.
 */
package com.example.zxjt108.ui.activity;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.BasicInfo;
import com.example.zxjt108.util.CustomApi;

class CheckNotVideoListener implements Response.Listener<BasicInfo> {
    final CheckNotVideoPassActivity activity;

    CheckNotVideoListener(CheckNotVideoPassActivity activity) {
        this.activity = activity;
    }

    public void onResponse(BasicInfo info) {
        applyBasicInfo(info);
    }

    //没有视频时的逻辑
    public void applyBasicInfo(BasicInfo basicInfoBean) {
        if (basicInfoBean != null && basicInfoBean.geBasicInfoBean().getResultCode().equals("200")) {
            this.activity.userName = basicInfoBean.geBasicInfoBean().getPersonInfoDetail().getCustname();//获取用户信息
            this.activity.orgId = basicInfoBean.geBasicInfoBean().getPersonInfoDetail().getOrgid();//获取组织信息
            this.activity.departName = basicInfoBean.geBasicInfoBean().getPersonInfoDetail().getDepartname();//获取部门信息
            // The name just stored is sent with the session id; the result goes to
            // VideoResultListener and failures go to the activity's shared errorListener.
            CustomApi.fetchVideoMessage(this.activity, this.activity.jsessionId, this.activity.userName, new VideoResultListener(this), this.activity.errorListener);
        }

    }
}
