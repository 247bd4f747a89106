package app.calculator;

import android.view.View;

import com.obdarel.eazytype.tamil.free.R;

/**
 * Opens the unit converter menu layout.
 */
public final class OpenConverterListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        CalculatorDialogs.showCalculatorDialog(R.layout.content_unit_coverter);
    }
}
