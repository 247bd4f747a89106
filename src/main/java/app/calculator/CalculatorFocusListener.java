/*
 * Makes a tapped area-converter field the one the keypad edits, so key presses land where the user
 * last tapped.
 */
package app.calculator;

import android.view.View;
import android.widget.EditText;

import com.obdarel.eazytype.tamil.free.clc.UnitArea;

public final class CalculatorFocusListener implements View.OnClickListener {
    public final UnitArea unit;
    public CalculatorFocusListener(UnitArea caller) {
        unit = caller;
    }
    @Override
    public void onClick(View myView) {
        // Only EditText views may carry this listener, or this cast fails.
        EditText focus = (EditText) myView;
        // Later key presses from CalculatorKeyListener append to this field.
        unit.activeField = focus;
        // The dot count follows the field now taking the keys.
        unit.decimalCount = focus.getText().toString().contains(".") ? 1 : 0;
    }
}
