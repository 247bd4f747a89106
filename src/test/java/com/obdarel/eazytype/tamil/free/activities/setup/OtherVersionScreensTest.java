/*
 * Starts four setup screens from explicit intents and clicks one control on each, checking the
 * intent it started or the popup it showed. The helper first checks that the package manager
 * resolves each intent. It then drives the main looper until idle, so posted work has run before
 * the test reads views or started intents. The how-to-write screen is built from the very intent
 * the how-to-use button produced. The second test puts an anonymous ad on the how-to-use screen
 * that only counts show calls, to check both the ad and the navigation across repeated taps.
 */
package com.obdarel.eazytype.tamil.free.activities.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.inputmethod.latin.KeyboardHost;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.obdarel.eazytype.tamil.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import app.suggest.AmazonCartPopup;

/**
 * The other version's four screens, each started by its intent (so declared in the manifest), show
 * their layout and one button of each acts.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

    /**
     * resolveActivity gives null for an intent no manifest entry matches, so an undeclared screen
     * fails at this assertion before Robolectric builds it through create, start and resume.
     */
    private static <T extends Activity> T start(Intent intent, Class<T> screen) {
        Context context = RuntimeEnvironment.getApplication();
        assertNotNull(context.getPackageManager().resolveActivity(intent, 0));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theFourScreensStartAndTheirButtonsAct() {
        Context context = RuntimeEnvironment.getApplication();

        AboutUsActivity about = start(new Intent(context, AboutUsActivity.class), AboutUsActivity.class);
        about.findViewById(R.id.emailUS).performClick();
        // getNextStartedActivity consumes the next recorded started intent, so this reads the one
        // the email click just sent.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The email button wraps its mail intent in a chooser; the inner intent must carry the
        // mail MIME type.
        assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // No interstitial loads, so the help button opens the how-to-write page directly.
        HowToUseActivity howToUse = start(new Intent(context, HowToUseActivity.class), HowToUseActivity.class);
        KeyboardHost.findText(howToUse.getWindow().getDecorView(), "How to write").performClick();
        Intent help = shadowOf(howToUse).getNextStartedActivity();
        assertEquals(HowToWriteActivity.class.getName(), help.getComponent().getClassName());

        // Built from the intent the button sent, so a wrong component or missing extras in that
        // intent would surface here.
        HowToWriteActivity howToWrite = start(help, HowToWriteActivity.class);
        assertTrue(((TextView) howToWrite.findViewById(R.id.txtHelp)).getText().toString().contains("kaadhal"));
        howToWrite.findViewById(R.id.imageViewAdIcon).performClick();
        assertTrue(AmazonCartPopup.dialog.isShowing());

        // Sets the reported device manufacturer before the screen starts; with it, the test
        // expects a dialog whose positive button leads to the permission editor.
        ShadowBuild.setManufacturer("Xiaomi");
        CheckMIUISettingsActivity miui = start(new Intent(context, CheckMIUISettingsActivity.class),
                CheckMIUISettingsActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work queued by the click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(miui).getNextStartedActivity();
        assertEquals("miui.intent.action.APP_PERM_EDITOR", editor.getAction());
        // The editor intent must name this app's own package in its extra.
        assertEquals(context.getPackageName(), editor.getStringExtra("extra_pkgname"));
    }

    /** With an interstitial loaded, the help button opens the help page with the ad over it, and the next tap opens it again. */
    @Test
    public void helpButtonOpensHelpWhenAnAdIsLoaded() {
        HowToUseActivity howToUse = start(new Intent(RuntimeEnvironment.getApplication(), HowToUseActivity.class), HowToUseActivity.class);
        // A one-element array, so the anonymous ad, which can only capture effectively final
        // locals, can still count its show calls.
        final int[] shown = {0};
        // Only the callback setter and show are overridden, and the callback is dropped, so this
        // ad never reports a dismissal back to the screen.
        howToUse.mInterstitialAd = new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity activity) {
                shown[0]++;
            }
        };
        // Marks the ad as ready, so the screen takes its ad path rather than the direct open
        // checked in the first test.
        howToUse.mIsAdLoaded = true;
        View help = KeyboardHost.findText(howToUse.getWindow().getDecorView(), "How to write");
        for (int tap = 1; tap <= 2; tap++) {
            help.performClick();
            // The count stays at 1 after the second tap: the ad shows once, while both taps must
            // still start the help page.
            assertEquals(1, shown[0]);
            Intent opened = shadowOf(howToUse).getNextStartedActivity();
            assertNotNull("tap " + tap, opened);
            assertEquals(HowToWriteActivity.class.getName(), opened.getComponent().getClassName());
        }
    }
}
