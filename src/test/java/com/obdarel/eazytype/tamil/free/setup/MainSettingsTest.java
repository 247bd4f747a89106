package com.obdarel.eazytype.tamil.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import com.obdarel.eazytype.tamil.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.suggest.AmazonCartPopup;
import app.suggest.CartItem;

/** J3: the main settings hub opens every screen, sends its menu intents and shows the cart popup. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {

    private MainSettingsActivity open() {
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static void assertOpens(Activity activity, int viewId, Class<?> screen) {
        activity.findViewById(viewId).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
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

    @Test
    public void afterTheAdFreeDaysTheAdFindsNoFillAndTapsStillNavigate() {
        // Installed 30 days ago: the gate lets an interstitial load, and the stand-in finds none.
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        context.getSharedPreferences("AdHandlerPref", 0).edit()
                .putLong("app_install_time", System.currentTimeMillis() - 30L * 24 * 3600 * 1000).commit();
        MainSettingsActivity activity = open();
        assertNull(activity.interstitialAd);
        assertOpens(activity, R.id.goToThemeScreen, ThemeListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(activity, R.id.goToAboutUs, AboutUsActivity.class);
    }

    @Test
    public void menuItemsSendTheirIntents() {
        MainSettingsActivity activity = open();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.shareMenu));

        shadowOf(activity).clickMenuItem(R.id.shareMenu);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNull(share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.obdarel.eazytype.tamil.free"));

        shadowOf(activity).clickMenuItem(R.id.rateUsMenu);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.obdarel.eazytype.tamil.free", rate.getDataString());

        shadowOf(activity).clickMenuItem(R.id.likeUs);
        Intent like = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertTrue(like.getDataString().startsWith("https://www.facebook.com/"));
    }

    @Test
    public void cartOpensThePopupAndACategoryOpensItsLink() {
        MainSettingsActivity activity = open();
        activity.findViewById(R.id.shoping_cart).performClick();
        assertTrue(AmazonCartPopup.dialog.isShowing());

        GridView grid = AmazonCartPopup.dialog.findViewById(R.id.amazonItemsGrid);
        assertEquals(13, grid.getAdapter().getCount());
        CartItem electronics = (CartItem) grid.getAdapter().getItem(3);
        View cell = grid.getAdapter().getView(3, null, grid);
        cell.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(electronics.url, link.getDataString());

        AmazonCartPopup.dialog.findViewById(R.id.close_store_popup).performClick();
        assertTrue(!AmazonCartPopup.dialog.isShowing());
    }
}
