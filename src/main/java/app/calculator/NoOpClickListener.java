/*
 * Accepts clicks and does nothing with them.
 */
package app.calculator;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
