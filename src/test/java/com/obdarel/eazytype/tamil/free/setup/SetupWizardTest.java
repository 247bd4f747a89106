/*
 * Tests the first-run path under Robolectric. The launcher intent opens SetupBaseActivity, which
 * shows one of two steps based on the input-method state set through InputMethodManager's shadow
 * and the default_input_method secure setting. Step one enables the keyboard behind a privacy
 * consent popup; step two picks it. Consent is read through AppSettings and its static cache,
 * which newUser clears before and after every test. Other tests cover the standalone consent
 * screen, the policy page's loading dialog and SettingsReceiver's start of the wizard.
 */
package com.obdarel.eazytype.tamil.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.SettingsReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import app.support.AppSettings;

/**
 * The setup wizard, the privacy policy and consent, and SettingsReceiver, from the launcher on a new
 * user's state. The system's input-method state is set through the InputMethodManager's shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SetupWizardTest.PickerShadow.class)
public class SetupWizardTest {

    /** The host's InputMethodManager, which also records that the system picker was asked for. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static because Robolectric creates the shadow instance itself; tests read and reset the
         * flag through the class.
         */
        static boolean pickerShown;

        /**
         * Records the picker request instead of showing the system dialog.
         */
        @Implementation
        protected void showInputMethodPicker() {
            pickerShown = true;
        }
    }

    private static final String POLICY_URL = "http://www.keyboard-vendor.example/eazyTypeKeyboardPolicies.html";

    private final Context context = RuntimeEnvironment.getApplication();

    /** A new user's consent state, also left behind for the next test (the cache is static). */
    @Before
    @After
    public void newUser() {
        AppSettings.preferences = null;
        // The picker flag is static too, so it is cleared with the cache.
        PickerShadow.pickerShown = false;
    }

    /** Starts the app as the launcher does: its MAIN/LAUNCHER activity from the manifest. */
    private SetupBaseActivity launch() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest stops naming the wizard as the launcher entry; the same intent is
        // then handed to the built activity.
        assertEquals(SetupBaseActivity.class.getName(), launch.getComponent().getClassName());
        SetupBaseActivity wizard = Robolectric.buildActivity(SetupBaseActivity.class, launch).setup().get();
        // Runs what the wizard posted while being set up, such as starting main settings when
        // setup is already done.
        shadowOf(Looper.getMainLooper()).idle();
        return wizard;
    }

    /** The keyboard service of the manifest, as the system lists it. */
    private InputMethodInfo keyboard() throws Exception {
        // android.view.InputMethod is the action input-method services declare; limiting it to
        // this package finds this app's keyboard, and get(0) throws if there is none.
        Intent service = new Intent("android.view.InputMethod").setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager()
                .queryIntentServices(service, PackageManager.GET_META_DATA).get(0);
        // GET_META_DATA is asked for because InputMethodInfo reads the service's input-method
        // metadata from it.
        return new InputMethodInfo(context, info);
    }

    /** The user enables the keyboard in the system settings and, when selected, picks it. */
    private void setKeyboard(boolean enabled, boolean selected) throws Exception {
        InputMethodInfo keyboard = keyboard();
        ShadowInputMethodManager imm = shadowOf(context.getSystemService(InputMethodManager.class));
        // One info object serves as both the installed list and, when enabled, the enabled list,
        // so id comparisons match.
        imm.setInputMethodInfoList(Collections.singletonList(keyboard));
        imm.setEnabledInputMethodInfoList(enabled
                ? Collections.singletonList(keyboard) : Collections.<InputMethodInfo>emptyList());
        // The secure setting holds the selected keyboard's id; when not selected it holds a
        // different id.
        Settings.Secure.putString(context.getContentResolver(), "default_input_method",
                selected ? keyboard.getId() : "com.android.inputmethod.other/.OtherIME");
    }

    private static Intent nextStarted() {
        // Reads from the application's shadow so a start from any context is seen; each call takes
        // one intent off the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the first link of a text view, at the link's place in the laid-out text (real text
     * measuring needs native graphics). */
    private static void tapLink(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        // One character past the link's start, so the touch lands on the link's text rather than
        // its leading edge.
        int offset = spanned.getSpanStart(spanned.getSpans(0, spanned.length(), URLSpan.class)[0]) + 1;
        Layout layout = text.getLayout();
        float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset);
        // One pixel below the line's top keeps the point inside that line.
        float y = text.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(offset)) + 1;
        // A DOWN then UP at the same point forms a tap, which the text view's link handling acts
        // on.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Native graphics mode gives real text layout, which tapLink needs to place its touch on the
     * link.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stepOneAsksConsentThenMovesToStepTwoOnceEnabled() throws Exception {
        setKeyboard(false, false);
        SetupBaseActivity wizard = launch();
        assertTrue(wizard.findViewById(R.id.noteText).isShown());
        assertTrue(wizard.stepOneParent.isShown());
        assertEquals(wizard.getString(R.string.mb_button_enable_keyboard), wizard.enableKeyboardBtn.getText().toString());
        assertFalse(wizard.selectKeyboardBtn.isEnabled());

        // Before consent the enable button shows the privacy popup and opens nothing.
        wizard.enableKeyboardBtn.performClick();
        assertTrue(wizard.privacyPopup.isShowing());
        assertNull(nextStarted());

        // The policy link opens the policy page.
        View popup = wizard.privacyPopup.getContentView();
        // Advances 50 ms of main-looper time so work the popup posted has run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        tapLink((TextView) popup.findViewById(R.id.policy_contents));
        assertEquals(PolicyContentActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Accept stores the consent, closes the popup and opens the input-method settings.
        popup.findViewById(R.id.acceptPrivacy).performClick();
        assertTrue(AppSettings.hasAgreedToPrivacy(wizard));
        assertFalse(wizard.privacyPopup.isShowing());
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());

        // The checker keeps step one while the keyboard is off, and moves on once it is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // After 400 ms with the keyboard still off, step one remains, so the checker does not move
        // on by itself.
        assertTrue(wizard.stepOneParent.isShown());
        setKeyboard(true, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Once the keyboard is enabled, the wizard starts a new SetupBaseActivity and this
        // instance switches to step two with select enabled.
        assertEquals(SetupBaseActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(wizard.stepOneParent.isShown());
        assertTrue(wizard.stepTwoParent.isShown());
        assertTrue(wizard.selectKeyboardBtn.isEnabled());
    }

    @Test
    public void stepTwoPicksTheKeyboardThenMainSettingsOpens() throws Exception {
        setKeyboard(true, false);
        SetupBaseActivity wizard = launch();
        assertTrue(wizard.stepTwoParent.isShown());
        assertFalse(wizard.stepOneParent.isShown());

        wizard.selectKeyboardBtn.performClick();
        assertTrue(PickerShadow.pickerShown);
        setKeyboard(true, true);
        // The selection check runs on the keyboardSetupHelper thread, so join waits up to 5 s for
        // it to see the pick before the main looper runs what it posted.
        wizard.keyboardSetupHelper.join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = nextStarted();
        assertEquals(MainSettingsActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void aReturningUserSkipsWhatIsDone() throws Exception {
        // Consent given: enable opens the input-method settings with no popup.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("privacy_agreed", true).commit();
        setKeyboard(false, false);
        SetupBaseActivity wizard = launch();
        wizard.enableKeyboardBtn.performClick();
        assertFalse(wizard.privacyPopup.isShowing());
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());

        // Keyboard enabled and selected: the wizard goes straight on to main settings.
        setKeyboard(true, true);
        // Launched again with the keyboard enabled and selected, the wizard starts main settings
        // during setup and finishes.
        wizard = launch();
        assertEquals(MainSettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void acceptPoliciesScreenStoresConsentAndOpensInputMethodSettings() {
        AcceptPoliciesActivity screen = Robolectric.buildActivity(AcceptPoliciesActivity.class).setup().get();
        screen.findViewById(R.id.acceptPrivacy).performClick();
        assertTrue(AppSettings.hasAgreedToPrivacy(screen));
        assertTrue(screen.isFinishing());
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void policyPageClosesItsLoadingDialogWhenThePageEndsOrFails() {
        // A fresh activity per case, since the first one's dialog is already closed when the
        // second case starts.
        PolicyContentActivity ends = Robolectric.buildActivity(PolicyContentActivity.class).setup().get();
        WebView endsWeb = ends.findViewById(R.id.webView1);
        assertEquals(POLICY_URL, shadowOf(endsWeb).getLastLoadedUrl());
        assertTrue(ends.progressDialog.isShowing());
        shadowOf(endsWeb).getWebViewClient().onPageFinished(endsWeb, POLICY_URL);
        assertFalse(ends.progressDialog.isShowing());

        PolicyContentActivity fails = Robolectric.buildActivity(PolicyContentActivity.class).setup().get();
        WebView failsWeb = fails.findViewById(R.id.webView1);
        assertTrue(fails.progressDialog.isShowing());
        // A main-frame GET failing with a host lookup error; only the dialog's closing is checked,
        // not the error's content.
        shadowOf(failsWeb).getWebViewClient().onReceivedError(failsWeb, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(POLICY_URL); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        assertFalse(fails.progressDialog.isShowing());
    }

    @Test
    public void settingsReceiverOpensTheEntryScreen() {
        // An explicit broadcast to the receiver class; the idle that follows delivers it.
        context.sendBroadcast(new Intent(context, SettingsReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        Intent entry = nextStarted();
        assertEquals(SetupBaseActivity.class.getName(), entry.getComponent().getClassName());
        // Starting an activity from a receiver's non-activity context needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((entry.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
