/*
 * Reopens the calculator dialog with the unit converter layout on any click; the clicked view is
 * ignored.
 */
package app.calculator;

import android.view.View;

import com.obdarel.eazytype.tamil.free.R;

public final class BackToConverterListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        CalculatorDialogs.showCalculatorDialog(R.layout.content_unit_coverter);
    };
}
