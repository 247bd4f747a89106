/*
 * Menu layout for the converters: every Button in its view tree is bound to one shared
 * ConverterMenuListener, and the back button then gets a BackToCalculatorListener.
 */
package com.obdarel.eazytype.tamil.free.clc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obdarel.eazytype.tamil.free.R;

import app.calculator.BackToCalculatorListener;
import app.calculator.ConverterMenuListener;

public class UnitCoverter extends LinearLayout {
    public final Context context;
    public static final int CONVERSION_BASE_10 = 0;
    public final ConverterMenuListener menuListener = new ConverterMenuListener();

    public UnitCoverter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Bind all the button clicks to menuListener
        bindButtons(this);

        View backButton = findViewById (R.id.backBtn);
        // This runs after bindButtons, so if the back button is a Button, this listener replaces
        // the menu listener on it.
        backButton.setOnClickListener (new BackToCalculatorListener());
    }

    /**
     * Depth-first walk; Button children get menuListener, other ViewGroups are searched
     * recursively, and views of any other type are skipped.
     */
    public final void bindButtons(ViewGroup parent) {
        // Check if it has more ViewGroups
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof Button) {
                view.setOnClickListener(menuListener);
            } else if (view instanceof ViewGroup) {
                bindButtons((ViewGroup) view);
            }
        }

    }
}
