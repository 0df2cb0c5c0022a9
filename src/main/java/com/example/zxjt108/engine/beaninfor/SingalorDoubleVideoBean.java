/*
 * Reads a response whose "VideoValidationBean" object holds three strings: videoValidation,
 * resultCode and messageInfo. Unlike most sibling beans, VideoBean does not extend BaseBean, so it
 * carries only these three fields.
 */
package com.example.zxjt108.engine.beaninfor;

import com.google.gson.annotations.SerializedName;

public class SingalorDoubleVideoBean {
    /**
     * Null when the key is absent.
     */
    @SerializedName("VideoValidationBean")
    private VideoBean VideoValidationBean;

    public VideoBean getVideoValidationBean() {
        return VideoValidationBean;
    }

    public class VideoBean {
        @SerializedName("videoValidation")
        private String videoValidation;

        @SerializedName("resultCode")
        private String resultCode;

        @SerializedName("messageInfo")
        private String messageInfo;

        public String getVideoValidation() {
            return videoValidation;
        }

        public String getResultCode() {
            return resultCode;
        }

        public String getMessageInfo() {
            return messageInfo;
        }
    }
}
