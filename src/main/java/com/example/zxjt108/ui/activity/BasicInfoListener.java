/*
 * Volley success callback for the basic-info request: onResponse passes the bean to
 * applyBasicInfo, which fills the video info screen's name and ID fields and stores the
 * organisation id.
 */
package com.example.zxjt108.ui.activity;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.BasicInfo;

    class BasicInfoListener implements Response.Listener<BasicInfo> {

    final VideoInfoActivity activity;

    BasicInfoListener(VideoInfoActivity activity) {
        this.activity = activity;
    }

    public void onResponse(BasicInfo info) {
        applyBasicInfo(info);
    }

    public void applyBasicInfo(BasicInfo basicInfoBean) {
        // Only a non-null bean with result code "200" is applied; any other response leaves the
        // screen unchanged and shows no notice.
        if (basicInfoBean != null &&  basicInfoBean.geBasicInfoBean().getResultCode().equals("200")) {
            this.activity.userName = basicInfoBean.geBasicInfoBean().getPersonInfoDetail().getCustname();
            this.activity.nameText.setText(this.activity.userName);//设置文本名字
            this.activity.cardNoText.setText(this.activity.idNo);//设置文本身份证号
            this.activity.orgId = basicInfoBean.geBasicInfoBean().getPersonInfoDetail().getOrgid();
        }

    }
}
