/*
 * Receives a Volley response carrying a base64 ID photo, decodes it and shows it on the front or
 * back image of UploadIdnoActivity, chosen by the imageType given at construction. It keeps the
 * base64 text and a loaded flag on the activity. Result code "104" opens TellRegisterActivity
 * instead. Whatever the outcome, message 0 is then sent to the activity's uiHandler.
 */
package com.example.zxjt108.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.BasicInfoImageBeanInfo;
import com.example.zxjt108.util.BitmapDecoder;

class BasicInfoImageListener implements Response.Listener<BasicInfoImageBeanInfo> {
    final UploadIdnoActivity activity;
    private final String imageType;

    BasicInfoImageListener(UploadIdnoActivity activity, String imageType) {
        this.activity = activity;
        this.imageType = imageType;
    }

    @Override
    public void onResponse(BasicInfoImageBeanInfo response) {
        handleBasicInfo(response);
    }

    public void handleBasicInfo(BasicInfoImageBeanInfo response) {
        if (response != null) {
            // Codes other than "200" and "104" leave the images untouched and only reach the final
            // message.
            if (response.getImageInfo().getResultCode().equals("200")) {
                String tempPhotoData = response.getImageInfo().getPhoto();
                Bitmap showPhotoData = BitmapDecoder.decodeBase64Bitmap(tempPhotoData);
                // Type "1" fills the front; its base64 data is kept in frontPhotoData.
                if (this.imageType == "1") {
                    this.activity.frontImage.setImageBitmap(showPhotoData);
                    this.activity.frontPhotoData = tempPhotoData;
                    this.activity.frontFlag = true;
                } else if (this.imageType == "2") {
                    this.activity.backImage.setImageBitmap(showPhotoData);
                    this.activity.backPhotoData = tempPhotoData;
                    this.activity.backFlag = true;
                }
            } else if (response.getImageInfo().getResultCode().equals("104")) {
                this.activity.startActivity(new Intent(this.activity, TellRegisterActivity.class));
            }
        }
        // Sent also for a null response or an unmatched code, so the activity is signalled on
        // every path.
        this.activity.uiHandler.sendEmptyMessage(0);
    }
}
