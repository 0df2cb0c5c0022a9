/*
 * Receives the PDF view's load-complete callback for JiaoHangXieYiActivity; its body does nothing
 * with the page count.
 */
package com.example.zxjt108.ui.activity;

import com.joanzapata.pdfview.listener.OnLoadCompleteListener;

class PdfLoadCompleteListener implements OnLoadCompleteListener {
    final JiaoHangXieYiActivity activity;

    PdfLoadCompleteListener(JiaoHangXieYiActivity jiaoHangXieYiActivity) {
        activity = jiaoHangXieYiActivity;
    }

    @Override
    public void loadComplete(int i) {
    }
}
