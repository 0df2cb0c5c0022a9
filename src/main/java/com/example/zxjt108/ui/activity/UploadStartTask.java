/*
 * Runnable that uploads image "1" and then image "2", in that order, on whatever thread runs it.
 */
package com.example.zxjt108.ui.activity;

class UploadStartTask implements Runnable {
    final UploadIdnoActivity activity;

    public void run() {
        activity.uploadImage("1");
        activity.uploadImage("2");
    }

    UploadStartTask(UploadIdnoActivity activity) {
        this.activity = activity;
    }
}
