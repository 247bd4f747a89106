package com.android.inputmethod.latin;

import static com.android.inputmethod.latin.KeyboardHost.ime;
import static com.android.inputmethod.latin.KeyboardHost.startKeyboard;
import static com.android.inputmethod.latin.KeyboardHost.waitForWord;
import static org.junit.Assert.assertNotNull;

import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The word worker's hand-off: it looks up the word as it was when posted (the composer's buffer goes
 * on changing on the main thread), and its answer reaches the strip by the message's code: 0 Tamil
 * words, 2 (no word) the default chips.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionWorkerTest {

    /**
     * The message carries this same builder, so a worker reading it late would see any later
     * change to it.
     */
    private static void post(int what, StringBuilder word) {
        Message message = new Message();
        message.what = what;
        message.obj = word;
        ime.inputLogic.workerHandler.post(message);
    }

    @Test
    public void workerAnswersForTheWordAsPostedByItsCode() throws Exception {
        startKeyboard();
        StringBuilder typed = new StringBuilder("vanakkam");
        post(0, typed);
        // Emptied right after posting: the Tamil word can only appear if the worker used the word
        // as it was when posted.
        typed.setLength(0);
        assertNotNull(waitForWord("வணக்கம்"));

        // Code 2 with the now empty builder must still answer, with the default chips.
        post(2, typed);
        assertNotNull("default chips", waitForWord("நன்றி"));
    }
}
