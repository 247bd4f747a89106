package speech;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.obdarel.eazytype.tamil.free.stt.SpeachView;

/**
 * The app icon of the speech panel's share row: types a short word about the keyboard with its
 * store link into the field.
 */
public class AppIconClickListener implements View.OnClickListener {
    public final SpeachView view;

    public AppIconClickListener(SpeachView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Committed at the cursor in one piece, ending in a space; the link carries this app's own
        // package name.
        LatinIME.richInputConnection.commitText("இந்த விசைப் பலகையில் " +
                "தமிழில் எழுதுவது மிகவும் எளிதானது \n" +
                "\nDownload Link:\n " +
                "https://play.google.com/store/apps/details?id=" + view.context.getPackageName() +
                " ");
    }
}
