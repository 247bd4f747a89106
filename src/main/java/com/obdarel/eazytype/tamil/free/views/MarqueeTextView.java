/*
 * Makes a text view behave as focused at all times. isFocused always answers true, and both focus
 * callbacks pass true to the superclass whatever value they received. As a result, focus-dependent
 * behaviour such as marquee scrolling does not stop when real focus moves away.
 */
package com.obdarel.eazytype.tamil.free.views;

import android.graphics.Rect;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that always reports focus, so a marquee keeps scrolling
 */
public class MarqueeTextView extends AppCompatTextView {

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction,
                               Rect previouslyFocusedRect) {
        super.onFocusChanged(true, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        super.onWindowFocusChanged(true);
    }

    protected MarqueeTextView() {
        super(null, null);
    }
}
