/*
 * Drives the length converter's keypad. Digit and dot keys append to UnitLength's activeField, and
 * clear and backspace edit text. Equals converts the first field's number into the second field,
 * using the two spinners' positions. It shares activeField and decimalCount with
 * LengthFocusListener, which switches the field on a tap.
 */
package app.calculator;

import android.view.View;

import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.clc.UnitLength;

public final class LengthKeyListener implements View.OnClickListener {

    public final UnitLength unit;
    public LengthKeyListener(UnitLength caller) {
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
            // Only one dot per number: decimalCount stays 1 until clear, a backspace over the dot,
            // or a tap on a field without a dot resets it.
            if(unit.decimalCount==0){
                unit.activeField.append(".");
                unit.decimalCount++;
            }
        }else if (id == R.id.clear) {
            // Both fields are emptied whichever is active, and the dot key is freed again.
            unit.firstField.setText("");
            unit.secondField.setText("");
            unit.decimalCount=0;
        }else if (id == R.id.backSpace) {
            // An empty field ignores backspace; cutting a trailing dot lets a new dot be typed.
            if(unit.activeField.length()!=0) {
                String curText=unit.activeField.getText().toString();
                if(curText.endsWith("."))unit.decimalCount=0;
                curText=curText.substring(0,curText.length()-1);
                unit.activeField.setText(curText);
            }
        }else if (id == R.id.equal) {
            int fromPosition=unit.firstSpinner.getSelectedItemPosition();
            int toPosition=unit.secondSpinner.getSelectedItemPosition();
            // An empty first field, or one holding only dots such as ".", stops here before
            // parseDouble, leaving the second field unchanged.
            if (unit.firstField.getText().toString().replace(".", "").isEmpty()) return;
            double myNumber = Double.parseDouble(unit.firstField.getText().toString());
            // convert to metres first, then to the target unit
            if(fromPosition!=toPosition){
                // Position 3 is the base and is left unscaled; any from-position outside 0 to 8
                // makes the result 0.0.
                switch(fromPosition){
                    case 0: myNumber/=1E09;
                        break;
                    case 1: myNumber/=1000.0;
                        break;
                    case 2: myNumber/=100.0;
                        break;
                    case 3:
                        break;
                    case 4: myNumber*=1000.0;
                        break;
                    case 5: myNumber/=39.3701;
                        break;
                    case 6: myNumber/=3.28084;
                        break;
                    case 7: myNumber/=1.09361;
                        break;
                    case 8: myNumber/=0.000621371;
                        break;
                    default: myNumber=0.0;
                        break;
                }
                // Position 3 and unlisted positions keep the base value. Example: 1 at position 8
                // becomes about 1609.34, then at position 6 about 5280.0.
                switch(toPosition){
                    case 0: myNumber*=1E09;
                        break;
                    case 1: myNumber*=1000.0;
                        break;
                    case 2: myNumber*=100.0;
                        break;
                    case 4: myNumber/=1000.0;
                        break;
                    case 5: myNumber*=39.3701;
                        break;
                    case 6: myNumber*=3.28084;
                        break;
                    case 7: myNumber*=1.09361;
                        break;
                    case 8: myNumber*=0.000621371;
                        break;
                    default:
                        break;
                }
            }
            // Shown as Double's string form, so very large or small results appear in E notation
            // and an unchanged 5 shows as 5.0.
            unit.secondField.setText(""+myNumber);
        }
    }
}
