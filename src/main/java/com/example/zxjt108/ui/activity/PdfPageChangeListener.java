/*
 * Receives the PDF view's page-change callback for JiaoHangXieYiActivity; its body does nothing
 * with the two page numbers.
 */
package com.example.zxjt108.ui.activity;

import com.joanzapata.pdfview.listener.OnPageChangeListener;

class PdfPageChangeListener implements OnPageChangeListener {
    final JiaoHangXieYiActivity activity;

    PdfPageChangeListener(JiaoHangXieYiActivity jiaoHangXieYiActivity) {
        activity = jiaoHangXieYiActivity;
    }

    @Override
    public void onPageChanged(int i, int j) {
    }
}
