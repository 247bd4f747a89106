package com.android.inputmethod.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.obdarel.eazytype.tamil.free.R;

import keyboard.SuggestionState;

/** The key view: the framework's KeyboardView showing the current XML key layout. */
public final class MainKeyboardView extends KeyboardView {
    public MainKeyboardView(Context context, AttributeSet attrs) {
        // The keyboard theme's keyboardViewStyle, else MainKeyboardView.
        super(context, attrs, R.attr.keyboardViewStyle, R.style.MainKeyboardView);
    }

    @Override
    public SuggestionState getKeyboard() {
        // The cast throws if a keyboard that is not a SuggestionState is set on the view.
        return (SuggestionState) super.getKeyboard();
    }
}
