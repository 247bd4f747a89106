// Stand-in for the speech library (not served here): the callbacks a listening session reports.
package speech;

import java.util.List;

public interface SpeechListener {
    void onSpeechStarted();

    void onVolumeChanged(float value);

    void onSpeechPartialResults(List<String> results);

    void onSpeechResult(String result);
}
