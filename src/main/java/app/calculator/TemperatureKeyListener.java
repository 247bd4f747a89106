/*
 * Drives the temperature converter's keypad. Digit and dot keys append to UnitTemperature's
 * activeInput, and clear and backspace edit text. Equals converts fromInput's number into toInput
 * through a common base, picking each formula by the spinners' positions.
 */
package app.calculator;

import android.view.View;

import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.clc.UnitTemperature;

public final class TemperatureKeyListener implements View.OnClickListener {

    public final UnitTemperature unit;
    public TemperatureKeyListener(UnitTemperature caller) {
        unit = caller;
    }

    @Override
    public void onClick(View myView) {
        int id = myView.getId();
        if (id == R.id.num0) {
            unit.activeInput.append("0");
        }else if (id == R.id.num1) {
            unit.activeInput.append("1");
        }else if (id == R.id.num2) {
            unit.activeInput.append("2");
        }else if (id == R.id.num3) {
            unit.activeInput.append("3");
        }else if (id == R.id.num4) {
            unit.activeInput.append("4");
        }else if (id == R.id.num5) {
            unit.activeInput.append("5");
        }else if (id == R.id.num6) {
            unit.activeInput.append("6");
        }else if (id == R.id.num7) {
            unit.activeInput.append("7");
        }else if (id == R.id.num8) {
            unit.activeInput.append("8");
        }else if (id == R.id.num9) {
            unit.activeInput.append("9");
        }else if (id == R.id.dot) {
            // decimalCount limits input to a single decimal point.
            if(unit.decimalCount==0){
                unit.activeInput.append(".");
                unit.decimalCount++;
            }
        }else if (id == R.id.clear) {
            // Clear empties both inputs, not only the active one, and frees the dot key.
            unit.fromInput.setText("");
            unit.toInput.setText("");
            unit.decimalCount=0;
        }else if (id == R.id.backSpace) {
            // Backspace on an empty input does nothing; cutting a trailing dot lets a new dot be
            // typed.
            if(unit.activeInput.length()!=0) {
                String curText=unit.activeInput.getText().toString();
                if(curText.endsWith("."))unit.decimalCount=0;
                curText=curText.substring(0,curText.length()-1);
                unit.activeInput.setText(curText);
            }
        }else if (id == R.id.equal) {
            int fromPosition=unit.fromSpinner.getSelectedItemPosition();
            int toPosition=unit.toSpinner.getSelectedItemPosition();
            // Input that is empty or only dots, such as ".", stops here before parseDouble,
            // leaving toInput unchanged.
            if (unit.fromInput.getText().toString().replace(".", "").isEmpty()) return;
            double myNumber = Double.parseDouble(unit.fromInput.getText().toString());
            // convert to kelvin first, then to the target unit
            if(fromPosition!=toPosition){
                // Position 2 is the base; the other two are offset or rescaled into it, and any
                // from-position outside 0 to 2 makes the result 0.0.
                switch(fromPosition){
                    case 0: myNumber+=273.15;
                        break;
                    case 1: myNumber=(myNumber+459.67)*5.0/9.0;
                        break;
                    case 2:
                        break;
                    default: myNumber=0.0;
                        break;
                }
                // Position 2 and unlisted positions keep the base value. Example: 212 at position
                // 1 gives (212+459.67)*5/9, about 373.15, then at position 0 about 100.
                switch(toPosition){
                    case 0: myNumber-=273.15;
                        break;
                    case 1: myNumber=myNumber*9.0/5.0-459.67;
                        break;
                    default:
                        break;
                }
            }
            // Shown as Double's string form, so an unchanged 5 appears as 5.0 and rounding digits
            // may show.
            unit.toInput.setText(""+myNumber);
        }
    }
}
