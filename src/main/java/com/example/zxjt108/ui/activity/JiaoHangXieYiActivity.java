/*
 * Downloads the agreement PDF from the "path" extra into the cache directory and renders it with
 * PDFView. The wait dialog is shown before the download starts. AgreementDownloadCallback receives
 * this activity and the title name. showAgreementFile renders a saved file and registers
 * page-change and load listeners that also receive this activity.
 */
package com.example.zxjt108.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.zxjt108.fast.R;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.joanzapata.pdfview.PDFView;
import com.lidroid.xutils.HttpUtils;

import java.io.File;

/**
 * 三方存管协议：下载 extras "path" 的 PDF 并显示，标题为 "name"。
 */
public class JiaoHangXieYiActivity extends BaseActivity {
    Dialog loadingDialog;
    private PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaohang_xieyi);
        String path = getIntent().getStringExtra("path");
        String name = getIntent().getStringExtra("name");
        TextView title = (TextView) findViewById(R.id.tv_change_title);
        title.setText(name);
        Button backButton = (Button) findViewById(R.id.btn_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new CloseAgreementClickListener(this));
        pdfView = (PDFView) findViewById(R.id.pdfview);
        loadingDialog = DialogFactory.getInstance().createProgressDialog(this, getString(R.string.dialog_wait));
        loadingDialog.show();
        // Every agreement is saved under the same cache name, agreement.pdf, so each download
        // replaces the previous file.
        new HttpUtils().download(path, new File(getCacheDir(), "agreement.pdf").getPath(),
                new AgreementDownloadCallback(this, name));
    }

    void showAgreementFile(File file) {
        // The page-change and load listeners are set before load() is called, so they see the
        // first page and the completed load.
        pdfView.fromFile(file).defaultPage(1).onPageChange(new PdfPageChangeListener(this))
                .onLoad(new PdfLoadCompleteListener(this)).load();
    }

    // Back finishes this screen; the bank screen is still below it.
    @Override
    protected void handleBackKey() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, because a dialog still showing when its
        // activity is gone leaks its window.
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
