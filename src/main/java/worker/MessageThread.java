package worker;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.SuggestedWords;
import com.obdarel.eazytype.tamil.free.predict.EngPredictionUtils;

import java.util.ArrayList;

import app.suggest.Suggestions;
import model.SuggestionItem;

/**
 * The suggestion worker: looks up suggestions for the typed word (msg.obj) off the main thread and
 * hands the list back to the callback on the main thread with the same msg.what. what 0 = Tamil
 * (transliteration), 1 = English, 2 = no word, 3/4 = the Panini keypad's keys (word, no word).
 */
public final class MessageThread extends HandlerThread implements Handler.Callback {
    private final MessageCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler workHandler;

    public MessageThread(MessageCallback callback) {
        super("MessageThread");
        this.callback = callback;
    }

    /**
     * Synchronized so concurrent posts create one handler; start() must come before the first
     * post, or getLooper gives null.
     */
    public synchronized void post(Message message) {
        if (workHandler == null) {
            workHandler = new Handler(getLooper(), this);
        }
        // A newer request drops a still-queued one of the same what, so only the latest word per
        // kind is looked up.
        workHandler.removeMessages(message.what);
        // A new Message is sent instead of the caller's; obj becomes its String form, and null
        // becomes "".
        Message copy = Message.obtain(workHandler, message.what, message.obj == null ? "" : message.obj.toString());
        workHandler.sendMessage(copy);
    }

    /** The English engine's words for the typed word, as the strip's items. */
    private static ArrayList<SuggestionItem> englishSuggestions(String word) {
        ArrayList<SuggestionItem> items = new ArrayList<SuggestionItem>();
        try {
            for (SuggestedWords.SuggestedWordInfo info : EngPredictionUtils.suggest(LatinIME.instance, word, null)) {
                SuggestionItem item = new SuggestionItem();
                item.word = info.word;
                item.frequency = info.frequency;
                items.add(item);
            }
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set and returns the words gathered so far.
            Thread.currentThread().interrupt();
        }
        return items;
    }

    @Override
    public boolean handleMessage(Message message) {
        // post always stores a String, so this cast holds.
        String word = (String) message.obj;
        Object result;
        switch (message.what) {
            case 0:
                result = new ArrayList(Suggestions.getTransliterationSuggestions(LatinIME.instance, word));
                break;
            case 1:
                result = englishSuggestions(word);
                break;
            case 3:
            case 4:
                // The word's key words (what 3; none for no word), then each remaining key's own
                // letter, so every key is written and none keeps a word of an earlier answer.
                ArrayList<SuggestionItem> keys = new ArrayList<SuggestionItem>();
                if (message.what == 3) {
                    keys.addAll(Suggestions.getPrefixSuggestions(LatinIME.instance, word));
                }
                ArrayList pool = LatinIME.instance.inputLogic.suggestionPool;
                // Starts after the key words, e.g. 3 key words and 9 keys add 6 letters; with more
                // words than keys, none are added.
                for (int i = keys.size(); i < pool.size(); i++) {
                    SuggestionItem letter = new SuggestionItem();
                    letter.word = new String(Character.toChars(((keyboard.SuggestedWord) pool.get(i)).code));
                    keys.add(letter);
                }
                // Wrapped in a one-element array, unlike the plain list of the other kinds, so the
                // callback must unwrap what 3 and 4.
                result = new ArrayList[]{keys};
                break;
            default:
                result = new ArrayList();
                break;
        }
        // The reply keeps the request's what, so the callback can tell the kinds apart; unknown
        // kinds get an empty list.
        final Message reply = Message.obtain(null, message.what, result);
        // The callback always runs on the main thread, never on this worker.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.handleMessage(reply);
            }
        });
        return true;
    }
}
