// Stand-in for the AnyChat call-centre helper classes, which are not served: the call dialogs.
// 1 waits for the call to be set up (cancel ends it), 2 answers an incoming call.
package com.bairuitech.bussinesscenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogFactory {
    private static int currentDialogId;

    public static int getCurrentDialogId() {
        return currentDialogId;
    }

    public static Dialog getDialog(int dialogId, final int userId, Context context) {
        currentDialogId = dialogId;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false);
        if (dialogId == 2) {
            builder.setMessage("见证人员请求与您视频，是否接受？")
                    .setPositiveButton("接受", new CallReplyListener(userId, 0))
                    .setNegativeButton("拒绝", new CallReplyListener(userId, 100104));
        } else {
            builder.setMessage("正在连接见证人员，请稍候…")
                    .setNegativeButton("取消", new CallReplyListener(userId, -1));
        }
        return builder.create();
    }

    /** errorCode -1 ends the call; otherwise it is the reply to a request (0 accepts). */
    static class CallReplyListener implements DialogInterface.OnClickListener {
        private final int userId;
        private final int errorCode;

        CallReplyListener(int userId, int errorCode) {
            this.userId = userId;
            this.errorCode = errorCode;
        }

        public void onClick(DialogInterface dialog, int which) {
            if (errorCode == -1) {
                BussinessCenter.VideoCallControl(4, userId, 0, 0, 0, "");
            } else {
                BussinessCenter.VideoCallControl(2, userId, errorCode, 0, 0, "");
            }
        }
    }
}
