/*
 * Closes the cart popup by dismissing the dialog held in AmazonCartPopup's static field.
 */
package app.suggest;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        AmazonCartPopup.dialog.dismiss();
    }
}
