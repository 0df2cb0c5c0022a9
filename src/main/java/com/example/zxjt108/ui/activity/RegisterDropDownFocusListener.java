/*
 * Focus listener for an AutoCompleteTextView on the register screen: gaining focus opens the
 * suggestion drop-down and losing focus closes it.
 */
package com.example.zxjt108.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;

class RegisterDropDownFocusListener implements View.OnFocusChangeListener {
    final TellRegisterActivity activity;

    RegisterDropDownFocusListener(TellRegisterActivity tellRegisterActivity) {
        this.activity = tellRegisterActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The cast throws ClassCastException if this listener is set on any other kind of view.
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) view;
        if (!hasFocus) {
            autoCompleteTextView.dismissDropDown();
        } else {
            autoCompleteTextView.showDropDown();
        }
    }
}
