package app.start;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.LatinIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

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
        LatinIME ime = Robolectric.setupService(LatinIME.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(host);
        screen.setOrientation(LinearLayout.VERTICAL);
        EditText field = new EditText(host);
        screen.addView(field);
        host.setContentView(screen);

        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        View inputView = ime.onCreateInputView();
        screen.addView(inputView);
        ime.onStartInputView(info, false);
        ShadowLooper.idleMainLooper();

        System.out.println("== " + LatinIME.class.getName() + " in a text field");
        StartSettings.show(inputView, "");
        StringBuilder keys = new StringBuilder("keys:");
        for (Keyboard.Key key : LatinIME.K.keyboardView.getKeyboard().getKeys()) {
            keys.append(' ').append(key.label);
        }
        System.out.println(keys);
        StartSettings.write(host.getWindow().getDecorView(), "target/keyboard.png");
    }
}
