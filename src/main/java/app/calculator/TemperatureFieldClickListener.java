/*
 * Makes the tapped temperature field the one the keypad writes to. It resets the dot count from
 * that field's text: 1 if it already holds a dot, else 0. The tapped view must be an EditText.
 */
package app.calculator;

import android.view.View;
import android.widget.EditText;

import com.obdarel.eazytype.tamil.free.clc.UnitTemperature;

public final class TemperatureFieldClickListener implements View.OnClickListener {

    public final UnitTemperature temperature;

    public TemperatureFieldClickListener(UnitTemperature temperature) {
        this.temperature = temperature;
    }

    @Override
    public void onClick(View view) {
        temperature.activeInput = (EditText) view;
        // The dot count follows the field now taking the keys.
        temperature.decimalCount = temperature.activeInput.getText().toString().contains(".") ? 1 : 0;
    }
}
