/*
 * Click listener for the how-to-write screen. It fetches the popup helper's instance, discards it,
 * and calls the static show with this activity.
 */
package app.host;

import android.view.View;

import app.suggest.AmazonCartPopup;

import com.obdarel.eazytype.tamil.free.setup.HowToWriteActivity;

public final class HowToWriteClickListener implements View.OnClickListener {
    public final HowToWriteActivity activity;

    public HowToWriteClickListener(HowToWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignored) {
        AmazonCartPopup.getInstance();
        AmazonCartPopup.show(activity);
    }
}
