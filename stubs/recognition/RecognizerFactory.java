// Stand-in for the speech library (not served here): makes the platform recognizer a session uses.
package recognition;

import android.content.Context;
import android.speech.SpeechRecognizer;

public class RecognizerFactory {
    public SpeechRecognizer create(Context context) {
        return SpeechRecognizer.createSpeechRecognizer(context);
    }
}
