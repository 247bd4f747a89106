package app.host;

import android.view.View;

import app.suggest.AmazonCartPopup;

import com.obdarel.eazytype.tamil.free.setup.ThemeListActivity;

/**
 * A click on the theme list's cart icon opens the shopping popup over the current theme list.
 */
public final class ThemeCartClickListener implements View.OnClickListener {
    @Override
    public void onClick(View ignored) {
        AmazonCartPopup.getInstance();
        // Uses the theme list's static instance, which must be set by the time of this click.
        AmazonCartPopup.show(ThemeListActivity.instance);
    }
}
