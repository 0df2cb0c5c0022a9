/*
 * UI-thread message handler for the two-way video screen: each message code updates the customer
 * labels, the staff list or the shared progress dialog. Codes 3 to 6 first dismiss any open
 * progress dialog and set the field to null, so only one dialog is tracked and a repeated close
 * does nothing. Code 5 then opens a new loading dialog, and code 7 only shows a refresh toast.
 */
package com.example.zxjt108.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.zxjt108.fast.R;
import com.example.zxjt108.util.ToastUtil;

import java.util.ArrayList;

class ShuangMessageHandler extends Handler {
    final VideoInfoShuangActivity activity;

    ShuangMessageHandler(VideoInfoShuangActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            // Code 2 reads the customer name, ID number and department from the bundle keys
            // customer, idno2 and nameying.
            case 2:
                Bundle bundle = message.getData();
                Log.d("VideoInfoShuangActivity", "the tester bundle customer " + bundle.getString("customer") + "idno: " + bundle.getString("idno2") + " nameying" + bundle.getString("nameying"));
                this.activity.nameView.setText(bundle.getString("customer"));
                this.activity.cardNoView.setText(bundle.getString("idno2"));
                this.activity.departView.setText(bundle.getString("nameying"));
                break;
            // Code 3 means no staff are available: the list is cleared and the adapter is
            // notified, so the old entries disappear.
            case 3:
                if (this.activity.progressDialog!=null) {
                    this.activity.progressDialog.dismiss();
                    this.activity.progressDialog = null;
                }

                this.activity.staffData.clear();
                this.activity.videoAdapter.notifyDataSetChanged();
                ToastUtil.showToast(this.activity, this.activity.getResources().getString(R.string.toast_nopeople));
                break;
            case 4:
                if (this.activity.progressDialog!=null) {
                    this.activity.progressDialog.dismiss();
                    this.activity.progressDialog = null;
                }

                this.activity.tipView.setText(this.activity.getResources().getString(R.string.item_select_show));
                // Code 4 carries the new staff list in message.obj; it replaces staffList before
                // updateStaffList is called.
                this.activity.staffList = (ArrayList)message.obj;
                this.activity.updateStaffList(this.activity.staffList);
                break;
            case 5:
                if (this.activity.progressDialog!=null) {
                    this.activity.progressDialog.dismiss();
                    this.activity.progressDialog = null;
                }

                // A new dialog is shown only while the activity is not finishing, so no window is
                // attached to a closing activity.
                if (!this.activity.isFinishing()) {
                    this.activity.progressDialog = ProgressDialog.show(this.activity, "", this.activity.getResources().getString(R.string.Loading));
                }
                break;
            case 6:
                if (this.activity.progressDialog!=null) {
                    this.activity.progressDialog.dismiss();
                    this.activity.progressDialog = null;
                }
                break;
            case 7:
                ToastUtil.showToast(this.activity, this.activity.getResources().getString(R.string.toast_refresh));
            default:
        }
    }
}
