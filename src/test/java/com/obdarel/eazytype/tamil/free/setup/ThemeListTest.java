package com.obdarel.eazytype.tamil.free.setup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.GridView;

import com.obdarel.eazytype.tamil.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.keyboard.KeyboardTheme;
import app.support.AppSettings;

/** J4: from the hub, the theme grid marks the current theme; a tap stores the theme the keyboard reads and marks it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListTest {

    @Before
    public void freshPreferences() {
        AppSettings.preferences = null;
    }

    private static void layout(GridView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
    }

    private static int check(GridView grid, int position) {
        return grid.getChildAt(position - grid.getFirstVisiblePosition()).findViewById(R.id.themeCheck).getVisibility();
    }

    @Test
    public void tappingAThemeStoresAndMarksIt() {
        MainSettingsActivity hub = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        hub.findViewById(R.id.goToThemeScreen).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        ThemeListActivity activity = Robolectric.buildActivity(ThemeListActivity.class, next).setup().get();
        GridView grid = activity.findViewById(R.id.themeGridView);
        layout(grid);
        // Nothing stored yet: the keyboard's default theme (index 1) is the marked one.
        assertEquals(View.VISIBLE, check(grid, 1));
        assertEquals(View.INVISIBLE, check(grid, 3));

        grid.getChildAt(3 - grid.getFirstVisiblePosition()).performClick();
        layout(grid);

        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("pref_keyboard_Theme_Id_Index", -1));
        KeyboardTheme current = KeyboardTheme.fromPreferences(activity);
        assertEquals("Standard White-Gray", current.themeName);
        assertEquals(R.style.KeyboardTheme_LXX_Light, current.themeStyle);
        // That theme gives the keyboard its key-view look.
        assertEquals(R.style.ThemeKeyboardView_LXX_Light, new ContextThemeWrapper(activity, current.themeStyle).getTheme()
                .obtainStyledAttributes(current.themeStyle, new int[]{R.attr.keyboardViewStyle}).getResourceId(0, 0));
        assertEquals(View.VISIBLE, check(grid, 3));
        assertEquals(View.INVISIBLE, check(grid, 1));
    }
}
