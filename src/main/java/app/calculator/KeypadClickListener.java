/*
 * Handles the weight converter's keypad. Digit and dot keys append to whichever field UnitWeight
 * marks as active, and clear and backspace edit the fields. Equal converts the from field's value
 * into the to field, using the two spinners' selected positions. decimalCount is shared with
 * WeightFieldClickListener, which changes the active field and its dot count when a field is
 * tapped.
 */
package app.calculator;

import android.view.View;

import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.clc.UnitWeight;

public final class KeypadClickListener implements View.OnClickListener {

    /**
     * Shared converter state: the active field, both fields, both spinners and the dot count.
     */
    public final UnitWeight weight;

    public KeypadClickListener(UnitWeight weight) {
        this.weight = weight;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.num0) {
            // Digits go only to the active field; the other field is left unchanged.
            weight.activeInput.setText(weight.activeInput.getText() + "0");
        } else if (id == R.id.num1) {
            weight.activeInput.setText(weight.activeInput.getText() + "1");
        } else if (id == R.id.num2) {
            weight.activeInput.setText(weight.activeInput.getText() + "2");
        } else if (id == R.id.num3) {
            weight.activeInput.setText(weight.activeInput.getText() + "3");
        } else if (id == R.id.num4) {
            weight.activeInput.setText(weight.activeInput.getText() + "4");
        } else if (id == R.id.num5) {
            weight.activeInput.setText(weight.activeInput.getText() + "5");
        } else if (id == R.id.num6) {
            weight.activeInput.setText(weight.activeInput.getText() + "6");
        } else if (id == R.id.num7) {
            weight.activeInput.setText(weight.activeInput.getText() + "7");
        } else if (id == R.id.num8) {
            weight.activeInput.setText(weight.activeInput.getText() + "8");
        } else if (id == R.id.num9) {
            weight.activeInput.setText(weight.activeInput.getText() + "9");
        } else if (id == R.id.dot) {
            // decimalCount counts dots in the text, which allows only one decimal point. The
            // count is set again from a field's text when that field is tapped.
            if (weight.decimalCount == 0) {
                weight.activeInput.setText(weight.activeInput.getText() + ".");
                weight.decimalCount++;
            }
        } else if (id == R.id.clear) {
            // Clear empties both fields, not only the active one.
            weight.fromInput.setText("");
            weight.toInput.setText("");
            weight.decimalCount = 0;
        } else if (id == R.id.backSpace) {
            // An empty field is skipped, so substring never gets a negative end.
            if (weight.activeInput.length() != 0) {
                String str = weight.activeInput.getText().toString();
                // Deleting a trailing dot allows a new dot; deleting a digit leaves the count as
                // it is.
                if (str.endsWith(".")) {
                    weight.decimalCount = 0;
                }
                str = str.substring(0, str.length() - 1);
                weight.activeInput.setText(str);
            }
        } else if (id == R.id.equal) {
            int fromPosition = weight.fromSpinner.getSelectedItemPosition();
            int toPosition = weight.toSpinner.getSelectedItemPosition();
            // An empty field, or one holding only a dot, would make parseDouble throw, so nothing
            // is converted. The from field is read whichever field is active.
            if (weight.fromInput.getText().toString().replace(".", "").isEmpty()) {
                return;
            }
            double enteredValue = Double.parseDouble(weight.fromInput.getText().toString());
            double convertedValue = enteredValue;
            // When both spinners show the same position, the value is copied unchanged, so 7 shows
            // as 7.0.
            if (fromPosition != toPosition) {
                // Bring the value to the base unit (position 4) first, then to the target unit
                double baseValue;
                // Example: 2500 at position 3 gives 2500 / 1000 = 2.5 in the base unit, and target
                // position 6 then gives 2.5 × 2.20462 = 5.51155. A position outside 0–7 gives a
                // base of 0.
                switch (fromPosition) {
                    case 0:
                        baseValue = enteredValue / 1E06;
                        break;
                    case 1:
                        baseValue = enteredValue / 100000.0;
                        break;
                    case 2:
                        baseValue = enteredValue / 10000.0;
                        break;
                    case 3:
                        baseValue = enteredValue / 1000.0;
                        break;
                    case 4:
                        baseValue = enteredValue;
                        break;
                    case 5:
                        baseValue = enteredValue * 1000.0;
                        break;
                    case 6:
                        baseValue = enteredValue / 2.20462;
                        break;
                    case 7:
                        baseValue = enteredValue / 35.274;
                        break;
                    default:
                        baseValue = 0.0;
                        break;
                }
                // Position 4 falls to default and keeps the base value. Each multiplier undoes the
                // matching divisor above, so converting forth and back returns the start value up
                // to rounding.
                switch (toPosition) {
                    case 0:
                        convertedValue = baseValue * 1E06;
                        break;
                    case 1:
                        convertedValue = baseValue * 100000.0;
                        break;
                    case 2:
                        convertedValue = baseValue * 10000.0;
                        break;
                    case 3:
                        convertedValue = baseValue * 1000.0;
                        break;
                    case 5:
                        convertedValue = baseValue / 1000.0;
                        break;
                    case 6:
                        convertedValue = baseValue * 2.20462;
                        break;
                    case 7:
                        convertedValue = baseValue * 35.274;
                        break;
                    default:
                        convertedValue = baseValue;
                        break;
                }
            }
            // The result uses Java's double text, so whole numbers end in .0 and very large or
            // small values use exponent form, such as 1.0E7.
            weight.toInput.setText("" + convertedValue);
        }
    }
}
