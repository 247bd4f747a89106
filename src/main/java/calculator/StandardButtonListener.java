package calculator;

import android.view.View;
import android.widget.Button;

import com.android.inputmethod.latin.LatinIME;
import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.clc.StandardCal;

import java.math.BigDecimal;

import app.calculator.ExtraMathFunctions;

/**
 * Keys of the standard calculator: digits go to the digit field, an operator moves the digit into
 * the expression, "=" evaluates expression and digit together, and insert types the shown number
 * into the field being edited. currentInput holds a shown result, which the next digit replaces.
 */
public final class StandardButtonListener implements View.OnClickListener {
    public final StandardCal cal;

    public StandardButtonListener(StandardCal cal) {
        this.cal = cal;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        String key = ((Button) view).getText().toString();
        if (key.length() == 1 && Character.isDigit(key.charAt(0))) {
            // A lone 0 or a shown result is replaced: 0 then 5 gives 5.
            if (cal.digit.getText().toString().equals("0") || cal.currentInput.length() > 0) {
                cal.digit.setText(key);
                cal.decimalCount = 0;
            } else {
                cal.digit.append(key);
            }
            cal.currentInput = "";
        } else if (id == R.id.dot) {
            if (cal.decimalCount == 0) {
                cal.digit.append(cal.digit.length() == 0 ? "0." : ".");
                cal.decimalCount++;
            }
        } else if (id == R.id.plus) {
            StandardCal.appendOperator(cal, "+");
        } else if (id == R.id.minus) {
            StandardCal.appendOperator(cal, "-");
        } else if (id == R.id.multiply) {
            StandardCal.appendOperator(cal, "*");
        } else if (id == R.id.divide) {
            StandardCal.appendOperator(cal, "/");
        } else if (id == R.id.equal) {
            // The result is taken before the field is cleared. prevInput reads the same
            // expression.
            cal.currentInput = evaluate(cal.inputField.getText().toString() + cal.digit.getText());
            cal.prevInput = cal.inputField.getText().toString() + cal.digit.getText();
            cal.inputField.setText("");
            cal.digit.setText(cal.currentInput);
            // A result cannot take a point. The next digit resets this.
            cal.decimalCount = 1;
        } else if (id == R.id.clear) {
            cal.inputField.setText("");
            cal.digit.setText("0");
            cal.decimalCount = 0;
            cal.currentInput = "";
        } else if (id == R.id.backSpace) {
            String digit = cal.digit.getText().toString();
            if (digit.length() > 0) {
                // Removing the point lets a new one be typed.
                if (digit.endsWith(".")) cal.decimalCount = 0;
                cal.digit.setText(digit.substring(0, digit.length() - 1));
            }
        } else if (id == R.id.insertResult) {
            // After "=", this is the result.
            LatinIME.richInputConnection.commitText(cal.digit.getText().toString());
        }
    }

    /**
     * Value of the expression without a trailing operator ("5+" is 5), written plainly so it can be
     * evaluated again (14.0 gives "14"); "Error" when it has no value.
     */
    public static String evaluate(String expression) {
        // Only the last character is dropped, and only when it is an operator.
        if (expression.matches(".*[-+*/^]")) expression = expression.substring(0, expression.length() - 1);
        try {
            // 14.0 gives "14" and 1000.0 gives "1000", never exponent form. If the value is NaN or
            // infinite, valueOf throws and the result is "Error".
            return BigDecimal.valueOf(new ExtraMathFunctions().evaluate(expression)).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return "Error";
        }
    }
}
