/*
 * Checks that stickers reach the app being typed into. A helper starts the keyboard on a field
 * that accepts PNG images and reports the package held in fieldPackage. Each test then clicks the
 * strip or palette views and reads back the intents the app started. When fieldPackage is null the
 * share goes through a chooser; when it is set, the share goes straight to that package. Changing
 * fieldPackage takes effect only after the field is bound again through KeyboardHost.startInput.
 */
package app.input.listeners;

import static com.android.inputmethod.latin.KeyboardHost.idle;
import static com.android.inputmethod.latin.KeyboardHost.ime;
import static com.android.inputmethod.latin.KeyboardHost.openHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.GridView;

import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.EditorInfoCompat;

import com.android.inputmethod.latin.KeyboardHost;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.obdarel.eazytype.tamil.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import app.keyboard.KeyboardController;

/**
 * In a messaging app's field that takes images, the strip's text-sticker button turns the
 * typed text into a sticker image shown in the preview popup, and send shares it through the app's
 * FileProvider to the app being typed into; a sticker tapped in the palette (opened by the GIF
 * button) is shared the same way, and every ninth share sends the follow-up sticker too.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerShareTest {
    /** FileProvider keeps the files folder it first saw; each Robolectric test has a new one. */
    @Before
    public void forgetEarlierTestsFilesFolder() throws Exception {
        // The cache is a static field, so it is read with get(null). If the field is renamed,
        // getDeclaredField throws NoSuchFieldException and every test in the class fails here.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The package of the app whose field the keyboard types into, as the host hands it over. */
    private String fieldPackage;

    /**
     * The anonymous field reads fieldPackage each time a connection is made, not when the field is
     * built. A test can therefore change the package and call KeyboardHost.startInput again
     * without making a new field.
     */
    private void startKeyboard(String typed) {
        Activity activity = openHost();
        // The messaging app's field takes images.
        EditText field = new EditText(activity) {
            @Override
            public InputConnection onCreateInputConnection(EditorInfo info) {
                InputConnection connection = super.onCreateInputConnection(info);
                // With this set, the tests expect the sticker and GIF buttons of the strip to be
                // visible.
                EditorInfoCompat.setContentMimeTypes(info, new String[]{"image/png"});
                // In the first test fieldPackage is still null here, and the send then goes
                // through a chooser.
                info.packageName = fieldPackage;
                return connection;
            }
        };
        field.setText(typed);
        field.setSelection(typed.length());
        KeyboardHost.startKeyboard(field);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertSharesSticker(Intent send) {
        assertSharesFile(send, "shared/sticker_picture.webp");
    }

    /**
     * The URI must be the provider authority followed by the path FileProvider gives the file. The
     * read grant must be set, or the receiving app could not open the content URI.
     */
    private static void assertSharesFile(Intent send, String path) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.obdarel.eazytype.tamil.free.myfileprovider/" + path, uri.toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void typedTextBecomesAStickerSentToTheAppBeingTypedIntoOrTheChooser() {
        startKeyboard("வணக்கம்");
        SuggestionStripHalperView strip = ime.suggestionStrip;
        assertEquals(View.VISIBLE, strip.textStickerBtn.getVisibility());

        // Building the sticker writes the picture file and shows a 512-pixel-wide preview in the
        // popup.
        strip.textStickerBtn.performClick();
        assertTrue(SuggestionStripHalperView.stickerPopup.isShowing());
        File sticker = SuggestionStripHalperView.cachedFile;
        assertEquals("sticker_picture.webp", sticker.getName());
        assertTrue(sticker.length() > 0);
        assertEquals("வணக்கம்", SuggestionStripHalperView.stickerTextView.getText().toString());
        BitmapDrawable preview = (BitmapDrawable) strip.stickerPreviewImage.getDrawable();
        assertEquals(512, preview.getBitmap().getWidth());
        View refresh = SuggestionStripHalperView.stickerPopup.getContentView().findViewById(R.id.changeStickerColorBtn);
        refresh.performClick();
        // The preview is compared by identity, so the check needs the refresh to install a new
        // drawable object.
        assertTrue(preview != strip.stickerPreviewImage.getDrawable());

        View send = SuggestionStripHalperView.stickerPopup.getContentView().findViewById(R.id.sendStickerToWhatsapp);
        send.performClick();
        // fieldPackage is null here, so the SEND intent arrives wrapped as the EXTRA_INTENT of a
        // chooser.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSharesSticker((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT));
        assertFalse(SuggestionStripHalperView.stickerPopup.isShowing());

        // The field of a chat app: the sticker goes to that app.
        fieldPackage = "com.example.chat";
        // This binds the same field again, so onCreateInputConnection now reports
        // com.example.chat.
        KeyboardHost.startInput();
        ime.suggestionStrip.textStickerBtn.performClick();
        SuggestionStripHalperView.stickerPopup.getContentView().findViewById(R.id.sendStickerToWhatsapp).performClick();
        Intent direct = nextStarted();
        assertEquals("com.example.chat", direct.getPackage());
        assertSharesSticker(direct);
    }

    @Test
    public void paletteStickerGoesToTheAppAndEveryNinthShareSendsTheFollowUpSticker() {
        fieldPackage = "com.example.chat";
        startKeyboard("");
        assertEquals(View.VISIBLE, ime.suggestionStrip.gifViewBtn.getVisibility());
        ime.suggestionStrip.gifViewBtn.performClick();
        // Idling runs the work the click posted, so the palette is shown before its visibility and
        // page are checked.
        idle();
        assertEquals(View.VISIBLE, LatinIME.keyboardSwitcher.emojiPopupView.getVisibility());
        assertEquals(1, KeyboardController.emojiView.pager.getCurrentItem());

        GridView stickers = (GridView) KeyboardController.emojiView.pages.get(1).view;
        for (int share = 1; share <= 10; share++) {
            // Every share taps the first sticker of the page at index 1.
            stickers.performItemClick(stickers, 0, 0);
            // The latest start comes first: the follow-up sticker, sent after the ninth.
            if (share == 9) {
                // The ninth share starts two intents, and nextStarted pops the newer one first.
                // The follow-up is therefore checked before the sticker itself.
                Intent followUp = nextStarted();
                assertEquals("com.example.chat", followUp.getPackage());
                assertSharesFile(followUp, "shared_sticker_ad/sticker_ad.webp");
            }
            Intent sent = nextStarted();
            assertEquals("com.example.chat", sent.getPackage());
            assertSharesSticker(sent);
            // This makes sure no further start was recorded for this share.
            assertNull(nextStarted());
            int count = ime.getSharedPreferences("AdHandlerPref", 0).getInt("StickerShareCount", -1);
            // The stored count follows share % 9. Shares 1 to 8 store 1 to 8, share 9 stores 0
            // after sending the follow-up, and share 10 stores 1 again. The default of -1 would
            // show a missing count.
            assertEquals(share % 9, count);
        }
        File followUpFile = new File(ime.getFilesDir(), "shared_sticker_ad/sticker_ad.webp");
        assertTrue(followUpFile.length() > 0);
    }
}
