package app.host;

import android.content.Intent;
import android.view.View;

import com.obdarel.eazytype.tamil.free.setup.HowToWriteActivity;
import com.obdarel.eazytype.tamil.free.setup.SwitchToPaniniKeypadActivity;

/**
 * The "how to type" button opens the help screen, as on the About Panini Keypad screen.
 */
public final class HowToTypeClickListener implements View.OnClickListener {
    public final SwitchToPaniniKeypadActivity activity;

    public HowToTypeClickListener(SwitchToPaniniKeypadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignored) {
        Intent intent = new Intent();
        intent.setClass(activity, HowToWriteActivity.class);
        // SINGLE_TOP: if the help screen is already on top, that screen is reused rather than a
        // second one being opened.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
