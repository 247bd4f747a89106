/*
 * Robolectric tests that work the keyboard's speech panel the way a user would, then read the
 * outcome from the edited field, the panel's views and Robolectric shadows. Each test first calls
 * startKeyboard, which sets the microphone permission and registers the app's recognition service
 * before the keyboard starts on a new EditText. It then calls openPanel, which stores the shown
 * panel in the shared field that tap and the assertions use. After the mic is tapped, deliver
 * plays a result into the newest SpeechRecognizer, and language reads back the language that
 * recognizer was asked for. Every helper that clicks or delivers idles the main looper, so posted
 * work has run before anything is checked.
 */
package com.obdarel.eazytype.tamil.free.stt;

import static com.android.inputmethod.latin.KeyboardHost.field;
import static com.android.inputmethod.latin.KeyboardHost.openHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.latin.KeyboardHost;
import com.android.inputmethod.latin.LatinIME;
import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.setup.SpeechToTextActivity;
import com.obdarel.eazytype.tamil.free.voiceintegrationservice.RecognitionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The keyboard's speech panel, opened by the strip's speech button: the mic starts
 * recognition in the language its button shows and the recognised words are typed into the field;
 * an empty result asks again; chips, space, enter and delete type into the field; cancel goes back
 * to the last keyboard; without the microphone permission its button opens the speech settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeachViewTest {
    /**
     * Holds nothing until openPanel sets it, so tap and every panel lookup need openPanel to have
     * run first in the same test.
     */
    private SpeachView panel;

    /**
     * The permission is granted or denied before the keyboard starts, so anything the keyboard or
     * panel checks during startup sees the chosen state.
     */
    private void startKeyboard(boolean micPermission) {
        Activity activity = openHost();
        if (micPermission) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        }
        // A recognition service is installed (the app's own, as its manifest declares it).
        ComponentName recognizerService = new ComponentName(activity, RecognitionService.class);
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(recognizerService);
        // The component alone matches no intent. The filter on the recognition service interface
        // is what lets a query for speech recognition services find one.
        shadowOf(activity.getPackageManager()).addIntentFilterForService(recognizerService,
                new IntentFilter(android.speech.RecognitionService.SERVICE_INTERFACE));

        KeyboardHost.startKeyboard(new EditText(activity));
    }

    private void openPanel() {
        LatinIME.instance.suggestionStrip.speechToTextBtn.performClick();
        // Showing the panel may be posted to the main looper, so the looper is idled before the
        // visibility check and before the panel is read from the switcher.
        ShadowLooper.idleMainLooper();
        panel = LatinIME.keyboardSwitcher.speechView;
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    private void tap(int id) {
        panel.findViewById(id).performClick();
        // Clicks here can post work, such as starting recognition or switching keyboards, so the
        // looper is drained before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at point (1, 1) with no meta state. Delete's
        // repeats are timed on the looper, so tests move the clock with idleMainLooper rather than
        // by event times.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    private String text() {
        return field.getText().toString();
    }

    private static SpeechRecognizer deliver(String... words) {
        // Takes the recognizer the panel created most recently, so the mic must already have been
        // tapped. With no words, the result list is empty, which is how the empty-result case is
        // produced.
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        shadowOf(recognizer).triggerOnResults(results);
        ShadowLooper.idleMainLooper();
        return recognizer;
    }

    private static String language(SpeechRecognizer recognizer) {
        // The language is the EXTRA_LANGUAGE of the intent that recognizer was last started with.
        return shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
    }

    @Test
    public void spokenWordsReachTheField() {
        startKeyboard(true);
        openPanel();
        tap(R.id.mic_imageBtn);
        SpeechRecognizer recognizer = deliver("வணக்கம்");
        // The language toggle was never tapped, so recognition runs in Tamil. The recognised word
        // reaches the field followed by one space.
        assertEquals("ta-IN", language(recognizer));
        assertEquals("வணக்கம் ", text());
    }

    @Test
    public void languageButtonSetsRecognitionLanguageAndEmptyResultAsksAgain() {
        startKeyboard(true);
        openPanel();
        // One tap moves the toggle to English, and the phrase chips follow it: the first chip
        // becomes "Hello".
        tap(R.id.langToggleBtn);
        assertEquals("English", ((Button) panel.findViewById(R.id.langToggleBtn)).getText().toString());
        ViewGroup chips = panel.findViewById(R.id.suggestionsStrip);
        assertEquals("Hello", ((TextView) chips.getChildAt(0).findViewById(R.id.suggestion_text)).getText().toString());

        tap(R.id.mic_imageBtn);
        assertEquals(panel.listeningMessage, panel.instructionText.getText().toString());
        // No words at all: the field stays empty, a toast shows the panel's empty-result message,
        // and the instruction goes back from listening to the tap-to-speak hint.
        SpeechRecognizer recognizer = deliver();
        assertEquals("en-IN", language(recognizer));
        assertEquals("", text());
        assertEquals(panel.emptyResultMessage, ShadowToast.getTextOfLatestToast());
        assertEquals(panel.tapToSpeakHint, panel.instructionText.getText().toString());
    }

    @Test
    public void keysAndChipsTypeIntoTheFieldAndCancelGoesBack() {
        startKeyboard(true);
        KeyboardHost.tap(-10);
        // The keyboard's mode is element 0 before the panel opens. It is checked again after
        // cancel, so the panel must return to this same keyboard.
        assertEquals(0, LatinIME.keyboardSwitcher.getKeyboard().mode.elementId);
        openPanel();
        ViewGroup chips = panel.findViewById(R.id.suggestionsStrip);
        chips.getChildAt(0).findViewById(R.id.suggestion_text).performClick();
        tap(R.id.spacebar_speech_view_btn);
        // After the first chip and then space, the field holds that chip's word and one space.
        assertEquals("வணக்கம் ", text());

        // The more-phrases button shows the theme's closed icon, then its opened one.
        ImageView more = panel.findViewById(R.id.show_suggestion_popup);
        Drawable closedIcon = more.getDrawable();
        assertNotNull(closedIcon);
        tap(R.id.show_suggestion_popup);
        assertTrue(SpeachView.suggestionPopup.isShowing());
        assertNotSame(closedIcon, more.getDrawable());
        // Child 1 of the popup's phrase list is the phrase that ends up after the space. Enter
        // then appends a newline, giving "வணக்கம் நன்றி\n".
        SpeachView.moreSuggestionsContainer.getChildAt(1).findViewById(R.id.suggestion_text).performClick();
        tap(R.id.enter_speech_view_btn);
        assertEquals("வணக்கம் நன்றி\n", text());

        // Delete: one on the press, then one each repeat while held (400 ms, then every 100 ms).
        View delete = panel.findViewById(R.id.deleteButtonParent);
        touch(delete, MotionEvent.ACTION_DOWN);
        // The press alone removes the newline.
        assertEquals("வணக்கம் நன்றி", text());
        ShadowLooper.idleMainLooper(450, TimeUnit.MILLISECONDS);
        // The first repeat is due at 400 ms and the second at 500 ms, so 450 ms fires exactly one.
        // It removes one UTF-16 unit, the trailing vowel sign, not a whole Tamil letter.
        assertEquals("வணக்கம் நன்ற", text());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // At 550 ms the repeat due at 500 ms has fired, taking off "ற". The next one, at 600 ms,
        // has not fired yet.
        assertEquals("வணக்கம் நன்", text());
        touch(delete, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // After release, a full second passes with the text unchanged, so lifting the finger stops
        // the repeats.
        assertEquals("வணக்கம் நன்", text());

        tap(R.id.cancel_speech_view_btn);
        assertEquals(View.GONE, panel.getVisibility());
        // Cancel hides the panel and shows the key view again, in the mode recorded before the
        // panel opened.
        assertEquals(View.VISIBLE, LatinIME.keyboardSwitcher.keyboardView.getVisibility());
        assertEquals(0, LatinIME.keyboardSwitcher.getKeyboard().mode.elementId);
    }

    @Test
    public void withoutMicPermissionItsButtonOpensSpeechSettings() {
        startKeyboard(false);
        openPanel();
        // Without the permission the mic's layout is gone, and the enable button is what is
        // offered instead.
        assertEquals(View.GONE, panel.findViewById(R.id.micIconParentLayout).getVisibility());
        tap(R.id.enableVoiceToTextBtn);
        // The settings screen is started through the application, so the intent is read from the
        // application's shadow rather than from an activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpeechToTextActivity.class.getName(), started.getComponent().getClassName());
    }
}
