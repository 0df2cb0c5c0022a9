package com.example.zxjt108.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;

class DropDownFocusListener implements View.OnFocusChangeListener {
    final SetNumActivity activity;

    DropDownFocusListener(SetNumActivity setNumActivity) {
        this.activity = setNumActivity;
    }

    /**
     * The view must be an AutoCompleteTextView, or the cast throws. Suggestions hide once focus
     * leaves and show while it has focus.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) view;
        if (!hasFocus) {
            autoCompleteTextView.dismissDropDown();
        } else {
            autoCompleteTextView.showDropDown();
        }
    }
}
