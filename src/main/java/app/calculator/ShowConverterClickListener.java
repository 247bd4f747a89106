/*
 * Opens the unit converter layout through showCalculatorDialog, which closes any calculator dialog
 * already shown.
 */
package app.calculator;

import android.view.View;

import com.obdarel.eazytype.tamil.free.R;

public final class ShowConverterClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        CalculatorDialogs.showCalculatorDialog(R.layout.content_unit_coverter);
    }
}
