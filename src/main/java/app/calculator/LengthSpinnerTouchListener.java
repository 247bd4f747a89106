package app.calculator;

import android.view.MotionEvent;
import android.view.View;

import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.clc.UnitLength;

/**
 * Shows the length list popup; mode 0 targets the second spinner and any other mode the first.
 */
public final class LengthSpinnerTouchListener implements View.OnTouchListener {
    public final int mode;
    public final UnitLength unit;
    public LengthSpinnerTouchListener(UnitLength caller, int num) {
        mode = num;
        unit= caller;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // A tap shows the list once, when the finger lifts.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        switch(mode){
            case 0: CalculatorDialogs.showSpinnerPopup(R.array.length,unit.secondSpinner);
                break;
            default: CalculatorDialogs.showSpinnerPopup(R.array.length,unit.firstSpinner);
                break;
        }
        // Returning true keeps the touch from the spinner.
        return true;
    }
}
