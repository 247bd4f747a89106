package com.obdarel.eazytype.tamil.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.obdarel.eazytype.tamil.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Map;

import app.suggest.AppHelper;
import app.support.AppSettings;
import orderserver.OrderServer;

/** J7: the remove-ads offers, the purchase through the billing stand-in, and the order form. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    @Before
    public void freshAccount() {
        BillingClient.setTestPurchase(null);
        AppSettings.preferences = null;
    }

    @After
    public void clearPurchase() {
        BillingClient.setTestPurchase(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offersShown() {
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        idle();

        assertTrue(activity.billingClient.isReady());
        assertEquals("removead_04", ((ProductDetails) activity.inAppDetails.get(0)).getProductId());
        assertEquals("removead_02", ((ProductDetails) activity.subsDetails.get(0)).getProductId());
        assertTrue(activity.purchaseButton.isShown() && activity.purchaseButton.isEnabled());
        assertTrue(activity.yearButton.isShown() && activity.yearButton.isEnabled());
    }

    @Test
    public void purchaseFlowEndsUnpaid() {
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        idle();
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
        assertFalse(AppSettings.isAdFree(activity));
    }

    @Test
    public void testPurchaseShowsActivatedAndStoresAdFree() {
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        idle();
        BillingClient.setTestPurchase("removead_04");

        activity.purchaseButton.performClick();
        idle();

        assertEquals("Ad Free for Lifetime Activated", activity.purchaseButton.getText().toString());
        assertFalse(activity.purchaseButton.isEnabled());
        assertEquals(View.GONE, activity.yearButton.getVisibility());
        assertEquals(1, AppHelper.getInAppPurchaseState(activity));
        assertTrue(AppSettings.isAdFree(activity));
    }

    @Test
    public void storedPurchaseRestoredOnResume() {
        BillingClient.setTestPurchase("removead_04");
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().pause().resume().get();
        idle();

        assertEquals("Ad Free for Lifetime Activated", activity.purchaseButton.getText().toString());
        assertEquals(1, AppHelper.getInAppPurchaseState(activity));
        assertTrue(AppSettings.isAdFree(activity));
    }

    private static AdsRemoveFormActivity filledForm(String mobile) {
        AdsRemoveFormActivity form = Robolectric.buildActivity(AdsRemoveFormActivity.class).setup().get();
        form.userNameField.setText("Ravi Kumar");
        form.mobileNumberField.setText(mobile);
        ((EditText) form.findViewById(R.id.emailAddressEdit)).setText("ravi@example.com");
        form.orderIdField.setText("GPA.3344-5566-7788-12345");
        form.orderDateField.setText("2024-01-15");
        return form;
    }

    @Test
    public void formRefusesBadMobileNumber() {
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
        URL url = new URL(form.getString(R.string.order_server_url));
        OrderServer server = OrderServer.start(url.getPort(), url.getPath());
        try {
            form.submitButton.performClick();
            for (int i = 0; i < 200 && form.requestResult.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                idle();
            }

            assertEquals(1, server.received().size());
            Map<String, String> fields = server.received().get(0);
            assertEquals("Ravi Kumar", fields.get("userName"));
            assertEquals("9876543210", fields.get("mobileNumber"));
            assertEquals("GPA.3344-5566-7788-12345", fields.get("orderId"));
            assertEquals("ravi@example.com", fields.get("userEmail"));
            assertTrue(fields.get("deviceId").endsWith("_Tamil"));
            String answer = form.requestResult.getText().toString();
            assertTrue(answer, answer.startsWith("Thank you Ravi Kumar."));
            assertTrue(answer, answer.contains("GPA.3344-5566-7788-12345"));
            assertEquals(View.GONE, form.progressBar.getVisibility());
        } finally {
            server.stop();
        }
    }
}
