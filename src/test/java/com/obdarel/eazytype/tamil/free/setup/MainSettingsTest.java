/*
 * Drives the settings hub and the screens it opens. Each entry's click must start its named
 * screen, and the hub must come back through pause, stop and restart around each screen's back
 * press. The toolbar menu must start share, rate and like intents open to any app. Other tests
 * check the ad gate's install-age and ad-free rules, share typing the store link into a
 * short-message field the keyboard is bound to and opening a chooser otherwise, and the cart
 * popup's grid items starting view intents. The static preferences are reset before and after
 * every test.
 */
package com.obdarel.eazytype.tamil.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import com.android.inputmethod.latin.KeyboardHost;
import com.android.inputmethod.latin.LatinIME;
import com.obdarel.eazytype.tamil.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.suggest.AdGate;
import app.suggest.AmazonCartPopup;
import app.suggest.CartItem;
import app.support.AppSettings;

/** The main settings hub opens every screen, sends its menu intents and shows the cart popup. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {

    /** The settings are held statically, as in one process; each test is a fresh process. */
    @Before
    @After
    public void freshProcess() {
        // Clearing the static field keeps one test's preferences object from reaching the next.
        AppSettings.preferences = null;
    }

    private static MainSettingsActivity open() {
        // Builds the hub to resumed, then lets delayed posts up to 100 ms run before the test
        // acts.
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static Intent tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Gives null when the click started nothing; assertOpens turns that into a failure naming
        // the view's resource entry.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps an item of the menu shown in the screen's toolbar. */
    static Intent tapMenu(Activity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction gives false when no item with that id is found, so a missing
        // item fails here rather than later as a null intent.
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Activity activity, int viewId, Class<?> screen) {
        Intent next = tap(activity, viewId);
        assertNotNull("nothing opened for " + activity.getResources().getResourceEntryName(viewId), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void everyEntryOpensItsScreen() {
        MainSettingsActivity activity = open();
        assertOpens(activity, R.id.goToThemeScreen, ThemeListActivity.class);
        assertOpens(activity, R.id.goToRemoveAds, RemoveAdsActivity.class);
        assertOpens(activity, R.id.goToSpeechToTextSettings, SpeechToTextActivity.class);
        assertOpens(activity, R.id.goToCommonSettingsScreen, KeyboardSettingsActivity.class);
        assertOpens(activity, R.id.goToHowToUse, HowToWriteActivity.class);
        assertOpens(activity, R.id.goToAboutUs, AboutUsActivity.class);
        assertOpens(activity, R.id.paniniKeypadBtn, AboutPaniniKeypadActivity.class);
        assertOpens(activity, R.id.switchToPanini, SwitchToPaniniKeypadActivity.class);
    }

    /** Each entry opens its screen, and Back (or Home) stops and resumes the hub. */
    @Test
    public void theHubStopsAndComesBackFromEachEntry() throws Exception {
        // One controller is kept for the whole loop, so each pass moves the same hub through its
        // lifecycle.
        ActivityController<MainSettingsActivity> hub = Robolectric.buildActivity(MainSettingsActivity.class).setup();
        int[] entries = {R.id.goToThemeScreen, R.id.goToCommonSettingsScreen, R.id.goToSpeechToTextSettings,
                R.id.goToHowToUse, R.id.goToAboutUs, R.id.paniniKeypadBtn, R.id.switchToPanini, R.id.goToRemoveAds};
        for (int id : entries) {
            // Idle before each tap, so delayed work from the hub's last resume has run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = tap(hub.get(), id);
            // The hub is paused and stopped as when the started screen covers it.
            hub.pause().stop();
            // Loads the class by the name the intent carries, so the screen built is exactly the
            // one the hub asked for.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> entry = Robolectric.buildActivity(screen, next).setup();
            entry.get().onBackPressed();
            // Back must finish the screen; its simple name labels any failure.
            assertTrue(screen.getSimpleName(), entry.get().isFinishing());
            entry.pause().stop().destroy();
            // Restart, start and resume bring the hub back to the foreground before the next
            // entry.
            hub.restart().start().resume();
        }
        // One more full stop and return; a visible entry then confirms the hub's layout came back.
        hub.pause().stop().restart().start().resume();
        assertTrue(hub.get().findViewById(R.id.goToAboutUs).isShown());
    }

    @Test
    public void adGateAllowsAdsAfterTwentyDaysUnlessAdFreeAndNoFillStillNavigates() {
        Context context = RuntimeEnvironment.getApplication();
        // Install time is set 21 days back, one past twenty: 21 × 24 × 3600 × 1000 = 1,814,400,000
        // ms before now.
        context.getSharedPreferences("AdHandlerPref", 0).edit()
                .putLong("app_install_time", System.currentTimeMillis() - 21L * 24 * 3600 * 1000).commit();
        assertTrue(AdGate.shouldLoadAds(context));
        // The hub asks for interstitials; the stand-in finds none, so every tap navigates.
        MainSettingsActivity activity = open();
        // No interstitial is held after opening, so each tap takes the navigation path.
        assertNull(activity.interstitialAd);
        assertOpens(activity, R.id.goToThemeScreen, ThemeListActivity.class);
        // Runs the work the first navigation queued before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(activity, R.id.goToAboutUs, AboutUsActivity.class);

        // Buying ad-free overrides the age rule: the gate refuses ads even with the old install
        // time still stored.
        AppSettings.activateAdFree(context);
        assertFalse("bought ad-free", AdGate.shouldLoadAds(context));
    }

    @Test
    public void menuItemsSendTheirIntents() {
        MainSettingsActivity activity = open();
        Intent chooser = tapMenu(activity, R.id.shareMenu);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // A null package means the share intent is not pinned to one app.
        assertNull("any app may take the text", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.obdarel.eazytype.tamil.free"));

        Intent rate = tapMenu(activity, R.id.rateUsMenu);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.obdarel.eazytype.tamil.free", rate.getDataString());

        Intent like = tapMenu(activity, R.id.likeUs);
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertTrue(like.getDataString().startsWith("https://www.facebook.com/"));
    }

    @Test
    public void shareTypesIntoTheShortMessageFieldTheKeyboardIsIn() {
        LatinIME ime = Robolectric.setupService(LatinIME.class);
        Activity messages = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(messages);
        // The short-message input type is the case in which share is expected to type into the
        // field instead of opening a chooser.
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);
        messages.setContentView(field);
        EditorInfo info = new EditorInfo();
        InputMethod keyboard = (InputMethod) ime.onCreateInputMethodInterface();
        // Binds the keyboard to the field; the test expects share to write its text through this
        // connection.
        keyboard.startInput(field.onCreateInputConnection(info), info);

        MainSettingsActivity activity = open();
        // tapMenu gives null here because share starts no activity when it types into the field.
        assertNull("no chooser", tapMenu(activity, R.id.shareMenu));
        assertTrue(field.getText().toString(),
                field.getText().toString().contains("https://play.google.com/store/apps/details?id=com.obdarel.eazytype.tamil.free"));

        // In a plain text field the share chooser opens instead.
        EditText plain = new EditText(messages);
        EditorInfo plainInfo = new EditorInfo();
        // Rebinding to a field without that input type must bring back the chooser and leave the
        // new field empty.
        keyboard.startInput(plain.onCreateInputConnection(plainInfo), plainInfo);
        assertEquals(Intent.ACTION_CHOOSER, tapMenu(activity, R.id.shareMenu).getAction());
        assertEquals("", plain.getText().toString());
    }

    @Test
    public void cartOpensThePopupAndACategoryOpensItsLink() {
        MainSettingsActivity activity = open();
        activity.findViewById(R.id.shoping_cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AmazonCartPopup.dialog.isShowing());

        GridView grid = AmazonCartPopup.dialog.findViewById(R.id.amazonItemsGrid);
        // Thirteen categories in the grid; index 3 is used as the sample item.
        assertEquals(13, grid.getAdapter().getCount());
        CartItem electronics = (CartItem) grid.getAdapter().getItem(3);
        // Clicking the fourth child must start a view intent with that item's URL, read from the
        // adapter so the check does not depend on the URL's value.
        grid.getChildAt(3).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(electronics.url, link.getDataString());

        AmazonCartPopup.dialog.findViewById(R.id.close_store_popup).performClick();
        // The close button must hide the same static dialog the cart opened.
        assertFalse(AmazonCartPopup.dialog.isShowing());
    }

    /**
     * Each screen with the toolbar: its menu shares, rates and likes through other apps, as do the about
     * screens' buttons and email link, and its cart opens the popup. The theme list has no options menu,
     * and the remove-ads cart does nothing on a tap.
     */
    @Test
    public void everyScreenWithTheToolbarHasTheMenuAndTheCartPopup() {
        int[] entries = {R.id.goToThemeScreen, R.id.goToCommonSettingsScreen, R.id.goToSpeechToTextSettings,
                R.id.goToHowToUse, R.id.goToAboutUs, R.id.paniniKeypadBtn, R.id.switchToPanini, R.id.goToRemoveAds};
        for (int entry : entries) {
            // Each entry gets a fresh hub and a screen freshly built from the intent it started.
            Activity screen = startScreen(tap(open(), entry));
            String name = screen.getClass().getSimpleName();
            // The theme list has no options menu, so it skips the menu checks.
            if (entry != R.id.goToThemeScreen) {
                Toolbar toolbar = screen.findViewById(R.id.toolbar);
                assertEquals(name, 3, toolbar.getMenu().size());
                // Prepared again, the menu keeps its three items.
                screen.invalidateOptionsMenu();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(name, 3, toolbar.getMenu().size());
                // Share, rate and like go to other apps, not only to this one.
                Intent share = (Intent) tapMenu(screen, R.id.shareMenu).getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(name, Intent.ACTION_SEND, share.getAction());
                assertNull(name, share.getPackage());
                Intent rate = tapMenu(screen, R.id.rateUsMenu);
                assertTrue(name, rate.getDataString().startsWith("market://details?id="));
                assertNull(name, rate.getPackage());
                Intent like = tapMenu(screen, R.id.likeUs);
                assertTrue(name, like.getDataString().startsWith("https://www.facebook.com/"));
                assertNull(name, like.getPackage());
            }
            // The two about screens also have share and rate buttons, whose intents must not be
            // pinned to one package either.
            if (entry == R.id.goToAboutUs || entry == R.id.paniniKeypadBtn) {
                KeyboardHost.findText(screen.getWindow().getDecorView(), "Share").performClick();
                assertNull(name, ((Intent) shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
                KeyboardHost.findText(screen.getWindow().getDecorView(), "Rate us").performClick();
                assertNull(name, shadowOf(screen).getNextStartedActivity().getPackage());
            }
            if (entry == R.id.goToAboutUs) {
                screen.findViewById(R.id.emailUS).performClick();
                assertNull(name, ((Intent) shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
            }
            if (entry != R.id.goToRemoveAds) {
                // Keeping the old dialog shows that each cart click builds a new popup object,
                // which must then be showing.
                Dialog before = AmazonCartPopup.dialog;
                screen.findViewById(R.id.shoping_cart).performClick();
                assertNotSame(name, before, AmazonCartPopup.dialog);
                assertTrue(name, AmazonCartPopup.dialog.isShowing());
                // Dismissed so the next screen's check starts with no popup showing.
                AmazonCartPopup.dialog.dismiss();
            }
        }
    }

    private static Activity startScreen(Intent intent) {
        // Loads the class named in the intent and builds it; a missing class is rethrown as an
        // AssertionError, so the test reports it as a failure.
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
