// Stand-in for the speech library (not served here): one listening session at a time on Android's SpeechRecognizer.
package speech;

import android.content.Context;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.obdarel.eazytype.tamil.free.stt.GoogleVoiceTypingDisabledException;
import com.obdarel.eazytype.tamil.free.stt.Logger;
import com.obdarel.eazytype.tamil.free.stt.SpeechRecognitionNotAvailable;
import com.obdarel.eazytype.tamil.free.stt.ui.SpeechProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import recognition.AudioSource;
import recognition.RecognizerFactory;
import recognition.SpeechEngine;

public class SpeechController {
    public static SpeechController instance;

    /** Nothing in the app speaks, so no engine is started and tts stays null. */
    public static class TtsHolder {
        public TextToSpeech tts;
    }

    public final TtsHolder ttsHolder = new TtsHolder();
    private final Context context;
    private final SpeechEngine engine;
    private final RecognizerFactory recognizerFactory;
    private Locale locale = Locale.getDefault();
    private SpeechRecognizer recognizer;

    public SpeechController(Context context, SpeechEngine engine, RecognizerFactory recognizerFactory, AudioSource audioSource) {
        this.context = context;
        this.engine = engine;
        this.recognizerFactory = recognizerFactory;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Starts a new session (ending one still open); the listener hears its start, level, partial and final text. */
    public void startListening(final SpeechProgressView progressView, final SpeechListener listener)
            throws SpeechRecognitionNotAvailable, GoogleVoiceTypingDisabledException {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            throw new SpeechRecognitionNotAvailable();
        }
        if (recognizer != null) {
            recognizer.destroy();
        }
        recognizer = recognizerFactory.create(context);
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
                listener.onSpeechStarted();
            }

            @Override
            public void onRmsChanged(float rmsdB) {
                if (progressView != null) {
                    progressView.onRmsChanged(rmsdB);
                }
                listener.onVolumeChanged(rmsdB);
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onError(int error) {
                Logger.debug(SpeechController.class.getSimpleName(), "recognizer error " + error);
                listener.onSpeechResult("");
            }

            @Override
            public void onResults(Bundle results) {
                List<String> texts = texts(results);
                listener.onSpeechResult(texts.isEmpty() ? "" : texts.get(0));
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
                listener.onSpeechPartialResults(texts(partialResults));
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        recognizer.startListening(engine.intent(locale));
    }

    private static List<String> texts(Bundle bundle) {
        ArrayList<String> texts = bundle == null ? null : bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        return texts == null ? new ArrayList<String>() : texts;
    }
}
