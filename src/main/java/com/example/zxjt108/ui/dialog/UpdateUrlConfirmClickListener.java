/*
 * On a dialog button press, turns the stored url into a Uri, asks the stored context to view it
 * with an ACTION_VIEW intent, and then dismisses the dialog.
 */
package com.example.zxjt108.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateUrlConfirmClickListener implements DialogInterface.OnClickListener {


    final DialogFactory factory;
    private final String url;
    private final Context context;

    UpdateUrlConfirmClickListener(final DialogFactory factory, String url, Context context) {
        this.factory = factory;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Uri.parse does not validate its input, so a malformed string still yields a Uri, and
        // problems appear only when startActivity resolves it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
        dialogInterface.dismiss();
    }
}
