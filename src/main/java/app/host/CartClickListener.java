package app.host;

import android.view.View;

import app.suggest.AmazonCartPopup;

/**
 * A click on a screen's cart icon opens the shopping popup over that screen.
 */
public final class CartClickListener implements View.OnClickListener {
    public final ResourceActivity activity;

    public CartClickListener(ResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignored) {
        // Made first so the popup's single instance exists before the static show uses it.
        AmazonCartPopup.getInstance();
        AmazonCartPopup.show(activity);
    }
}
