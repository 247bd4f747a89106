package app.keyboard;

import android.content.Context;
import android.view.View;

/** The ad bar's close button: hides the banner and records when it was closed ("AdHandlerPref"/"BannerCloseTime"). */
public final class CloseAdClickListener implements View.OnClickListener {
    private final KeyboardController controller;

    public CloseAdClickListener(KeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.adContainerParent.setVisibility(View.GONE);
        // The close time is kept in milliseconds since the epoch; the ad rule's hours since the
        // banner closed are counted from it.
        controller.ime.getSharedPreferences("AdHandlerPref", Context.MODE_PRIVATE).edit().putLong("BannerCloseTime", System.currentTimeMillis()).apply();
    }
}
