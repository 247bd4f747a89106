// Stand-in for the speech library (not served here): builds the recognizer intent for a locale.
package recognition;

import android.content.Intent;
import android.speech.RecognizerIntent;

import java.util.Locale;

public class SpeechEngine {
    public Intent intent(Locale locale) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        return intent;
    }
}
