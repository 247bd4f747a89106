/*
 * Each tap dismisses the host dialog of the DialogController passed in, which is stored once at
 * construction.
 */
package app.calculator;

import android.view.View;

public final class DismissSpinnerClickListener implements View.OnClickListener {

    public final DialogController parent;

    public DismissSpinnerClickListener(DialogController parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.host.dialog.dismiss();
    }
}
