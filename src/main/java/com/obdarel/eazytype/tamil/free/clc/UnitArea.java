/*
 * Two-field conversion layout. Each entry field is paired with a unit spinner, every keypad Button
 * goes to one CalculatorKeyListener, and the converter is created with 24. The spinners are
 * disabled and not clickable; touches on the text views over them go to AreaSpinnerTouchListener,
 * with 1 for the left and 0 for the right. Clicks on either field go to CalculatorFocusListener.
 */
package com.obdarel.eazytype.tamil.free.clc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obdarel.eazytype.tamil.free.R;

import app.calculator.CalculatorKeyListener;
import app.calculator.CalculatorFocusListener;
import app.calculator.AreaSpinnerTouchListener;
import app.calculator.BackToConverterListener;

import temperature.TemperatureConverter;

public class UnitArea extends LinearLayout {
    
    public final Context context;
    public EditText firstField;
    public EditText secondField;
    public Spinner firstSpinner;
    public Spinner secondSpinner;
    public int decimalCount = 0;
    /**
     * firstField is still null when this initializer runs, so the starting value that counts is
     * the one assigned in onFinishInflate.
     */
    public EditText activeField = firstField;
    public TemperatureConverter converter;
    public final CalculatorKeyListener keypadListener = new CalculatorKeyListener(this);
    public final CalculatorFocusListener fieldListener = new CalculatorFocusListener(this);

    public UnitArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        firstField = (EditText) findViewById(R.id.item1);
        secondField = (EditText) findViewById(R.id.item2);
        firstField.setOnClickListener(fieldListener);
        secondField.setOnClickListener(fieldListener);
        firstSpinner = (Spinner) findViewById(R.id.spinner1);
        secondSpinner = (Spinner) findViewById(R.id.spinner2);

        // The spinners are disabled; the touch views get the touch listeners instead
        TextView touchSpinnerL = (TextView) findViewById(R.id.touchspinner1);
        TextView touchSpinnerR = (TextView) findViewById(R.id.touchspinner2);
        firstSpinner.setEnabled(false);
        firstSpinner.setClickable(false);
        secondSpinner.setEnabled(false);
        secondSpinner.setClickable(false);
        // The first field is the active one after inflation.
        activeField = firstField;

        touchSpinnerR.setOnTouchListener(new AreaSpinnerTouchListener(this,0));
        touchSpinnerL.setOnTouchListener(new AreaSpinnerTouchListener(this,1));
        converter = new TemperatureConverter(24);

        // Bind all the button clicks to keypadListener
        bindButtons(this);

        View backButton = findViewById (R.id.backBtn);
        // Set after bindButtons, so if the back button is a Button this listener replaces
        // keypadListener.
        backButton.setOnClickListener (new BackToConverterListener());
    }


    /**
     * Depth-first binding. The entry fields are EditTexts, not Buttons or ViewGroups, so they keep
     * the fieldListener set earlier.
     */
    public final void bindButtons(ViewGroup parent) {
        // Check if it has more ViewGroups
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof Button) {
                view.setOnClickListener(keypadListener);
            } else if (view instanceof ViewGroup) {
                bindButtons((ViewGroup) view);
            }
        }

    }
}
