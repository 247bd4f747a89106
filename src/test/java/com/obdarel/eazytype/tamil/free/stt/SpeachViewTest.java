package com.obdarel.eazytype.tamil.free.stt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.LatinIME;
import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.voiceintegrationservice.RecognitionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The keyboard's speech panel: the strip's speech button opens it, the mic starts recognition in
 * the language its button shows, and the recognised words are typed into the field.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeachViewTest {

    @Test
    public void spokenWordsReachTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A recognition service is installed (the app's own, as its manifest declares it).
        ComponentName recognizerService = new ComponentName(activity, RecognitionService.class);
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(recognizerService);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(recognizerService,
                new IntentFilter(android.speech.RecognitionService.SERVICE_INTERFACE));

        EditText field = new EditText(activity);
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        View inputView = ime.onCreateInputView();
        ime.onStartInputView(info, false);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(field);
        screen.addView(inputView);
        activity.setContentView(screen);
        ShadowLooper.idleMainLooper();

        LatinIME.instance.A.speechToTextBtn.performClick();
        SpeachView panel = inputView.findViewById(R.id.speechToTextKeyboardView);
        assertEquals(View.VISIBLE, panel.getVisibility());

        panel.findViewById(R.id.mic_imageBtn).performClick();
        ShadowLooper.idleMainLooper();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals("ta-IN", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("வணக்கம்")));
        shadowOf(recognizer).triggerOnResults(results);
        ShadowLooper.idleMainLooper();

        assertEquals("வணக்கம் ", field.getText().toString());
    }
}
