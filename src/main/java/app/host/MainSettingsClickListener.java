/*
 * Click listener for the main settings screen. It fetches the popup helper's instance, discards
 * it, and calls the static show with this activity.
 */
package app.host;

import android.view.View;

import app.suggest.AmazonCartPopup;

import com.obdarel.eazytype.tamil.free.setup.MainSettingsActivity;

public final class MainSettingsClickListener implements View.OnClickListener {
    public final MainSettingsActivity activity;

    public MainSettingsClickListener(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignored) {
        AmazonCartPopup.getInstance();
        AmazonCartPopup.show(activity);
    }
}
