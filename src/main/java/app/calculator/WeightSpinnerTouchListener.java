package app.calculator;

import android.view.MotionEvent;
import android.view.View;

import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.clc.UnitWeight;

/**
 * Opens the weight choice popup when a spinner is touched.
 */
public final class WeightSpinnerTouchListener implements View.OnTouchListener {

    public final int position;
    public final UnitWeight weight;

    public WeightSpinnerTouchListener(UnitWeight weight, int position) {
        this.position = position;
        this.weight = weight;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // A tap shows the list once, when the finger lifts.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        // Position 0 opens the popup for the "to" spinner; other positions open it for the "from"
        // spinner. The event is consumed.
        switch (position){
            case 0:
                CalculatorDialogs.showSpinnerPopup(R.array.weight, weight.toSpinner);
                break;
            default:
                CalculatorDialogs.showSpinnerPopup(R.array.weight, weight.fromSpinner);
                break;

        }
        return true;
    }
}
