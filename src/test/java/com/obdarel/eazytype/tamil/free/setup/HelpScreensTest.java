/*
 * Reaches each help or about screen as a user does: it clicks an entry on the settings hub,
 * asserts the hub started the expected class, and builds the screen from that same intent. Helpers
 * read the first URL span of a text view, tap that span by synthesizing touches at its laid-out
 * position, or click a view. Each tap helper returns the next intent the screen started. The tests
 * check that texts, image spans and links are present and that links and buttons start the
 * expected pages, screens or chooser.
 */
package com.obdarel.eazytype.tamil.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.inputmethod.latin.KeyboardHost;
import com.obdarel.eazytype.tamil.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The help and about screens, opened from the hub, show their content and their links and buttons
 * work. Their toolbar menu and cart popup are checked with the hub's (MainSettingsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

    /** Taps a hub entry and starts the screen it asked for, with the intent it sent. */
    private static <T extends Activity> T openFromHub(int entryId, Class<T> screen) {
        // A new hub on each call, so intents started by earlier taps are not in this hub's queue.
        MainSettingsActivity hub = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        hub.findViewById(entryId).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Advances the main looper by 100 ms, so anything the screen posted with a delay up to
        // that long has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static String firstUrl(TextView view) {
        URLSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.getText().length(), URLSpan.class);
        // Fails the test when the text has no link, rather than indexing an empty array.
        assertTrue(spans.length > 0);
        return spans[0].getURL();
    }

    /** A finger down and up on the first link of the text, through the view's movement method. */
    private static Intent tapLink(Activity activity, TextView view) {
        Spanned text = (Spanned) view.getText();
        // One character past the span's start lies inside the link, so the hit cannot land on the
        // boundary shared with the text before it.
        int offset = text.getSpanStart(text.getSpans(0, text.length(), URLSpan.class)[0]) + 1;
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        // The character's horizontal position in the layout, shifted by the total left padding to
        // turn layout coordinates into view coordinates.
        float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset);
        // The vertical middle of the character's line, shifted by the top padding; a line from 40
        // to 80 in the layout with top padding 16 gives y = 60 + 16 = 76.
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        // Down, then up 50 ms later at the same point: a link movement method acts on the up event
        // over a clickable span, so both events are sent.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent opened(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void howToWriteShowsTheHelpAndItsVideoLinkOpens() {
        HowToWriteActivity activity = openFromHub(R.id.goToHowToUse, HowToWriteActivity.class);
        TextView halant = activity.findViewById(R.id.halantHelp);
        // The halant help must hold exactly one embedded image.
        assertEquals(1, ((Spanned) halant.getText()).getSpans(0, halant.getText().length(), ImageSpan.class).length);
        TextView help = activity.findViewById(R.id.helpText);
        // The help text must contain the romanized sample paired with the exact script given by
        // these escapes.
        assertTrue(help.getText().toString().contains("kaadhal = \u0b95\u0bbe\u0ba4\u0bb2\u0bcd"));

        TextView video = activity.findViewById(R.id.youtubeLinkHowToType);
        // The link is tapped through the touch path rather than read, so the check also covers the
        // view's movement method; the view intent must carry exactly the span's URL.
        Intent watch = tapLink(activity, video);
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals(firstUrl(video), watch.getDataString());
        assertTrue(watch.getDataString().startsWith("https://www.youtube.com/watch?v="));
    }

    @Test
    public void aboutUsShowsItsTextsAndItsLinksWork() {
        AboutUsActivity activity = openFromHub(R.id.goToAboutUs, AboutUsActivity.class);
        assertTrue(((TextView) activity.findViewById(R.id.companyName)).getText().toString().contains("EXAMPLE SOFT PVT. LTD."));
        assertTrue(((TextView) activity.findViewById(R.id.t1)).getText().toString().contains("Version"));

        Intent email = opened(activity, R.id.emailUS);
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        Intent mail = email.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        // Only the first recipient of the wrapped mail intent is checked.
        assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // A tap on the policy link goes through the screen's movement method to the policy page.
        Intent page = tapLink(activity, activity.findViewById(R.id.policy_contents));
        assertNotNull(page);
        assertEquals(PolicyContentActivity.class.getName(), page.getComponent().getClassName());

        KeyboardHost.findText(activity.getWindow().getDecorView(), "Rate us").performClick();
        // The rate button must open this app's own package id as a market URI.
        assertEquals("market://details?id=com.obdarel.eazytype.tamil.free", shadowOf(activity).getNextStartedActivity().getDataString());
        KeyboardHost.findText(activity.getWindow().getDecorView(), "Share").performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Share also goes through a chooser, whose wrapped intent is a send action.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void aboutPaniniKeypadShowsItsLinksAndButtons() {
        AboutPaniniKeypadActivity activity = openFromHub(R.id.paniniKeypadBtn, AboutPaniniKeypadActivity.class);
        // firstUrl reads only the first span of each view, so a view holding several links is
        // checked on its leading one.
        assertEquals("https://en.wikipedia.org/wiki/Panini_Keypad", firstUrl(activity.findViewById(R.id.wikiLink)));
        assertTrue(firstUrl(activity.findViewById(R.id.economictimesurlList)).startsWith("https://economictimes.indiatimes.com/"));
        assertTrue(firstUrl(activity.findViewById(R.id.noidaStartupEconomicTimes)).startsWith("https://economictimes.indiatimes.com/"));
        assertEquals("https://www.youtube.com/watch?v=l77OWFsjFuw", firstUrl(activity.findViewById(R.id.youtubeLinkAbhijitBhattacharjee)));
        assertEquals("https://www.youtube.com/watch?v=eNqCPEYzfTE", firstUrl(activity.findViewById(R.id.youtubeLinkUserExperience)));
        // One link is also tapped to confirm that a touch reaches the same URL the span holds.
        Intent wiki = tapLink(activity, activity.findViewById(R.id.wikiLink));
        assertEquals("https://en.wikipedia.org/wiki/Panini_Keypad", wiki.getDataString());

        // opened consumes each started intent, so the second button's check sees only its own
        // intent.
        assertEquals(HowToWriteActivity.class.getName(), opened(activity, R.id.howToTypeBtn).getComponent().getClassName());
        assertEquals(SwitchToPaniniKeypadActivity.class.getName(), opened(activity, R.id.switchToPanini).getComponent().getClassName());
    }

    @Test
    public void switchToPaniniShowsItsHelpAndOpensHowToType() {
        SwitchToPaniniKeypadActivity activity = openFromHub(R.id.switchToPanini, SwitchToPaniniKeypadActivity.class);
        // The help string is looked up from resources and found by its text anywhere in the
        // window's view tree.
        assertNotNull(KeyboardHost.findText(activity.getWindow().getDecorView(), activity.getString(R.string.switch_to_panini_help)));
        assertEquals(HowToWriteActivity.class.getName(), opened(activity, R.id.howToTypeBtn).getComponent().getClassName());
    }
}
