/*
 * Reacts to the status refresh only when the result code is "200" and the status text is "110";
 * all other responses are ignored.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.RefreshStatusInfo;

class RefreshStatusListener implements Response.Listener {
    final RefreshStatusRequest owner;

    RefreshStatusListener(RefreshStatusRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        handleStatus((RefreshStatusInfo) response);
    }

    public void handleStatus(RefreshStatusInfo info) {
        if (info != null) {
            if ("200".equals(info.getCustomInfoBean().getResultCode())) {
                // Appending "" turns the status into text so it can be compared with "110".
                if("110".equals(info.getCustomInfoBean().getRefreshCustomInfo().getStatus()+"")){
                    // Case-sensitive: only a lowercase "y" goes to onRequestFailed; anything else
                    // shows the message instead.
                    if ("y".equals(info.getCustomInfoBean().getTypeBank())) {
                        owner.activity.onRequestFailed();
                        return;
                    }
                    //不能返回视频
                    owner.activity.showMessage("不能返回视频");
                }

            }
        }
    }
}
