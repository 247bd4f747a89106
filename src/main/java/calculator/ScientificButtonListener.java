/*
 * Handles every key of the scientific calculator in one handler, telling keys apart by view id, or
 * by label for digits. Entry keys edit the digit field together with decimalCount and
 * currentInput. Most function keys show the wrapped expression text rather than its value, and
 * that text is evaluated when equals joins the input field with the digit field.
 */
package calculator;

import android.view.View;
import android.widget.Button;

import com.android.inputmethod.latin.LatinIME;
import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.clc.ScientificCal;
import com.obdarel.eazytype.tamil.free.clc.calculation.FactorialCalculation;

/**
 * Keys of the scientific calculator: the standard keys, plus function keys that wrap the number
 * being typed ("16" then sqrt gives "sqrt(16)"). The mode key switches angles between degrees (1)
 * and radians (2); the toggle key switches to the inverse functions (mode 2).
 */
public final class ScientificButtonListener implements View.OnClickListener {
    public final ScientificCal cal;

    public ScientificButtonListener(ScientificCal cal) {
        this.cal = cal;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        String key = ((Button) view).getText().toString();
        String digit = cal.digit.getText().toString();
        boolean inverse = cal.mode == 2;
        boolean degrees = cal.angleMode == 1;
        if (key.length() == 1 && Character.isDigit(key.charAt(0))) {
            // A lone "0" or a shown result is replaced, not extended: after the result "12",
            // typing 5 gives "5", and decimalCount resets so a dot is allowed again.
            if (cal.digit.getText().toString().equals("0") || cal.currentInput.length() > 0) {
                cal.digit.setText(key);
                cal.decimalCount = 0;
            } else {
                cal.digit.append(key);
            }
            cal.currentInput = "";
        } else if (id == R.id.dot) {
            if (cal.decimalCount == 0) {
                // An empty field gets a leading zero, so a dot there gives "0.". A decimalCount
                // above 0 blocks a second dot.
                cal.digit.append(cal.digit.length() == 0 ? "0." : ".");
                cal.decimalCount++;
            }
        } else if (id == R.id.plus) {
            ScientificCal.appendOperator(cal, "+");
        } else if (id == R.id.minus) {
            ScientificCal.appendOperator(cal, "-");
        } else if (id == R.id.multiply) {
            ScientificCal.appendOperator(cal, "*");
        } else if (id == R.id.divide) {
            ScientificCal.appendOperator(cal, "/");
        } else if (id == R.id.xpowy) {
            ScientificCal.appendOperator(cal, "^");
        } else if (id == R.id.mode) {
            // degrees was read before the switch, so leaving degrees sets the button to RAD.
            cal.angleMode = degrees ? 2 : 1;
            cal.modeButton.setText(degrees ? "RAD" : "DEG");
        } else if (id == R.id.toggle) {
            cal.mode = inverse ? 1 : 2;
            cal.toggleButton.setText(inverse ? "INV" : "NORM");
        } else if (digit.length() > 0 && (id == R.id.sin || id == R.id.cos || id == R.id.tan)) {
            // sin(30) in degrees is sin(30*pi/180); asind gives degrees back
            String name = (inverse ? "a" : "") + key + (inverse && degrees ? "d" : "");
            // For "30" in degrees, sin gives "sin(30*pi/180)" and inverse gives "asind(30)"; in
            // radians, sin gives "sin(30)".
            showResult(name + "(" + digit + (degrees && !inverse ? "*pi/180)" : ")"));
        } else if (digit.length() > 0 && id == R.id.sqrt) {
            showResult((inverse ? "cbrt(" : "sqrt(") + digit + ")");
        } else if (digit.length() > 0 && id == R.id.square) {
            showResult("(" + digit + (inverse ? ")^3" : ")^2"));
        } else if (digit.length() > 0 && id == R.id.log) {
            showResult((inverse ? "ln(" : "log(") + digit + ")");
        } else if (digit.length() > 0 && id == R.id.factorial) {
            try {
                FactorialCalculation factorialCalculation = new FactorialCalculation();
                // The digit text is evaluated first so that a shown expression is reduced to its
                // value, which must then parse as an int. "2.5" or "Error" makes parseInt throw,
                // and Error is shown.
                int[] result = factorialCalculation.computeFactorial(Integer.parseInt(StandardButtonListener.evaluate(digit)));
                StringBuilder factValue = new StringBuilder();
                // The digits are read from getDigitCount()-1 down to 0 to build the number's text.
                for (int i = factorialCalculation.getDigitCount() - 1; i >= 0; i--) factValue.append(result[i]);
                showResult(factValue.toString());
            } catch (RuntimeException e) {
                showResult("Error");
            }
        } else if (id == R.id.equal) {
            cal.prevInput = cal.inputField.getText().toString() + digit;
            cal.inputField.setText("");
            showResult(StandardButtonListener.evaluate(cal.prevInput));
        } else if (id == R.id.clear) {
            cal.inputField.setText("");
            cal.digit.setText("0");
            cal.decimalCount = 0;
            cal.currentInput = "";
        } else if (id == R.id.backSpace) {
            if (digit.length() > 0) {
                if (digit.endsWith(".")) cal.decimalCount = 0;
                // Removing a trailing dot resets decimalCount so that a dot can be typed again.
                cal.digit.setText(digit.substring(0, digit.length() - 1));
            }
        } else if (id == R.id.insertResult) {
            LatinIME.richInputConnection.commitText(digit);
        }
    }

    /** Shows a finished value in the digit field; the next digit key starts a new number. */
    public void showResult(String value) {
        cal.digit.setText(value);
        cal.currentInput = value;
        // decimalCount 1 blocks a dot after the result, and a non-empty currentInput makes the
        // next digit replace it.
        cal.decimalCount = 1;
    }
}
