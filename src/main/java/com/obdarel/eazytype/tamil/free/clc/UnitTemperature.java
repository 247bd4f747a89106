/*
 * Temperature converter panel that wires itself up once its layout has been inflated. It finds two
 * text fields and two spinners, sends clicks on either field to one shared field listener, and
 * sends every keypad button to one shared key listener. The spinners can change only through touch
 * overlays placed on them. The listeners receive this view and work through its public fields,
 * including activeInput, which is set to the source field, and the converter created here.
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

import app.calculator.OpenUnitConverterClickListener;
import app.calculator.TemperatureFieldClickListener;
import app.calculator.TemperatureKeyListener;
import app.calculator.TemperatureSpinnerTouchListener;

import temperature.TemperatureConverter;

// Temperature converter view driven by its own keypad: every button in the layout gets the key listener.
public class UnitTemperature extends LinearLayout {

    public final Context context;
    public EditText fromInput, toInput;
    public Spinner fromSpinner;
    public Spinner toSpinner;
    public int decimalCount = 0;
    public TemperatureConverter converter;

    /**
     * Both listeners are built during field initialization, so they receive this before the
     * constructor body has assigned context.
     */
    public final TemperatureKeyListener buttonListener = new TemperatureKeyListener(UnitTemperature.this);
    public final TemperatureFieldClickListener inputListener = new TemperatureFieldClickListener(UnitTemperature.this);
    /**
     * fromInput is still null when this initializer runs, so activeInput stays null until
     * onFinishInflate assigns it.
     */
    public EditText activeInput = fromInput;

    public UnitTemperature(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public final void attachButtonListeners(ViewGroup root) {

        // Walks the view tree depth first: a Button gets the shared key listener and is not
        // searched further, any other ViewGroup is searched recursively, and all other views are
        // skipped.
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

        // Child views exist only once inflation has finished, so these lookups must come after
        // super.onFinishInflate; a missing id makes the following calls throw.
        fromInput = this.findViewById(R.id.item1);
        toInput = this.findViewById(R.id.item2);

        // Important: attach listener to EditText views
        fromInput.setOnClickListener(inputListener);
        toInput.setOnClickListener(inputListener);

        fromSpinner = this.findViewById(R.id.spinner1);
        toSpinner = this.findViewById(R.id.spinner2);

        TextView fromSpinnerTouch = this.findViewById(R.id.touchspinner1);
        TextView toSpinnerTouch = this.findViewById(R.id.touchspinner2);

        // With both spinners disabled and not clickable, the touch overlays set up below are the
        // only way to reach them.
        fromSpinner.setEnabled(false);
        fromSpinner.setClickable(false);

        toSpinner.setEnabled(false);
        toSpinner.setClickable(false);

        activeInput = fromInput;

        // The overlay for the target spinner passes 0 and the overlay for the source spinner
        // passes 1 to the same touch-listener type.
        toSpinnerTouch.setOnTouchListener(new TemperatureSpinnerTouchListener(UnitTemperature.this,0));
        fromSpinnerTouch.setOnTouchListener(new TemperatureSpinnerTouchListener(UnitTemperature.this,1));

        converter =new TemperatureConverter(25);



        // attach onClick to all buttons in the keypad
        attachButtonListeners(this);

        // back button

        View backBtn = this.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new OpenUnitConverterClickListener());
    }
}
