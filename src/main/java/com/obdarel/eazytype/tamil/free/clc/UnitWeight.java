/*
 * Weight converter panel whose setup runs once the layout has been inflated. It locates the source
 * and target fields and their spinners. Field clicks go to a shared field listener, and each
 * keypad Button found anywhere in the tree goes to one KeypadClickListener. The spinners are
 * locked and driven only through touch overlays. The listeners get this view and act on its public
 * fields, starting with activeInput set to the source field and a WeightConverter created here.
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

import app.calculator.KeypadClickListener;
import app.calculator.ShowConverterClickListener;
import app.calculator.WeightFieldClickListener;
import app.calculator.WeightSpinnerTouchListener;

import weight.WeightConverter;

// Weight converter view driven by its own keypad: every button in the layout gets the key listener.
public class UnitWeight extends LinearLayout {

    public final Context context;
    public EditText fromInput, toInput;
    public Spinner fromSpinner;
    public Spinner toSpinner;
    public int decimalCount = 0;
    public WeightConverter converter;

    /**
     * These initializers run before the constructor body, so each listener holds this while
     * context is still unset.
     */
    public final KeypadClickListener buttonListener = new KeypadClickListener(UnitWeight.this);
    public final WeightFieldClickListener inputListener = new WeightFieldClickListener(UnitWeight.this);
    /**
     * Evaluated while fromInput is still null, so activeInput is null until onFinishInflate sets
     * it.
     */
    public EditText activeInput = fromInput;

    public UnitWeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;



    }

    public final void attachButtonListeners(ViewGroup root) {

        // Recursive depth-first pass: Buttons get the keypad listener and are not descended into,
        // nested ViewGroups such as rows are searched, and all other views are ignored.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);

            if (child instanceof Button) {

                child.setOnClickListener(buttonListener);

            } else if (child instanceof ViewGroup) {
                attachButtonListeners((ViewGroup) child);
                // recurse for grids, rows, etc.
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // These lookups only work after super.onFinishInflate has attached the children; a missing
        // id leads to a NullPointerException on the next line.
        fromInput = this.findViewById(R.id.item1);
        toInput = this.findViewById(R.id.item2);

        // Important: attach listener to EditText views
        fromInput.setOnClickListener(inputListener);
        toInput.setOnClickListener(inputListener);

        fromSpinner = this.findViewById(R.id.spinner1);
        toSpinner = this.findViewById(R.id.spinner2);

        TextView fromSpinnerTouch = this.findViewById(R.id.touchspinner1);
        TextView toSpinnerTouch = this.findViewById(R.id.touchspinner2);

        // The spinners are disabled and not clickable so that only the overlay touch listeners can
        // change them.
        fromSpinner.setEnabled(false);
        fromSpinner.setClickable(false);

        toSpinner.setEnabled(false);
        toSpinner.setClickable(false);

        activeInput = fromInput;

        // The target overlay passes 0 and the source overlay passes 1 to
        // WeightSpinnerTouchListener.
        toSpinnerTouch.setOnTouchListener(new WeightSpinnerTouchListener(UnitWeight.this,0));
        fromSpinnerTouch.setOnTouchListener(new WeightSpinnerTouchListener(UnitWeight.this,1));

        converter =new WeightConverter(25);



        // attach onClick to all buttons in the keypad
        attachButtonListeners(this);

        // back button

        View backBtn = this.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new ShowConverterClickListener());
    }
}
