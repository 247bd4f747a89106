package app.host;

import android.view.View;

/**
 * Click listener whose onClick does nothing, so clicks on the view have no effect.
 */
public final class IgnoreClickListener implements View.OnClickListener {
    @Override
    public void onClick(View ignored) {
    }
}
