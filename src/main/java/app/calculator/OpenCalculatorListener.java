package app.calculator;

import android.view.View;

import com.obdarel.eazytype.tamil.free.R;

/**
 * Opens the calculator main layout through the shared dialog helper when clicked.
 */
public final class OpenCalculatorListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        CalculatorDialogs.showCalculatorDialog(R.layout.calculator_content_main);
    }
}
