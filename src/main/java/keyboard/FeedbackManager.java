/*
 * One shared instance holds the vibrator and audio manager, which init fills from the application
 * context. Until init runs, both stay null and performFeedback gives no feedback. The switches are
 * read again on every press, so a changed setting applies from the next key.
 */
package keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.media.AudioManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Key-press sound and vibration (the AOSP AudioAndHapticFeedbackManager role), done as the stored
 * "sound_on" and "vibrate_on" switches say.
 */
public final class FeedbackManager {
    public static final FeedbackManager instance = new FeedbackManager();
    public Vibrator vibrator;
    public AudioManager audioManager;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        instance.vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        instance.audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    public void performFeedback(int code, View view) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        // Both switches default to off. The 20 ms buzz runs only when the device reports a
        // vibrator.
        if (prefs.getBoolean("vibrate_on", false) && vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(20);
        }
        if (prefs.getBoolean("sound_on", false) && audioManager != null) {
            // Delete, space and Enter each get their own system key sound, and every other code
            // plays the standard one. A volume of -1 leaves the level to the system.
            int effect = code == Keyboard.KEYCODE_DELETE ? AudioManager.FX_KEYPRESS_DELETE : code == ' ' ? AudioManager.FX_KEYPRESS_SPACEBAR
                    : code == '\n' ? AudioManager.FX_KEYPRESS_RETURN : AudioManager.FX_KEYPRESS_STANDARD;
            audioManager.playSoundEffect(effect, -1.0f);
        }
    }
}
