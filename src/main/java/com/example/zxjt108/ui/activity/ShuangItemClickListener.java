/*
 * Selecting a staff entry in the two-way video list stores and shows the chosen entry. The video
 * SDK then reconnects to that staff member's address and logs in with the customer's ID number.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShuangItemClickListener implements AdapterView.OnItemClickListener {
    final VideoInfoShuangActivity activity;

    ShuangItemClickListener(VideoInfoShuangActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The bounds check keeps a stale position from throwing after staffData has shrunk.
        if (position >= 0 && position < this.activity.staffData.size()) {
            this.activity.selectedStaff = this.activity.staffData.get(position);
            this.activity.tipView.setText(this.activity.selectedStaff.getStaffName());
            // getIp() is expected in host:port form; the second piece is parsed as the port, so
            // "host:8906" gives port 8906.
            String[] address = this.activity.selectedStaff.getIp().split(":");
            String ip = address[0];
            int port = Integer.parseInt(address[1]);
            // Logging out before connecting drops the earlier session, so each selection starts a
            // fresh login.
            this.activity.anyChatSdk.Logout();
            this.activity.anyChatSdk.Connect(ip, port);
            String loginInfo = String.format("2, %s, %s, example", activity.customerName,activity.orgId);
            this.activity.anyChatSdk.Login(this.activity.idNo, loginInfo);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
