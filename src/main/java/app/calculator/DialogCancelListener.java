/*
 * On cancel, closes any open dropdown popup, then dismisses the calculator dialog held in
 * CalculatorDialogs. Only if none is held does it dismiss the dialog that was cancelled, so the
 * current calculator dialog closes even when a different dialog fired.
 */
package app.calculator;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
        if (CalculatorDialogs.popupWindow != null) {
            CalculatorDialogs.popupWindow.dismiss();
        }
        if (CalculatorDialogs.alertDialog == dialog) {
            dialog.dismiss();
        } else {
            if (CalculatorDialogs.alertDialog != null) {
                CalculatorDialogs.alertDialog.dismiss();
            } else {
                dialog.dismiss();
            }
        }
    }
}
