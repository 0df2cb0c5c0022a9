/*
 * Runnable that shows the questionnaire progress dialog and then calls loadQuestions; it touches
 * views, so it must run on the UI thread.
 */
package com.example.zxjt108.ui.activity;

class WenJuanShowTask implements Runnable {
    final WenJuanHuiFanActivity activity;

    WenJuanShowTask(WenJuanHuiFanActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.progressDialog.show();
        this.activity.loadQuestions();
    }
}
