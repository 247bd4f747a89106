// Stand-in for the speech library (not served here): the microphone, which SpeechRecognizer opens itself.
package recognition;

public class AudioSource {
}
