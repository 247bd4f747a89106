/*
 * Routes taps on the converter menu to the matching unit screen by the clicked view's id. Each
 * match swaps the calculator dialog to that unit's layout; a view with any other id leaves the
 * dialog as it is.
 */
package app.calculator;

import android.view.View;

import com.obdarel.eazytype.tamil.free.R;

public final class ConverterMenuListener implements View.OnClickListener {
    @Override
    public final void onClick(View myView) {
        int id = myView.getId();
        if (id == R.id.area) {
            CalculatorDialogs.showCalculatorDialog(R.layout.content_unit_area);
        }else if (id == R.id.length) {
            CalculatorDialogs.showCalculatorDialog(R.layout.content_unit_length);
        }else if (id == R.id.weight) {
            CalculatorDialogs.showCalculatorDialog(R.layout.content_unit_weight);
        }else if (id == R.id.tempearture) {
            CalculatorDialogs.showCalculatorDialog(R.layout.content_unit_temperature);
        }
    }
}
