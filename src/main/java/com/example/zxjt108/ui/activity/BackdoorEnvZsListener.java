/*
 * Switches the stored server environment to Zs when the dialog button is pressed. It sets the
 * override, saves Zs as the only enabled environment with its base address, clears the remaining
 * flags and addresses, and closes the dialog. Zs is also the option preselected when no
 * environment flag was passed to the password listener.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.example.zxjt108.util.AppPrefs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackdoorEnvZsListener implements View.OnClickListener {
    final BackdoorRadioListener outer;
    private final int checkedId;

    BackdoorEnvZsListener(BackdoorRadioListener backdoorRadioListener, int i) {
        this.outer = backdoorRadioListener;
        this.checkedId = i;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Assigned before the Zs flag write, which saves this field's value.
        this.outer.activity.backdoorEnabled = true;
        this.outer.activity.backdoorRadioGroup.check(this.checkedId);
        AppPrefs.setZsEnabled(this.outer.activity, Boolean.valueOf(this.outer.activity.backdoorEnabled));
        AppPrefs.set198Enabled(this.outer.activity, Boolean.valueOf(false));
        AppPrefs.set32Enabled(this.outer.activity, Boolean.valueOf(false));
        AppPrefs.setAliEnabled(this.outer.activity, Boolean.valueOf(false));
        AppPrefs.setBjEnabled(this.outer.activity, Boolean.valueOf(false));
        AppPrefs.setShEnabled(this.outer.activity, Boolean.valueOf(false));
        // The other addresses are nulled so Zs holds the only stored base address.
        AppPrefs.set198Url(this.outer.activity, null);
        AppPrefs.set32Url(this.outer.activity, null);
        AppPrefs.setZsUrl(this.outer.activity, "https://rest.broker.example/website/rest/");
        AppPrefs.setAliUrl(this.outer.activity, null);
        AppPrefs.setBjUrl(this.outer.activity, null);
        AppPrefs.setShUrl(this.outer.activity, null);
        this.outer.activity.backdoorDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
