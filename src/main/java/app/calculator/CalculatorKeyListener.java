/*
 * Drives the area converter's keypad. Digit and dot keys append to UnitArea's activeField, and
 * clear and backspace edit text. Equals converts the first field's number into the second field,
 * using the two spinners' positions. It shares activeField and decimalCount with the focus
 * listener, which switches the field and resets the count on a tap.
 */
package app.calculator;

import android.view.View;

import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.clc.UnitArea;

public final class CalculatorKeyListener implements View.OnClickListener {

    public final UnitArea unit;
    public CalculatorKeyListener(UnitArea caller) {
        unit = caller;
    }
    @Override
    public void onClick(View myView) {
        int id = myView.getId();
        if (id == R.id.num0) {
            unit.activeField.append("0");
        }else if (id == R.id.num1) {
            unit.activeField.append("1");
        }else if (id == R.id.num2) {
            unit.activeField.append("2");
        }else if (id == R.id.num3) {
            unit.activeField.append("3");
        }else if (id == R.id.num4) {
            unit.activeField.append("4");
        }else if (id == R.id.num5) {
            unit.activeField.append("5");
        }else if (id == R.id.num6) {
            unit.activeField.append("6");
        }else if (id == R.id.num7) {
            unit.activeField.append("7");
        }else if (id == R.id.num8) {
            unit.activeField.append("8");
        }else if (id == R.id.num9) {
            unit.activeField.append("9");
        }else if (id == R.id.dot) {
            // decimalCount counts dots typed, so only one decimal point is allowed until clear or
            // backspace resets it.
            if(unit.decimalCount==0){
                unit.activeField.append(".");
                unit.decimalCount++;
            }
        }else if (id == R.id.clear) {
            // Clear empties both fields, not only the active one, and resets the dot count so the
            // next number may take a point.
            unit.firstField.setText("");
            unit.secondField.setText("");
            unit.decimalCount=0;
        }else if (id == R.id.backSpace) {
            // An empty field ignores backspace; otherwise one character is cut, and cutting a dot
            // frees the dot key again.
            if(unit.activeField.length()!=0) {
                String curText=unit.activeField.getText().toString();
                if(curText.endsWith("."))unit.decimalCount=0;
                curText=curText.substring(0,curText.length()-1);
                unit.activeField.setText(curText);
            }
        }else if (id == R.id.equal) {
            int fromPosition=unit.firstSpinner.getSelectedItemPosition();
            int toPosition=unit.secondSpinner.getSelectedItemPosition();
            // Returns early when the first field is empty or holds only dots such as ".", which
            // parseDouble cannot read; the second field keeps its old text.
            if (unit.firstField.getText().toString().replace(".", "").isEmpty()) return;
            double myNumber = Double.parseDouble(unit.firstField.getText().toString());
            // convert to square metres first, then to the target unit
            if(fromPosition!=toPosition){
                // Position 2 is the base and needs no scaling; a from-position outside 0 to 5
                // turns the result into 0.0.
                switch(fromPosition){
                    case 0: myNumber/=1E06;
                        break;
                    case 1: myNumber/=10000.0;
                        break;
                    case 2:
                        break;
                    case 3: myNumber*=1E06;
                        break;
                    case 4: myNumber*=4046.86;
                        break;
                    case 5: myNumber*=10000.0;
                        break;
                    default: myNumber=0.0;
                        break;
                }
                // Position 2 and unlisted positions keep the base value. Example: 2 at position 4
                // becomes 8093.72, then at position 1 becomes 80937200.0.
                switch(toPosition){
                    case 0: myNumber*=1E06;
                        break;
                    case 1: myNumber*=10000.0;
                        break;
                    case 3: myNumber/=1E06;
                        break;
                    case 4: myNumber/=4046.86;
                        break;
                    case 5: myNumber/=10000.0;
                        break;
                    default:
                        break;
                }
            }
            // Double's string form is used, so 80937200.0 shows as 8.09372E7, and equal positions
            // show the parsed value, e.g. 5 as 5.0.
            unit.secondField.setText(""+myNumber);
        }
    }
}
