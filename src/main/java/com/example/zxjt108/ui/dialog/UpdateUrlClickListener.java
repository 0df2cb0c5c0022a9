/*
 * On a dialog button press, parses the stored url into a Uri and starts an ACTION_VIEW intent for
 * it through the stored context, then dismisses the dialog.
 */
package com.example.zxjt108.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateUrlClickListener implements DialogInterface.OnClickListener {


    final DialogFactory factory;
    private final String url;
    private final Context context;

    UpdateUrlClickListener(final DialogFactory factory, String url, Context context) {
        this.factory = factory;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity needs an app that handles ACTION_VIEW for this Uri. When none exists, it
        // throws ActivityNotFoundException before dismiss runs.
        context.startActivity(intent);
        dialogInterface.dismiss();

    }
}
