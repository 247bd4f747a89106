/*
 * Closes the calculator dialog stored in CalculatorDialogs when tapped.
 */
package app.calculator;

import android.view.View;

public final class CloseCalculatorClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        CalculatorDialogs.alertDialog.dismiss();
    }
}
