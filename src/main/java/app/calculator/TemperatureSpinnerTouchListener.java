package app.calculator;

import android.view.MotionEvent;
import android.view.View;

import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.clc.UnitTemperature;

/**
 * Opens the temperature choice popup when a spinner is touched.
 */
public final class TemperatureSpinnerTouchListener implements View.OnTouchListener {

    public final int index;
    public final UnitTemperature temperature;

    public TemperatureSpinnerTouchListener(UnitTemperature temperature, int index) {
        this.index = index;
        this.temperature = temperature;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // A tap shows the list once, when the finger lifts.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        // Index 0 opens the popup for the "to" spinner; every other index opens it for the "from"
        // spinner.
        switch (index) {
            case 0:
                CalculatorDialogs.showSpinnerPopup(R.array.temperature, temperature.toSpinner);
                break;
            default:
                CalculatorDialogs.showSpinnerPopup(R.array.temperature, temperature.fromSpinner);
                break;

        }
        // Returning true consumes the event, so the spinner never gets its normal touch
        // handling.
        return true;
    }
}
