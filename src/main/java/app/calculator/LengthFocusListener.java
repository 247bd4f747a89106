/*
 * Makes a tapped length-converter field the one the keypad edits, and resyncs the shared dot count
 * so the one-point limit holds per field.
 */
package app.calculator;

import android.view.View;
import android.widget.EditText;

import com.obdarel.eazytype.tamil.free.clc.UnitLength;

public final class LengthFocusListener implements View.OnClickListener {
    public final UnitLength unit;
    public LengthFocusListener(UnitLength caller) {
        unit = caller;
    }
    @Override
    public void onClick(View view) {
        // Only EditText views may carry this listener, or this cast fails.
        EditText focus = (EditText) view;
        unit.activeField = focus;
        // The dot count follows the field now taking the keys.
        unit.decimalCount = focus.getText().toString().contains(".") ? 1 : 0;
    }
}
