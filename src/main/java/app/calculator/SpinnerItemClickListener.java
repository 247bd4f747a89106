/*
 * Handles a tap on a dropdown row built by showSpinnerPopup. It reads the row's position, spinner
 * and popup from the row's tags, selects that position, then closes the popup.
 */
package app.calculator;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.obdarel.eazytype.tamil.free.R;

public final class SpinnerItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        final int position = (int) view.getTag();
        Spinner spinner = (Spinner) view.getTag(R.string.label_done_key);
        PopupWindow popupWindow = (PopupWindow) view.getTag(R.string.label_go_key);
        spinner.setSelection(position);
        popupWindow.dismiss();
    }
}
