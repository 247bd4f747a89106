/*
 * Fetches the editor's InputConnection anew from the service before every call, since the current
 * editor can change between calls. Each edit updates the local composingText first, forwards to
 * the editor only when connected, then calls reloadTextCache so the cached text and selection
 * follow the editor after the edit.
 */
package input;

import android.inputmethodservice.InputMethodService;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

/**
 * The keyboard's connection to the editor: it keeps the text before the cursor, the composing text
 * and the selection, and passes edits on to the editor's InputConnection.
 */
public final class RichInputConnection {
    public final InputMethodService service;
    public InputConnection connection;
    public final StringBuilder composingText = new StringBuilder();
    public final StringBuilder textBeforeCursor = new StringBuilder();
    /**
     * Both are -1 until an editor reports a selection; after that they are absolute offsets into
     * the editor's text.
     */
    public int selectionStart = -1;
    public int selectionEnd = -1;

    public RichInputConnection(InputMethodService service) {
        this.service = service;
    }

    public boolean isConnected() {
        return connection != null;
    }

    /** Reads the text before the cursor and the selection again from the editor. */
    public boolean reloadTextCache() {
        textBeforeCursor.setLength(0);
        connection = service.getCurrentInputConnection();
        if (!isConnected()) {
            return false;
        }
        // ExtractedText gives selection offsets relative to startOffset, so startOffset 100 with
        // selectionStart 5 gives 105. A null answer keeps the previous selection values.
        ExtractedText extracted = connection.getExtractedText(new ExtractedTextRequest(), 0);
        if (extracted != null) {
            selectionStart = extracted.startOffset + extracted.selectionStart;
            selectionEnd = extracted.startOffset + extracted.selectionEnd;
        }
        // At most 1024 characters are cached. A null answer leaves the cache empty and returns
        // false.
        CharSequence before = connection.getTextBeforeCursor(1024, 0);
        if (before == null) {
            return false;
        }
        textBeforeCursor.append(before);
        return true;
    }

    public void resetCaches() {
        composingText.setLength(0);
        reloadTextCache();
    }

    public CharSequence getTextBeforeCursor(int n, int flags) {
        connection = service.getCurrentInputConnection();
        return isConnected() ? connection.getTextBeforeCursor(n, flags) : null;
    }

    public void setComposingText(CharSequence text) {
        composingText.setLength(0);
        composingText.append(text);
        connection = service.getCurrentInputConnection();
        if (isConnected()) {
            // A newCursorPosition of 1 places the cursor just after the inserted text.
            connection.setComposingText(text, 1);
        }
        reloadTextCache();
    }

    public void commitText(CharSequence text) {
        composingText.setLength(0);
        connection = service.getCurrentInputConnection();
        if (isConnected()) {
            connection.commitText(text, 1);
        }
        reloadTextCache();
    }

    public void deleteBeforeCursor(int n) {
        connection = service.getCurrentInputConnection();
        if (isConnected()) {
            // Pending composing text is finished first, keeping it as plain text, so that deleting
            // n characters before the cursor acts on committed text and the local buffer matches
            // the editor.
            if (!TextUtils.isEmpty(composingText)) {
                connection.finishComposingText();
                composingText.setLength(0);
            }
            connection.deleteSurroundingText(n, 0);
        }
        reloadTextCache();
    }

    public void sendKeyEvent(KeyEvent event) {
        connection = service.getCurrentInputConnection();
        if (isConnected()) {
            connection.sendKeyEvent(event);
        }
        reloadTextCache();
    }
}
