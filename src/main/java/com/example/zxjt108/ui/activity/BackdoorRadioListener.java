/*
 * Reacts to selection changes in the environment dialog by swapping the dialog button's click
 * listener for the one that applies the selected environment. Nothing is saved here; the choice
 * only takes effect when the button is pressed. Until the first change, the button keeps the close
 * listener set by the password check.
 */
package com.example.zxjt108.ui.activity;

import android.widget.RadioGroup;

import com.example.zxjt108.fast.R;

class BackdoorRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SetNumActivity activity;

    BackdoorRadioListener(SetNumActivity setNumActivity) {
        this.activity = setNumActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.backdoor_rg_198cs:
                // Each case passes checkedId on, so the apply listener checks the same radio again
                // before saving.
                this.activity.backdoorButton.setOnClickListener(new BackdoorEnv198Listener(this, checkedId));
                return;
            case R.id.backdoor_rg_32cs:
                this.activity.backdoorButton.setOnClickListener(new BackdoorEnv32Listener(this, checkedId));
                return;
            case R.id.backdoor_rg_zs:
                this.activity.backdoorButton.setOnClickListener(new BackdoorEnvZsListener(this, checkedId));
                return;
            case R.id.backdoor_rg_sh:
                this.activity.backdoorButton.setOnClickListener(new BackdoorEnvShListener(this, checkedId));
                return;
            case R.id.backdoor_rg_ali:
                this.activity.backdoorButton.setOnClickListener(new BackdoorEnvAliListener(this, checkedId));
                return;
            case R.id.backdoor_rg_bj:
                this.activity.backdoorButton.setOnClickListener(new BackdoorEnvBjListener(this, checkedId));
                return;
            // Unknown ids, including -1 when the group is cleared, leave the button's current
            // listener in place.
            default:
                return;
        }
    }
}
