/*
 * Reacts to an upload result flag. Every call first calls unWaitDialog on a new DialogFrame for
 * the context and then shows a toast. Flags 0, 1 and 2 also finish the activity that
 * OfflineVideoActivity.getInstance returns, and flag 0 first starts openAccountVerify. Flag 5 only
 * toasts and leaves the recording screen open, and any other flag does nothing after the dialog
 * call.
 */
package com.android.thinkive.testOffline.video.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.thinkive.testOffline.video.activities.OfflineVideoActivity;
import com.example.zxjt108.ui.activity.openAccountVerify;
import com.jalvirex.adf.core.CallBack;
import com.jalvirex.adf.ui.DialogFrame;

/**
 * 视频上传回调函数
 *
 */
class VideoCallbackHandler implements CallBack.MessageCallBack{

    final MessageCallbackFactory factory;

    VideoCallbackHandler(MessageCallbackFactory factory) {
        this.factory = factory;
    }

    @Override
    public void handler(Context context, int flag, Bundle bundle) {
        new DialogFrame(context).unWaitDialog();
		// Both values are read for every flag but used only by flag 1; Bundle.getString gives null
		// for a missing key, which prints as "null" in that toast.
		String error_code = bundle.getString("error_code");
		String msg = bundle.getString("msg");
		switch (flag) {
		case 0:// 成功
			Toast.makeText(context, bundle.getString("info"),
					Toast.LENGTH_LONG).show();
			Intent intent = new Intent(context, openAccountVerify.class);
			context.startActivity(intent);
			OfflineVideoActivity.getInstance().finish();
			break;
		
		case 1:// 失败
			Toast.makeText(context, error_code + ":" + msg, Toast.LENGTH_LONG)
					.show();
			OfflineVideoActivity.getInstance().finish();
			break;
		case 2:
			Toast.makeText(context, "网络不给力，请重试！", Toast.LENGTH_LONG).show();
			OfflineVideoActivity.getInstance().finish();
			break;
		case 5:// 连接超时
			Toast.makeText(context, "服务器连接超时", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
    }
}
