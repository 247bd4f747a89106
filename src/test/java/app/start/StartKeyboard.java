package app.start;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.widget.EditText;

import com.android.inputmethod.latin.KeyboardHost;
import com.android.inputmethod.latin.LatinIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the keyboard the way a host does: creates the input method service, binds a text field through
 * its InputMethod interface and shows its input view under the field; then prints what the keyboard
 * shows and writes the screen to target/keyboard.png. Run it with
 * mvn test -Dtest=StartKeyboard -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartKeyboard {
    @Test
    public void start() throws Exception {
        // The host's part, in KeyboardHost: a host app's screen with a text field; the input method
        // service created, the field bound through its InputMethod interface (startInput), the input
        // view made (onCreateInputView), shown under the field and started (onStartInputView).
        Activity host = KeyboardHost.openHost();
        // A bare EditText: unlike KeyboardHost.startKeyboard(), no input type is set.
        KeyboardHost.startKeyboard(new EditText(host));
        View inputView = KeyboardHost.ime.inputView;

        System.out.println("== " + LatinIME.class.getName() + " in a text field");
        // Only visible views with text are printed; see StartSettings.show.
        StartSettings.show(inputView, "");
        StringBuilder keys = new StringBuilder("keys:");
        // The keys of the layout shown now; a key with no label prints as "null".
        for (Keyboard.Key key : LatinIME.keyboardSwitcher.keyboardView.getKeyboard().getKeys()) {
            keys.append(' ').append(key.label);
        }
        System.out.println(keys);
        // The host's whole window is drawn, so the field and the keyboard under it are both in the
        // picture.
        StartSettings.write(host.getWindow().getDecorView(), "target/keyboard.png");
    }
}
