/*
 * Last step of the ID-photo upload chain. It reaches UploadIdnoActivity through three outer links
 * (ResultMessageListener, SaveImageResultHandler, SaveImageResponseHandler) and routes it by the
 * refresh status. Status "110" with bank type "y" goes to VideoReadyActivity, and "400" whose
 * first check item is the video column goes to CheckNotVideoPassActivity. Any other status saves
 * the ID card's name, address and number to the "config" preferences and then opens
 * CompletePersonInfoActivity. A null response does nothing.
 */
package com.example.zxjt108.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.RefreshStatusInfo;
import com.example.zxjt108.idcardinfo.CardInfo;

class RefreshStatusListener implements Response.Listener<RefreshStatusInfo> {
    final ResultMessageListener outer;

    RefreshStatusListener(ResultMessageListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(RefreshStatusInfo response) {
        handleRefreshStatus(response);
    }

    public void handleRefreshStatus(RefreshStatusInfo response) {
        if (response != null) {
            // Message 17 takes down the wait dialog also on the branches where the screen stays.
            this.outer.outer.outer.activity.uiHandler.sendEmptyMessage(17);
            // The status is turned into text so it can be compared with the string codes below; a
            // status of 110 becomes "110".
            String status = new StringBuilder(String.valueOf(response.getCustomInfoBean().getRefreshCustomInfo().getStatus())).toString();
            if ("110".equals(status)) {
                System.out.println(String.valueOf(response.getCustomInfoBean().getTypeBank()) + "!!!!");
                if ("y".equals(response.getCustomInfoBean().getTypeBank())) {
                    Intent intent = new Intent(this.outer.outer.outer.activity, VideoReadyActivity.class);
                    this.outer.outer.outer.activity.startActivity(intent);
                    this.outer.outer.outer.activity.finish();
                }
            } else if ("400".equals(status)) {
                // The check list must hold at least one item, and only the first entry's column
                // name is compared.
                if (response.getCustomInfoBean().getItemCheckInfoList().get(0).getColumnName().equals("video")) {
                    Intent checkIntent = new Intent(this.outer.outer.outer.activity, CheckNotVideoPassActivity.class);
                    this.outer.outer.outer.activity.startActivity(checkIntent);
                    this.outer.outer.outer.activity.finish();
                }
            } else {
                Intent infoIntent = new Intent(this.outer.outer.outer.activity, CompletePersonInfoActivity.class);
                // Message 13 is sent before the profile data is saved and the next screen opened.
                this.outer.outer.outer.activity.uiHandler.obtainMessage(13).sendToTarget();
                SharedPreferences prefs = this.outer.outer.outer.activity.getSharedPreferences("config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                CardInfo carInfoInstance = CardInfo.getInstance();
                editor.putString("myName", carInfoInstance.getName());
                editor.putString("myAddress", carInfoInstance.getAddress());
                editor.putString("myIdnumber", carInfoInstance.getCardNum());
                // commit writes synchronously, so the values are stored before
                // CompletePersonInfoActivity starts.
                editor.commit();
                this.outer.outer.outer.activity.startActivity(infoIntent);
                this.outer.outer.outer.activity.finish();
            }
        }
    }
}
