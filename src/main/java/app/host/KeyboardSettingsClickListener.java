/*
 * Click listener for the keyboard settings screen. It fetches the popup helper's instance,
 * discards it, and shows the popup with this activity.
 */
package app.host;

import android.view.View;

import app.suggest.AmazonCartPopup;

import com.obdarel.eazytype.tamil.free.setup.KeyboardSettingsActivity;

public final class KeyboardSettingsClickListener implements View.OnClickListener {
    public final KeyboardSettingsActivity activity;

    public KeyboardSettingsClickListener(KeyboardSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AmazonCartPopup.getInstance();
        AmazonCartPopup.show(activity);
    }
}
