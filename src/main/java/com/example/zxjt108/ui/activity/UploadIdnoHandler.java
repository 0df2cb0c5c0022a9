/*
 * UI-thread handler for the ID photo upload screen. Every message first dismisses the current
 * progress dialog, so each code also ends any wait indicator. Code 7 places a new photo in the
 * preview and stores it as the front or back bitmap, codes 10 to 13 show network, timeout, success
 * or failure toasts, and code 16 opens a new wait dialog.
 */
package com.example.zxjt108.ui.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.example.zxjt108.common.image.ImageUtils;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.util.ToastUtil;

 class UploadIdnoHandler extends Handler{
    final UploadIdnoActivity activity;

     UploadIdnoHandler(UploadIdnoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // This runs before the switch for every code, unknown ones included; the field is not
        // cleared, so it still points at the closed dialog.
        if (activity.progressDialog!=null) {
            activity.progressDialog.dismiss();//关闭对象
        }
        switch (msg.what) {
            case 7:
                // msg.obj must be a Bitmap; it is drawn into whichever view the photo click
                // listener stored in previewImage.
                Bitmap bitmap = (Bitmap) msg.obj;
                activity.previewImage.setImageBitmap(bitmap);//设置图片
                // isFront is set by the photo click listeners: true for the front, false for the
                // back.
                if (activity.isFront){//是否为正面照
                    // 回收旧的位图，保存新图片并标记已生成
                    ImageUtils.recycleBitmap(activity.frontBitmap);
                    activity.frontBitmap = bitmap;
                    activity.frontFlag = true;
                }else{
                    ImageUtils.recycleBitmap(activity.backBitmap);
                    activity.backBitmap = bitmap;
                    activity.backFlag = true;
                }
                break;
            case 10:
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.str_networkcheck));//手机未联网
                break;
            case 11:
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.toast_timeout));
                break;
            case 13:
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.toast_upload_success));//上传成功
                break;
            //显示上传失败
            case 12:
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.toast_upload_fail));//上传失败
                break;
            // Code 16 replaces progressDialog with a fresh wait dialog; the dismiss at the top has
            // already closed the previous one.
            case 16:
                activity.progressDialog = ProgressDialog.show(activity, "",
                        activity.getResources().getString(R.string.dialog_wait));
                break;
            case 17:
                if (activity.progressDialog!=null) {
                    activity.progressDialog.dismiss();
                }
            default:
                break;
        }
    }
}
