/*
 * Drives the remove-ads flow under Robolectric. Each test opens the settings hub and taps through
 * to RemoveAdsActivity. It then checks what the billing client's test purchase does to the
 * buttons, the stored purchase state, AdGate's ad decision and the keyboard's banner. The form
 * tests follow the screen's manual link to AdsRemoveFormActivity, then either hit the local
 * mobile-number check or post to a local OrderServer whose address is passed through the
 * order_server_url system property. Static state shared across tests (the test purchase, the
 * AppSettings.preferences cache and that property) is reset around each test.
 */
package com.obdarel.eazytype.tamil.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.suggest.AdGate;
import app.suggest.AppHelper;
import app.support.AppSettings;
import orderserver.OrderServer;

/** Remove ads, from the hub, the remove-ads offers, purchase and restore through the billing stand-in, and the order form. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    /**
     * Runs before every test: clearing the static test purchase and the AppSettings.preferences
     * cache keeps one test's purchase or cached settings from reaching the next; commit() writes
     * synchronously, so the install time is in place before any activity is built.
     */
    @Before
    public void freshAccount() {
        BillingClient.setTestPurchase(null);
        AppSettings.preferences = null;
        // Installed a month ago, past the ad-free days: ads show until ad-free is bought.
        RuntimeEnvironment.getApplication().getSharedPreferences("AdHandlerPref", 0).edit()
                .putLong("app_install_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)).commit();
    }

    /**
     * Runs after every test, even a failed one, so a leftover purchase or order server URL cannot
     * reach later tests in the same JVM.
     */
    @After
    public void clearPurchase() {
        BillingClient.setTestPurchase(null);
        System.clearProperty("order_server_url");
    }

    /**
     * Robolectric's paused main looper holds posted work until it is idled, so clicks whose
     * results are posted need this before their effects can be asserted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the intent that 'from' last started, asserts its target, and builds the screen with
     * that same intent so its extras arrive; a null intent here means nothing was started and ends
     * the test with an exception.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Lets 100 ms of the hub's delayed posts run before the tap; the final idle runs what the new
     * screen posted, so the checks that follow see its settled state.
     */
    private static RemoveAdsActivity openFromHub() {
        MainSettingsActivity hub = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        hub.findViewById(R.id.goToRemoveAds).performClick();
        RemoveAdsActivity activity = next(hub, RemoveAdsActivity.class);
        idle();
        return activity;
    }

    /** The keyboard bound to a field as a host binds it: is its banner area shown? */
    private static boolean keyboardShowsBanner() {
        // Each call binds the keyboard again, so a check made after a preference change sees the
        // new value; the result is read from the shared static keyboard switcher.
        KeyboardHost.startKeyboard();
        return LatinIME.keyboardSwitcher.adContainerParent.getVisibility() == View.VISIBLE;
    }

    /**
     * No test purchase is set, so both clicks end unpaid: labels and enabled states must come back
     * unchanged, the purchase state stays -1 and ads still show.
     */
    @Test
    public void offersShownAndUnpaidFlowsLeaveThem() {
        RemoveAdsActivity activity = openFromHub();

        assertTrue(activity.billingClient.isReady());
        // removead_04 is the lifetime in-app product and removead_02 the yearly subscription, the
        // same ids the purchase tests set.
        assertEquals("removead_04", ((ProductDetails) activity.inAppDetails.get(0)).getProductId());
        assertEquals("removead_02", ((ProductDetails) activity.subsDetails.get(0)).getProductId());
        // Labels are captured before the clicks so the test can show they return unchanged without
        // depending on their wording.
        String lifetimeText = activity.purchaseButton.getText().toString();
        String yearText = activity.yearButton.getText().toString();

        activity.purchaseButton.performClick();
        idle();
        activity.yearButton.performClick();
        idle();

        assertEquals(lifetimeText, activity.purchaseButton.getText().toString());
        assertEquals(yearText, activity.yearButton.getText().toString());
        assertTrue(activity.purchaseButton.isEnabled() && activity.yearButton.isEnabled());
        assertEquals(-1, AppHelper.getInAppPurchaseState(activity));
        assertTrue(AdGate.shouldShowAds(activity));
        assertTrue(keyboardShowsBanner());
    }

    /**
     * The ad rule's edges, seen from the keyboard: a closed banner stays away until 6 whole hours have
     * passed since the close, and only within 20 whole days of the install.
     */
    @Test
    public void closedBannerStaysAwaySixHoursWithinTwentyDaysOfInstall() {
        SharedPreferences ads = RuntimeEnvironment.getApplication().getSharedPreferences("AdHandlerPref", 0);
        long now = System.currentTimeMillis();
        // Install 21 days minus 1 hour ago is 20 days 23 hours, so 20 whole days: still inside the
        // window where a close keeps the banner away.
        ads.edit().putLong("app_install_time", now - TimeUnit.DAYS.toMillis(21) + TimeUnit.HOURS.toMillis(1)).commit();
        assertTrue("never closed", keyboardShowsBanner());

        // Closing hides the banner at once and stores a close time; the next lines overwrite that
        // time to move the close into the past.
        LatinIME.keyboardSwitcher.closeAdButton.performClick();
        assertEquals(View.GONE, LatinIME.keyboardSwitcher.adContainerParent.getVisibility());
        assertFalse("just closed", keyboardShowsBanner());
        // Close time 5 h 59 min before a fresh clock reading is 5 whole hours, one short of the 6
        // needed.
        ads.edit().putLong("BannerCloseTime", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(6) + TimeUnit.MINUTES.toMillis(1)).commit();
        assertFalse("5 h 59 min after the close", keyboardShowsBanner());
        // Using the earlier 'now' makes the elapsed time at least 6 h, never a few milliseconds
        // short, so the whole-hours count reaches 6.
        ads.edit().putLong("BannerCloseTime", now - TimeUnit.HOURS.toMillis(6)).commit();
        assertTrue("6 h after the close", keyboardShowsBanner());

        // Banner just closed, but the install is 21 whole days back, past the 20-day window, so
        // the close no longer hides it.
        ads.edit().putLong("BannerCloseTime", System.currentTimeMillis())
                .putLong("app_install_time", now - TimeUnit.DAYS.toMillis(21)).commit();
        assertTrue("21 days after the install a closed banner comes back", keyboardShowsBanner());
    }

    /**
     * With removead_04 set, the lifetime click succeeds. One idle later the button shows the
     * activated label and is disabled, and the yearly button is gone. The stored state is 1, the
     * AdGate and banner checks turn off, and AppSettings reports ad-free.
     */
    @Test
    public void lifetimePurchaseShowsActivatedAndTurnsAdsOff() {
        RemoveAdsActivity activity = openFromHub();
        BillingClient.setTestPurchase("removead_04");

        activity.purchaseButton.performClick();
        idle();

        assertEquals("Ad Free for Lifetime Activated", activity.purchaseButton.getText().toString());
        assertFalse(activity.purchaseButton.isEnabled());
        assertEquals(View.GONE, activity.yearButton.getVisibility());
        assertEquals(1, AppHelper.getInAppPurchaseState(activity));
        assertTrue(AppSettings.isAdFree(activity));
        assertFalse(AdGate.shouldShowAds(activity));
        assertFalse(keyboardShowsBanner());
    }

    /**
     * The yearly purchase is stored under inAppSubsPurchaseState in the default preferences file,
     * apart from the lifetime state, and the lifetime button stays enabled.
     */
    @Test
    public void yearlySubscriptionShowsActivatedAndTurnsAdsOff() {
        RemoveAdsActivity activity = openFromHub();
        BillingClient.setTestPurchase("removead_02");

        activity.yearButton.performClick();
        idle();

        assertEquals("Ad Free For 1 Year Activated", activity.yearButton.getText().toString());
        assertFalse(activity.yearButton.isEnabled());
        assertTrue(activity.purchaseButton.isEnabled());
        assertEquals(1, activity.getSharedPreferences("com.obdarel.eazytype.tamil_preferences", Context.MODE_PRIVATE)
                .getInt("inAppSubsPurchaseState", -1));
        assertFalse(AdGate.shouldShowAds(activity));
    }

    /**
     * The purchase exists before the screen opens and no button is clicked, so the lifetime is
     * found and shown activated when the screen comes up.
     */
    @Test
    public void storedPurchaseRestoredOnResume() {
        BillingClient.setTestPurchase("removead_04");
        RemoveAdsActivity activity = openFromHub();

        assertEquals("Ad Free for Lifetime Activated", activity.purchaseButton.getText().toString());
        assertEquals(1, AppHelper.getInAppPurchaseState(activity));
        assertFalse(AdGate.shouldShowAds(activity));
    }

    /** The form, opened from the remove-ads screen's manual link, filled with good fields but the mobile number. */
    private static AdsRemoveFormActivity filledForm(String mobile) {
        // Reaches the form as a user would, by finding the link's text in the screen's view tree
        // and clicking it; the email field has no exposed reference, so it is looked up by id.
        RemoveAdsActivity screen = openFromHub();
        KeyboardHost.findText(screen.getWindow().getDecorView(), "Bought but still see ads? Tell us").performClick();
        AdsRemoveFormActivity form = next(screen, AdsRemoveFormActivity.class);
        form.userNameField.setText("Ravi Kumar");
        form.mobileNumberField.setText(mobile);
        ((EditText) form.findViewById(R.id.emailAddressEdit)).setText("ravi@example.com");
        form.orderIdField.setText("GPA.3344-5566-7788-12345");
        form.orderDateField.setText("2024-01-15");
        return form;
    }

    @Test
    public void formRefusesBadMobileNumber() {
        // Five digits: the form rejects the number with a toast before any request, leaving submit
        // enabled and the progress bar hidden.
        AdsRemoveFormActivity form = filledForm("12345");

        form.submitButton.performClick();
        idle();

        assertEquals("Please Enter Valid mobile number !", ShadowToast.getTextOfLatestToast());
        assertTrue(form.submitButton.isEnabled());
        assertEquals(View.GONE, form.progressBar.getVisibility());
    }

    @Test
    public void goodFieldsReachOrderServerAndItsAnswerShows() throws Exception {
        AdsRemoveFormActivity form = filledForm("9876543210");
        // A free port on this machine, so a busy 18642 does not matter.
        OrderServer server = OrderServer.start(0, "/removeAdsRequest");
        // The form sends to this property's URL, so the request reaches the local server;
        // clearPurchase removes the property afterwards.
        System.setProperty("order_server_url", "http://127.0.0.1:" + server.port() + "/removeAdsRequest");
        try {
            form.submitButton.performClick();
            // The request completes off the main thread, so the loop sleeps and idles in turns
            // until the answer view is visible. It gives up after 300 rounds of 50 ms, about 15 s,
            // and the asserts below then report what is missing.
            for (int i = 0; i < 300 && form.requestResult.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                idle();
            }

            assertEquals(1, server.received().size());
            Map<String, String> fields = server.received().get(0);
            assertEquals("Ravi Kumar", fields.get("userName"));
            assertEquals("9876543210", fields.get("mobileNumber"));
            assertEquals("GPA.3344-5566-7788-12345", fields.get("orderId"));
            assertEquals("2024-01-15", fields.get("orderDate"));
            assertEquals("ravi@example.com", fields.get("userEmail"));
            // Only the device id's _Tamil suffix is fixed, so only that is checked.
            assertTrue(fields.get("deviceId").endsWith("_Tamil"));
            String answer = form.requestResult.getText().toString();
            assertTrue(answer, answer.startsWith("Thank you Ravi Kumar."));
            assertTrue(answer, answer.contains("GPA.3344-5566-7788-12345"));
            assertEquals(View.GONE, form.progressBar.getVisibility());
            // The submitted name is also kept in the userDataRemoveAds preferences under UserName.
            assertEquals("Ravi Kumar", form.getSharedPreferences("userDataRemoveAds", Context.MODE_PRIVATE).getString("UserName", ""));
        } finally {
            // Stopped in finally so a failed assert does not leave the server's port open.
            server.stop();
        }
    }
}
