package com.obdarel.eazytype.tamil.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.inputmethod.latin.KeyboardHost;
import com.android.inputmethod.latin.LatinIME;
import com.obdarel.eazytype.tamil.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.suggest.AppHelper;
import app.support.AppSettings;

/** The theme list, from the hub, the theme grid marks the current theme; a tap stores the theme, marks it, and the keyboard draws with it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListTest {

    @Before
    public void freshPreferences() {
        // Drops the static preferences cache so no theme is stored.
        AppSettings.preferences = null;
    }

    /**
     * The grid has no window to size it; measuring and laying it out at 720×1280 creates the child
     * views that getChildAt reads.
     */
    private static void layout(GridView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
    }

    private static int check(GridView grid, int position) {
        // Children exist only for visible items, so the first visible position is subtracted to
        // turn an adapter position into a child index.
        return grid.getChildAt(position - grid.getFirstVisiblePosition()).findViewById(R.id.themeCheck).getVisibility();
    }

    @Test
    public void tappingAThemeStoresAndMarksItAndTheKeyboardDrawsWithIt() {
        MainSettingsActivity hub = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        hub.findViewById(R.id.goToThemeScreen).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        ThemeListActivity activity = Robolectric.buildActivity(ThemeListActivity.class, next).setup().get();
        GridView grid = activity.findViewById(R.id.themeGridView);
        layout(grid);
        // Each tile is a ThemeView showing its theme: the name, and the background it gives the keyboard.
        View tile = grid.getChildAt(3 - grid.getFirstVisiblePosition());
        assertEquals("Standard White-Gray", ((TextView) tile.findViewById(R.id.themeTitle)).getText().toString());
        // The expected ARGB colour of theme 3's keyboard background.
        assertEquals(0xFFECEFF1, ((ColorDrawable) tile.findViewById(R.id.keyboardBackground).getBackground()).getColor());
        // Nothing stored yet: the keyboard's default theme (index 1) is the marked one.
        assertEquals(View.VISIBLE, check(grid, 1));
        assertEquals(View.INVISIBLE, check(grid, 3));

        grid.getChildAt(3 - grid.getFirstVisiblePosition()).performClick();
        // Lays the grid out again so its tiles rebind with the new mark.
        layout(grid);

        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("pref_keyboard_Theme_Id_Index", -1));
        assertEquals(View.VISIBLE, check(grid, 3));
        assertEquals(View.INVISIBLE, check(grid, 1));
        // The keyboard, bound to a field as a host binds it, reads that theme and draws its keys with it.
        KeyboardHost.startKeyboard();
        // The keyboard holds the very entry of keyboardThemes at the stored index 3, not a copy.
        assertSame(AppHelper.keyboardThemes[3], LatinIME.keyboardSwitcher.theme);
        assertEquals(0xFFECEFF1, ((ColorDrawable) LatinIME.keyboardSwitcher.keyboardView.getBackground()).getColor());
    }
}
