package app.calculator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.android.inputmethod.latin.LatinIME;
import com.obdarel.eazytype.tamil.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The calculators and the unit converter of the keyboard's strip: their key handling, and a result
 * typed into the field being edited.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private static View inflate(int layout) {
        Context context = RuntimeEnvironment.getApplication();
        return LayoutInflater.from(context).inflate(layout, null);
    }

    private static void press(View screen, int... ids) {
        for (int id : ids) {
            screen.findViewById(id).performClick();
        }
    }

    private static String text(View screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void standardKeysEvaluate() {
        View standard = inflate(R.layout.content_standard_cal);
        press(standard, R.id.num2, R.id.plus, R.id.num3, R.id.multiply, R.id.num4, R.id.equal);
        assertEquals("14", text(standard, R.id.editText2));
    }

    @Test
    public void scientificKeysEvaluate() {
        View scientific = inflate(R.layout.content_scientific_cal);
        press(scientific, R.id.num1, R.id.num6, R.id.sqrt, R.id.equal);
        assertEquals("4", text(scientific, R.id.editText2));
    }

    @Test
    public void converterTurnsKilometresIntoMetres() {
        View length = inflate(R.layout.content_unit_length);
        // positions in R.array.length: 4 kilometre, 3 metre
        ((Spinner) length.findViewById(R.id.spinner1)).setSelection(4);
        ((Spinner) length.findViewById(R.id.spinner2)).setSelection(3);
        press(length, R.id.num1, R.id.equal);
        assertEquals("1000.0", text(length, R.id.item2));
    }

    @Test
    public void resultFromTheStripReachesTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        View inputView = ime.onCreateInputView();
        ime.onStartInputView(info, false);
        // The host's part: the field and the keyboard on screen, so the keyboard has a window token.
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(field);
        screen.addView(inputView);
        activity.setContentView(screen);
        ShadowLooper.idleMainLooper();

        LatinIME.instance.A.calculatorBtn.performClick();
        press(CalculatorDialogs.alertDialog.getWindow().getDecorView(), R.id.stdCalBtn);
        View standard = CalculatorDialogs.alertDialog.getWindow().getDecorView();
        press(standard, R.id.num2, R.id.plus, R.id.num3, R.id.multiply, R.id.num4, R.id.equal, R.id.insertResult);
        assertEquals("14", field.getText().toString());
    }
}
