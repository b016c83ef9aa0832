/*
 * Two-way data binding adapters for the android:text attribute of PerfectEditText. Binding writes
 * go through setInput, reads come from getInput, and change events reach binding through a
 * TextWatcher on the inner edit text.
 */
package com.sellerel.perfectedittext.view.binder;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;
import android.text.Editable;
import android.text.TextWatcher;

import com.sellerel.perfectedittext.view.view.PerfectEditText;

public class PerfectEditTextBinder {
    @BindingAdapter("android:text")
    public static void setText(PerfectEditText perfectEditText, String value) {
        // Skipping an equal value avoids resetting the text and cursor on every binding pass.
        if (!perfectEditText.getInput().equals(value))
            perfectEditText.setInput(value);
    }

    /**
     * Returns the live text of the inner edit text, which binding reads back after each change
     * event.
     */
    @InverseBindingAdapter(attribute = "android:text")
    public static String getText(PerfectEditText perfectEditText) {
        return perfectEditText.getInput();
    }

    @BindingAdapter("android:textAttrChanged")
    public static void setListener(PerfectEditText perfectEditText, final InverseBindingListener textAttrChanged) {
        // A null listener adds nothing; every non-null call adds one more watcher and never
        // removes earlier ones.
        if (textAttrChanged != null) {
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    textAttrChanged.onChange();
                }
            };
            // Because the watcher sits on the inner edit text, both typing and setInput calls
            // trigger onChange.
            perfectEditText.getEditText().addTextChangedListener(textWatcher);
        }
    }
}
