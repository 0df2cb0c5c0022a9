/*
 * Toggles the block made of signalEdit, signalAgainEdit and signalTip on the register screen. When
 * all three are shown, they are hidden and the icon becomes op3_dropdown. Otherwise all three are
 * shown and the icon becomes up.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;

import com.example.zxjt108.fast.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ToggleVisibilityClickListener implements View.OnClickListener {
    final TellRegisterActivity activity;

    ToggleVisibilityClickListener(TellRegisterActivity tellRegisterActivity) {
        this.activity = tellRegisterActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // isShown also requires every ancestor to be visible. So if any one of the three, or a
        // parent of it, is hidden, the click shows all three instead of hiding them.
        if (this.activity.signalEdit.isShown() && this.activity.signalAgainEdit.isShown() && this.activity.signalTip.isShown()) {
            this.activity.signalEdit.setVisibility(View.GONE);
            this.activity.signalAgainEdit.setVisibility(View.GONE);
            this.activity.signalTip.setVisibility(View.GONE);
            // The icon is set together with the visibility, so it always reflects which way the
            // last click went.
            this.activity.signalToggleIcon.setBackgroundResource(R.drawable.op3_dropdown);
        } else {
            this.activity.signalEdit.setVisibility(View.VISIBLE);
            this.activity.signalAgainEdit.setVisibility(View.VISIBLE);
            this.activity.signalTip.setVisibility(View.VISIBLE);
            this.activity.signalToggleIcon.setBackgroundResource(R.drawable.up);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
