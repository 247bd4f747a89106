package speech;

import android.inputmethodservice.Keyboard;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;

/**
 * The speech panel's delete keys: each click is one delete key press on the keyboard service.
 */
public class BackspaceHandler implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // A null key-code array is passed; one click is one delete key press.
        LatinIME.instance.onKey(Keyboard.KEYCODE_DELETE, null);
    }
}
