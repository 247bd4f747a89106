package app.calculator;

import static com.android.inputmethod.latin.KeyboardHost.field;
import static com.android.inputmethod.latin.KeyboardHost.findText;
import static com.android.inputmethod.latin.KeyboardHost.ime;
import static com.android.inputmethod.latin.KeyboardHost.openHost;
import static com.android.inputmethod.latin.KeyboardHost.startKeyboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdarel.eazytype.tamil.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.support.AppSettings;

/**
 * With the keyboard up in a text field and the calculator icon switched on in its settings,
 * the strip's calculator icon opens the calculator menu over the keyboard: the standard and the
 * scientific calculators evaluate what their keys build and type the result into the field, and the
 * unit converters convert between the units picked from their lists.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    /** Each test is a fresh keyboard process: no settings or calculator dialog left by another test. */
    @Before
    public void freshProcess() {
        // Static fields outlive a test, so without this reset a later test would reuse an earlier
        // one's preferences or dialogs.
        AppSettings.preferences = null;
        CalculatorDialogs.alertDialog = null;
        CalculatorDialogs.popupWindow = null;
        CalculatorDialogs.fallbackDialog = null;
    }

    /** The host binds the keyboard to a field; the user taps the strip's calculator icon. */
    private void openCalculatorFromStrip() {
        Activity activity = openHost();
        // As the keyboard settings switch stores it: the icon is shown.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("hide_clc_icon_from_keyboard", true).commit();
        startKeyboard(new EditText(activity));

        assertEquals("calculator icon shown", View.VISIBLE, ime.suggestionStrip.calculatorBtnParent.getVisibility());
        ime.suggestionStrip.calculatorBtn.performClick();
        assertTrue("calculator menu over the keyboard", CalculatorDialogs.alertDialog.isShowing());
    }

    /** The calculator panel on screen now. */
    private static View panel() {
        // The calculator menu and its panels live in the dialog's window, so keys are found from
        // its decor view.
        return CalculatorDialogs.alertDialog.getWindow().getDecorView();
    }

    private static void press(int... ids) {
        for (int id : ids) {
            // The panel is looked up again for each id, so keys shown after an earlier key in the
            // same call are found.
            panel().findViewById(id).performClick();
        }
    }

    private static String text(int id) {
        return ((TextView) panel().findViewById(id)).getText().toString();
    }

    /** A tap on a unit label, then on the unit in the list it shows. */
    private static void pick(int label, String unit) {
        View overlay = panel().findViewById(label);
        long now = SystemClock.uptimeMillis();
        // A down at (1, 1) then an up 50 ms later is one tap inside the label.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The units list is in the popup window when it shows, otherwise in the fallback dialog.
        View list = CalculatorDialogs.popupWindow.isShowing()
                ? CalculatorDialogs.popupWindow.getContentView()
                : CalculatorDialogs.fallbackDialog.getWindow().getDecorView();
        findText(list, unit).performClick();
    }

    @Test
    public void standardCalculatorFromTheStripTypesItsResult() {
        openCalculatorFromStrip();
        press(R.id.stdCalBtn);
        // 2 + 3 × 4 gives 14, not 20: multiplication is done before addition.
        press(R.id.num2, R.id.plus, R.id.num3, R.id.multiply, R.id.num4, R.id.equal);
        assertEquals("14", text(R.id.editText2));
        press(R.id.insertResult);
        assertEquals("14", field.getText().toString());
    }

    @Test
    public void scientificCalculatorFromTheStripTypesItsResult() {
        openCalculatorFromStrip();
        press(R.id.scientificCalculatorBtn);
        // √16 gives 4, and a whole result shows no ".0".
        press(R.id.num1, R.id.num6, R.id.sqrt, R.id.equal);
        assertEquals("4", text(R.id.editText2));
        press(R.id.insertResult);
        assertEquals("4", field.getText().toString());
    }

    @Test
    public void unitConverterFromTheStripConvertsKilometresToMetres() {
        openCalculatorFromStrip();
        press(R.id.unitConverterBtn, R.id.length);
        pick(R.id.touchspinner1, "Kilometre");
        pick(R.id.touchspinner2, "Metre");
        press(R.id.num1, R.id.equal);
        // 1 km is 1000 m; converter results keep the ".0".
        assertEquals("1000.0", text(R.id.item2));
    }

    /** Area, weight and temperature each convert through their own keypad, reached by Back. */
    @Test
    public void otherConvertersConvertThroughTheirOwnKeypads() {
        openCalculatorFromStrip();
        press(R.id.unitConverterBtn, R.id.area);
        pick(R.id.touchspinner1, "Acre");
        pick(R.id.touchspinner2, "Square metre");
        press(R.id.num2, R.id.equal);
        // 2 acres to square metres, compared as exact text, so any change to the factor or format
        // breaks it.
        assertEquals("8093.72", text(R.id.item2));

        // Back returns to the converter list, where the next converter is picked.
        press(R.id.backBtn, R.id.weight);
        pick(R.id.touchspinner1, "Gram");
        pick(R.id.touchspinner2, "Milligram");
        press(R.id.num2, R.id.equal);
        // 2 g is 2000 mg.
        assertEquals("2000.0", text(R.id.item2));

        press(R.id.backBtn, R.id.tempearture);
        pick(R.id.touchspinner1, "Fahrenheit");
        pick(R.id.touchspinner2, "Celsius");
        press(R.id.num3, R.id.num2, R.id.equal);
        // 32 °F is 0 °C: (32 − 32) × 5 / 9.
        assertEquals("0.0", text(R.id.item2));
    }

    /** = with no number or only a point in the first field converts nothing, in every converter. */
    @Test
    public void equalsWithNoNumberConvertsNothing() {
        openCalculatorFromStrip();
        press(R.id.unitConverterBtn);
        for (int converter : new int[] {R.id.area, R.id.length, R.id.weight, R.id.tempearture}) {
            // = on an empty field, then = after a lone point; both must leave the result empty.
            press(converter, R.id.equal, R.id.dot, R.id.equal);
            assertEquals("", text(R.id.item2));
            press(R.id.backBtn);
        }
    }

    /** A tap on a unit label takes the whole touch and shows the list once, when the finger lifts. */
    @Test
    public void aTapOnAUnitLabelShowsItsListOnce() {
        openCalculatorFromStrip();
        press(R.id.unitConverterBtn);
        for (int converter : new int[] {R.id.area, R.id.length, R.id.weight, R.id.tempearture}) {
            press(converter);
            View overlay = panel().findViewById(R.id.touchspinner1);
            long now = SystemClock.uptimeMillis();
            // The label must take the down, or the move and up below would not reach it.
            assertTrue(overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
            // A 1-pixel move must neither open the list nor cancel the tap.
            overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 2, 1, 0));
            assertTrue("no list before the finger lifts", CalculatorDialogs.popupWindow == null || !CalculatorDialogs.popupWindow.isShowing());
            overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, 1, 0));
            assertTrue(CalculatorDialogs.popupWindow.isShowing());
            // Dismissed so the next converter's check starts with no list showing.
            CalculatorDialogs.popupWindow.dismiss();
            press(R.id.backBtn);
        }
    }

    private static View inflate(int layout) {
        // Inflated alone, with no keyboard or dialog, so only the panel's own key logic is tested.
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    private static void press(View screen, int... ids) {
        for (int id : ids) {
            screen.findViewById(id).performClick();
        }
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Building the expression: a second operator takes the place of the first, each number takes its
     * own decimal point, a digit after a result starts a new number, a trailing operator is dropped.
     */
    @Test
    public void standardKeysBuildTheExpression() {
        View standard = inflate(R.layout.content_standard_cal);
        // 7 − + leaves "7+"; the last number 2.5 is still being typed, so it is not shown in
        // editText1 yet.
        press(standard, R.id.num7, R.id.minus, R.id.plus, R.id.num1, R.id.dot, R.id.num5,
                R.id.multiply, R.id.num2, R.id.dot, R.id.num5);
        assertEquals("7+1.5*", text(standard, R.id.editText1));
        press(standard, R.id.equal);
        // 7 + 1.5 × 2.5 = 7 + 3.75 = 10.75.
        assertEquals("10.75", text(standard, R.id.editText2));
        // The digit after a result starts a new number, and the trailing ÷ is dropped, so the
        // result is 3.
        press(standard, R.id.num3, R.id.divide, R.id.equal);
        assertEquals("3", text(standard, R.id.editText2));
    }

    /** Angles are degrees until the mode key switches to radians; n! shows the whole number. */
    @Test
    public void scientificKeysFollowAngleModeAndFactorial() {
        View scientific = inflate(R.layout.content_scientific_cal);
        // sin 30° is 0.5 in the starting degree mode.
        press(scientific, R.id.num3, R.id.num0, R.id.sin, R.id.equal);
        assertEquals(0.5, Double.parseDouble(text(scientific, R.id.editText2)), 1e-9);
        press(scientific, R.id.mode, R.id.num3, R.id.num0, R.id.sin, R.id.equal);
        // Math.sin takes radians, matching the mode after the switch.
        assertEquals(Math.sin(30), Double.parseDouble(text(scientific, R.id.editText2)), 1e-9);
        // 5! is 120, shown as a whole number.
        press(scientific, R.id.num5, R.id.factorial);
        assertEquals("120", text(scientific, R.id.editText2));
    }
}
