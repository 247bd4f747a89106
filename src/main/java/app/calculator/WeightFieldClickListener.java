/*
 * Marks the tapped field as the weight keypad's active input and sets decimalCount to 1 if its
 * text has a dot, else 0, so each field keeps one dot.
 */
package app.calculator;

import android.view.View;
import android.widget.EditText;

import com.obdarel.eazytype.tamil.free.clc.UnitWeight;

public final class WeightFieldClickListener implements View.OnClickListener {

    public final UnitWeight weight;

    public WeightFieldClickListener(UnitWeight weight) {
        this.weight = weight;
    }

    @Override
    public void onClick(View view) {
        weight.activeInput = (EditText) view;
        // The dot count follows the field now taking the keys.
        weight.decimalCount = weight.activeInput.getText().toString().contains(".") ? 1 : 0;
    }
}
