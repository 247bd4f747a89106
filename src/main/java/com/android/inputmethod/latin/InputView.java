package com.android.inputmethod.latin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The keyboard's whole input view: suggestion strip, key view, panels and the ad bar. */
public final class InputView extends LinearLayout {
    /**
     * The two-argument constructor is the one the layout inflater calls.
     */
    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
