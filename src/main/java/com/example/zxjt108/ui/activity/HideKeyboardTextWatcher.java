/*
 * Watches the verification code field of TellRegisterActivity and hides the soft keyboard once it
 * holds exactly four characters. The other two TextWatcher callbacks do nothing.
 */
package com.example.zxjt108.ui.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTextWatcher implements TextWatcher {
    final TellRegisterActivity activity;

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    HideKeyboardTextWatcher(TellRegisterActivity tellRegisterActivity) {
        this.activity = tellRegisterActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Hide the keyboard once the 4-character code is complete
        if (this.activity.codeEdit.length() == 4) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Both the service and a focused view are needed, because the window token comes from
            // the current focus. If either is null, the keyboard stays up.
            if (!(inputMethodManager == null || this.activity.getCurrentFocus() == null)) {
                inputMethodManager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
}
