package app.calculator;

import android.view.MotionEvent;
import android.view.View;

import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.clc.UnitArea;

/**
 * Opens a popup over the spinner's area list; mode 0 targets the second spinner and any other mode
 * targets the first.
 */
public final class AreaSpinnerTouchListener implements View.OnTouchListener {
    public final int mode;
    public final UnitArea unit;
    public AreaSpinnerTouchListener(UnitArea caller, int num) {
        mode = num;
        unit= caller;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // A tap shows the list once, when the finger lifts.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        switch(mode){
            case 0: CalculatorDialogs.showSpinnerPopup(R.array.area,unit.secondSpinner);
                break;
            default: CalculatorDialogs.showSpinnerPopup(R.array.area,unit.firstSpinner);
                break;
        }
        // Returning true consumes the touch, so the spinner never handles the event
        // itself.
        return true;
    }
}
