/*
 * Sits between the input method service and the editor: it edits the composing word on backspace,
 * works out capitalization from the text before the cursor, and shows suggestions either on the
 * suggestion strip or, in keyboard mode 19, by relabeling pooled keys. Lookups are posted as
 * Messages to a MessageThread built with this controller as its callback, and handleMessage routes
 * each reply by its what code. Spell checker replies are appended to ime.suggestions and shown on
 * the strip. revertMode is read once and reset by onBackspace, and computeCapsMode also reads it.
 * currentSettings is filled by onStartInputView or lazily by onBackspace. updateKeyboardWords must
 * fill suggestionPool before any keys are relabeled.
 */
package latin.suggest;

import android.content.Context;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextServicesManager;

import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;

import compose.WordComposer;

import event.InputEvent;

import app.suggest.AdGate;

import input.RichInputConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import app.keyboard.KeyboardController;
import keyboard.SuggestedWord;
import keyboard.SuggestionMode;
import keyboard.SuggestionState;

import settings.EditorSettings;
import settings.InputFieldInfo;
import settings.SessionHolder;

import state.InputUpdater;

import text.SelectionSnapshot;

import model.SuggestionItem;

import worker.MessageCallback;
import worker.MessageThread;

/**
 * Implements both callback interfaces, so spell checker results and worker replies both arrive in
 * this one object and share its fields.
 */
public final class SuggestionController implements SpellCheckerSession.SpellCheckerSessionListener, MessageCallback {
    public static int pendingCount;
    /**
     * Built once in the constructor from the ime. Its cached textBeforeCursor, selectionStart and
     * selectionEnd are read directly by the caps and backspace logic.
     */
    public final RichInputConnection inputConnection;
    public final LatinIME ime;
    /**
     * Set only by onBackspace: true when the text before the cursor is empty or ends in '.', and
     * false when the read returns null or ends in anything else.
     */
    public boolean atSentenceStart;
    public boolean locked;
    /**
     * Reassigned from WordComposer.getInstance() at the start of each non-selection backspace, so
     * later edits go to whatever the singleton currently is.
     */
    public WordComposer wordComposer;
    /**
     * Created with this controller as its MessageCallback and started at the end of the
     * constructor, after every other field is set.
     */
    public MessageThread workerHandler = new MessageThread(this);
    /**
     * getCachedSelectionIndex compares this snapshot against the live selection before trusting
     * its modeIndex.
     */
    public final SelectionSnapshot selectionTracker = new SelectionSnapshot();
    /**
     * Cleared on every onStartInputView, so its contents last for one input session.
     */
    public final TreeSet seenWords = new TreeSet();
    /**
     * onBackspace treats 1 as "undo double-space text" and 2 as "undo a punctuation swap", and
     * computeCapsMode treats 4 as a space before the cursor. Any backspace resets it to 0, so a
     * revert applies only to the first backspace after it is set.
     */
    public int revertMode = 0;
    /**
     * Captured from the keyboard state the first time mode 19 is seen while still null. It is
     * never refreshed here, so later keyboard word lists in mode 19 are ignored.
     */
    public List cachedWords = null;
    /**
     * Null until onStartInputView or the first onBackspace fills it. Several backspace paths
     * dereference it.
     */
    public EditorSettings currentSettings = null;

    public SuggestionController(final LatinIME ime) {
        this.pendingCapsMode = 0;
        this.ime = ime;
        this.wordComposer = WordComposer.getInstance();
        this.inputConnection = new RichInputConnection(ime);
        ((TextServicesManager) LatinIME.instance.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE)).newSpellCheckerSession(null, Locale.ENGLISH, this, false);
        // Started last, so no worker reply can reach handleMessage before the fields it uses
        // exist.
        this.workerHandler.start();
    }

    /**
     * Depends only on its argument. For example 'a', '7' and '%' (37) return true, while ' ' and
     * ',' return false, because ',' is OTHER_PUNCTUATION rather than OTHER_SYMBOL.
     */
    public static boolean isWordCodePoint(final int codePoint) {
        // A code point counts as part of a word if it is a letter or digit, or one of the listed
        // ASCII quote, bracket and symbol characters, or of Character type 28. It also counts if
        // it is in 2944..3071 but not 3044; the check codePoint <= 3045 narrows that band to 2944..3045.
        return Character.isLetterOrDigit(codePoint) || (codePoint >= 2944 && codePoint <= 3071 && codePoint != 3044 && codePoint <= 3045) || codePoint == 39 || codePoint == 34 || codePoint == 41 || codePoint == 93 || codePoint == 125 || codePoint == 62 || codePoint == 43 || codePoint == 37 || Character.getType(codePoint) == Character.OTHER_SYMBOL;
    }

    /**
     * Only capsType 5 is recomputed and every other value is returned unchanged. For example, if
     * computeCapsMode returns 0x2000 (bit 0x1000 clear, nonzero), the result stays 5. If it
     * returns 0x3000, the 0x1000 bit gives 7.
     */
    public final int adjustCapsType(final EditorSettings editorSettings, int capsType) {
        if (capsType != 5) {
            return capsType;
        }
        final int computeCapsMode = this.computeCapsMode(editorSettings);
        if ((computeCapsMode & 0x1000) != 0x0) {
            capsType = 7;
        } else if (computeCapsMode != 0) {
            capsType = 5;
        } else {
            capsType = 0;
        }
        return capsType;
    }

    /**
     * Returns a subset of the editor's inputType caps bits: 0x1000, 0x2000 and 0x4000 are
     * InputType's TYPE_TEXT_FLAG_CAP_CHARACTERS, CAP_WORDS and CAP_SENTENCES. So the masks 0x1000,
     * 0x3000 and 0x7000 mean characters only, up to words, and up to sentences. It returns 0 when
     * autoCap is off or when no editor or connection exists.
     */
    public final int computeCapsMode(final EditorSettings editorSettings) {
        final boolean autoCap = editorSettings.autoCap;
        int state = 0;
        if (!autoCap) {
            return 0;
        }
        final EditorInfo currentInputEditorInfo = this.ime.getCurrentInputEditorInfo();
        if (currentInputEditorInfo == null) {
            return 0;
        }
        final int inputType = currentInputEditorInfo.inputType;
        boolean hasSpaceBefore = false;
        if (4 == this.revertMode) {
            hasSpaceBefore = true;
        }
        final RichInputConnection inputConnection = this.inputConnection;
        // The connection is refreshed on every call, so a caps query made after the editor changes
        // does not use a stale InputConnection.
        inputConnection.connection = inputConnection.service.getCurrentInputConnection();
        if (!inputConnection.isConnected()) {
            return 0;
        }
        // While a word is being composed the text is not scanned. Only character caps apply, plus
        // word caps when revertMode is 4.
        if (!TextUtils.isEmpty(inputConnection.composingText)) {
            if (hasSpaceBefore) {
                return (inputType & 0x3000);
            }
            return (inputType & 0x1000);
        }
        final StringBuilder textBefore = inputConnection.textBeforeCursor;
        // An empty cache with the cursor past position 0 means the cache is stale. It is reloaded
        // in place, and the reloaded text is scanned below.
        if (TextUtils.isEmpty(textBefore) && inputConnection.selectionStart != 0) {
            if (!inputConnection.reloadTextCache()) {
                Log.w("RichInputConnection", "Unable to connect to the editor. Setting caps mode without knowing text.");
            }
        }
        final String text = textBefore.toString();
        // If the field asks for neither word nor sentence caps, the scan below cannot change the
        // answer, so only the character bit is returned.
        if ((inputType & 0x6000) == 0x0) {
            return (inputType & 0x1000);
        }
        // Skip opening quotes and punctuation directly before the cursor
        int wordEnd;
        // Example: for text `Hi. "(` the loop skips '(' and '"' and stops at the space, leaving
        // wordEnd at 4.
        if (!hasSpaceBefore) {
            for (wordEnd = text.length(); wordEnd > 0; --wordEnd) {
                final char ch = text.charAt(wordEnd - 1);
                if (ch != '"' && ch != '\'' && ch != '\u00bf' && ch != '\u00a1' && Character.getType((int) ch) != Character.START_PUNCTUATION) {
                    break;
                }
            }
        } else {
            // The extra 1 is paired with pos = wordEnd - 1 below, so the whitespace scan still starts at
            // the text's end.
            wordEnd = text.length() + 1;
        }
        char lastChar = ' ';
        int pos = wordEnd;
        if (hasSpaceBefore) {
            pos = wordEnd - 1;
        }
        // Steps back over spaces and tabs. pos ends just past the last other character, which
        // lastChar holds. '\n' is not a space char, so a newline stops this loop and is handled
        // below.
        while (pos > 0) {
            lastChar = text.charAt(pos - 1);
            if (!Character.isSpaceChar(lastChar) && lastChar != '\t') {
                break;
            }
            --pos;
        }
        final InputFieldInfo fieldInfo = editorSettings.fieldInfo;
        // Reaching the start of the text, or stopping on a newline, counts as the start of a field
        // or line, which gives the full mask. Example with extendedCapsRules: "Dear Sam,\n" walks
        // back over the newline, finds ',', and returns word caps only.
        if (pos <= 0 || Character.isWhitespace(lastChar)) {
            if (fieldInfo.extendedCapsRules) {
                for (; --pos >= 0 && Character.isWhitespace(lastChar); lastChar = text.charAt(pos)) {
                    if ('\n' == lastChar) {
                        state = 1;
                    }
                }
                if (',' == lastChar && state != 0) {
                    return (inputType & 0x3000);
                }
            }
            return (inputType & 0x7000);
        }
        // No whitespace between the word and the cursor, for example "Hi" giving wordEnd 2 and pos
        // 2, means the cursor touches a word, so only character caps apply. When revertMode is 4,
        // pos starts one below wordEnd and this case never matches.
        if (wordEnd == pos) {
            return (inputType & 0x1000);
        }
        // The field asks for word caps but not sentence caps, so no sentence test is needed.
        if ((inputType & 0x4000) == 0x0) {
            return (inputType & 0x3000);
        }
        // Closing quotes and brackets are stepped over, so a text ending in `."` followed by a
        // space still finds the '.' as the previous character.
        if (fieldInfo.skipClosingQuotes) {
            for (; pos > 0; --pos) {
                final char ch = text.charAt(pos - 1);
                if (ch != '"' && ch != '\'' && Character.getType(ch) != Character.END_PUNCTUATION) {
                    break;
                }
            }
        }
        if (pos <= 0) {
            return (inputType & 0x1000);
        }
        --pos;
        final char prevChar = text.charAt(pos);
        // binarySearch needs sentenceTerminators sorted in ascending order. excludedTerminator is
        // rejected even if it appears in the array. Example: `Hi. "(` reaches '.', and if '.' is
        // an accepted terminator the result is the full mask.
        if (Arrays.binarySearch(fieldInfo.sentenceTerminators, prevChar) >= 0 && prevChar != fieldInfo.excludedTerminator) {
            return (inputType & 0x7000);
        }
        // The separator walk is reached only when prevChar is not an accepted terminator, so the
        // separator must be outside sentenceTerminators or equal to excludedTerminator for it to
        // run.
        final int separator = fieldInfo.sentenceSeparator;
        if (prevChar != separator || pos <= 0) {
            return (inputType & 0x3000);
        }
        // sentenceCaps is for a sentence start, wordCaps for a word start. The state values come
        // from the loop below: 0 is the start, 1 means inside letters, 2 means after a separator,
        // 3 means letters after a separator, and 4 means digits. Example: with separator '.', the
        // text "e.g. " reaches state 3. Since it ended in 3, the result is word caps rather than
        // sentence caps.
        int sentenceCaps = inputType & 0x7000;
        final int wordCaps = inputType & 0x3000;
        // Walk backwards through letters, digits and separators to classify the preceding token
        while (pos > 0) {
            --pos;
            final char c = text.charAt(pos);
            if (state != 0) {
                if (state == 1) {
                    if (!Character.isLetter(c)) {
                        if (c != separator) {
                            return sentenceCaps;
                        }
                        state = 2;
                        continue;
                    }
                    state = 1;
                    continue;
                }
                if (state == 2) {
                    if (!Character.isLetter(c)) {
                        return sentenceCaps;
                    }
                    state = 3;
                    continue;
                }
                if (state == 3) {
                    if (Character.isLetter(c)) {
                        state = 3;
                        continue;
                    }
                    if (c != separator) {
                        return wordCaps;
                    }
                    state = 2;
                    continue;
                }
                if (state != 4) {
                    continue;
                }
                if (Character.isLetter(c)) {
                    state = 1;
                    continue;
                }
                if (!Character.isDigit(c)) {
                    return wordCaps;
                }
            } else {
                if (Character.isLetter(c)) {
                    state = 1;
                    continue;
                }
                if (Character.isWhitespace(c)) {
                    return wordCaps;
                }
                if (!Character.isDigit(c) || !fieldInfo.extendedCapsRules) {
                    return sentenceCaps;
                }
            }
            state = 4;
        }
        // The text ran out before any return: ending inside a separator-joined token such as
        // "e.g." gives word caps, and other states keep sentence caps.
        if (state == 0 || 3 == state) {
            sentenceCaps = wordCaps;
        }
        return sentenceCaps;
    }

    /**
     * Returns a SelectionSnapshot.MODES entry only when the snapshot is valid and both selection
     * ends match the connection's cached ones exactly. Otherwise it returns -1. updateCapsMode
     * passes the result on to the keyboard state.
     */
    public final int getCachedSelectionIndex() {
        final SelectionSnapshot selectionTracker = this.selectionTracker;
        if (selectionTracker.valid) {
            final RichInputConnection inputConnection = this.inputConnection;
            final int start = inputConnection.selectionStart;
            final int end = inputConnection.selectionEnd;
            if (start == selectionTracker.selectionStart && end == selectionTracker.selectionEnd) {
                return SelectionSnapshot.MODES[selectionTracker.modeIndex];
            }
        }
        return -1;
    }

    /**
     * Reset to 0 in the constructor and otherwise only raised, through requestCapsMode.
     */
    public int pendingCapsMode;
    /**
     * Replaced as a whole by each what 3 or 4 reply. Slot 0 is what showSuggestions draws.
     */
    public ArrayList[] suggestionLists = new ArrayList[5];
    /**
     * Reset to 0 by clearSuggestions and whenever a new list array arrives.
     */
    public int listIndex = 0;
    /**
     * Holds the keys that suggestions are written onto, in cachedWords order. Pool entry i
     * receives suggestion i.
     */
    public final ArrayList suggestionPool = new ArrayList();

    /**
     * Does nothing unless the current keyboard's mode elementId is 19. The pool is filled only
     * while empty, so repeated calls keep the same key objects. Keys whose code is in the excluded
     * set never enter the pool and are never relabeled.
     */
    public final void updateKeyboardWords() {
        final SuggestionState state = LatinIME.keyboardSwitcher.getKeyboard();
        SuggestionMode mode;
        if (state != null) {
            mode = state.mode;
        } else {
            mode = null;
        }
        if (state != null) {
            mode = state.mode;
        }
        if (this.cachedWords == null && state != null && mode.elementId == 19) {
            this.cachedWords = state.words;
        }
        if (state != null && mode.elementId == 19) {
            final List cachedWords = this.cachedWords;
            final ArrayList suggestionPool = this.suggestionPool;
            if (suggestionPool.size() <= 0) {
                for (final SuggestedWord suggestedWord : (List<SuggestedWord>) cachedWords) {
                    if (suggestedWord.code != -24 && suggestedWord.code != -25 && suggestedWord.code != -11 && suggestedWord.code != -25 && suggestedWord.code != -3 && suggestedWord.code != -5 && suggestedWord.code != -17 && suggestedWord.code != 2381 && suggestedWord.code != 44 && suggestedWord.code != 32 && suggestedWord.code != 21328 && suggestedWord.code != 2384 && suggestedWord.code != 10 && suggestedWord.code != 46 && suggestedWord.code != 128076 && suggestedWord.code != 128077) {
                        suggestionPool.add(suggestedWord);
                    }
                }
            }
        }
    }

    /**
     * With a selection reported, this only refreshes caps and the sticker button, then returns.
     * Otherwise it shortens the composing word, or applies a pending revert, or deletes a
     * selection or one code point, or sends a DEL key. Each path that reaches the end refreshes
     * the sticker button.
     */
    public final void onBackspace(final InputEvent inputEvent) {
        final RichInputConnection inputConnection = this.inputConnection;
        if (inputConnection == null) {
            return;
        }
        final LatinIME ime = this.ime;
        // Settings are filled lazily because later branches read currentSettings.fieldInfo.
        if (this.currentSettings == null) {
            final SessionHolder sessionHolder = ime.sessionHolder;
            if (sessionHolder != null) {
                this.currentSettings = sessionHolder.settings;
            }
        }
        final CharSequence selectedText = inputConnection.connection.getSelectedText(0);
        if (selectedText != null && selectedText.length() > 0) {
            this.updateCapsMode(this.currentSettings);
            final CharSequence textBefore = LatinIME.richInputConnection.getTextBeforeCursor(10, InputConnection.GET_TEXT_WITH_STYLES);
            if (textBefore != null && textBefore.length() > 0) {
                if (ime != null) {
                    final SuggestionStripHalperView stripView = ime.suggestionStrip;
                    if (stripView != null) {
                        // VISIBLE when there is text before the cursor, GONE when there is none.
                        stripView.updateStickerButtonVisibility(View.VISIBLE);
                    }
                }
            }
            else if (ime != null) {
                final SuggestionStripHalperView stripView = ime.suggestionStrip;
                if (stripView != null) {
                    stripView.updateStickerButtonVisibility(View.GONE);
                }
            }
            return;
        }
        this.wordComposer = WordComposer.getInstance();
        // revertMode is copied and cleared before any branch runs, so a revert is attempted on
        // this backspace only, even if it fails.
        final int mode = this.revertMode;
        this.revertMode = 0;
        final CharSequence lastChars = inputConnection.getTextBeforeCursor(3, 0);
        if (lastChars == null) {
            this.atSentenceStart = false;
        }
        if (lastChars != null) {
            final int length = lastChars.length();
            if (length > 0 && lastChars.charAt(length - 1) != '.') {
                this.atSentenceStart = false;
            }
            else {
                this.atSentenceStart = true;
            }
        }
        // A code point outside the BMP takes two UTF-16 units, so it needs two units deleted.
        final int supplementaryLength = 2;
        int capsMode;
        // Event flag 0x2 with the cursor past position 0 requests mode 2, and anything else
        // requests 1. Because requestCapsMode keeps the maximum, a 1 never lowers an earlier 2.
        if ((inputEvent.flags & 0x2) != 0x0 && inputConnection.selectionStart > 0) {
            capsMode = 2;
        }
        else {
            capsMode = 1;
        }
        this.requestCapsMode(capsMode);
        // Composing path: the code is applied to the composer, then one code point is removed from
        // typedWord and the shortened word replaces the composing text.
        if (this.wordComposer.isComposingWord()) {
            this.wordComposer.applyCode(inputEvent.code);
            final WordComposer wordComposer = this.wordComposer;
            final int count = wordComposer.codePointCount;
            if (count > 0) {
                if (wordComposer.typedWord.length() != 0) {
                    final int newCount = wordComposer.codePointCount;
                    wordComposer.cursorPosition = newCount;
                    if (newCount == 0) {
                        wordComposer.firstCharCapitalized = false;
                    }
                    final StringBuilder typed = wordComposer.typedWord;
                    // Only the last code point is removed. Before removing it, the caps and digit
                    // counts are adjusted using its last UTF-16 unit.
                    final char lastChar = typed.charAt(typed.length() - 1);
                    if (-5 != lastChar) {
                        if (newCount == 0) {
                            wordComposer.firstCharCapitalized = Character.isUpperCase((int)lastChar);
                        }
                        else {
                            wordComposer.firstCharCapitalized = (wordComposer.firstCharCapitalized && !Character.isUpperCase((int)lastChar));
                        }
                        // The counters are kept in step with the removed character. For example,
                        // typed "AB" loses 'B', so capsCount drops by one and the builder becomes
                        // "A".
                        if (Character.isUpperCase((int)lastChar)) {
                            --wordComposer.capsCount;
                        }
                        if (Character.isDigit((int)lastChar)) {
                            --wordComposer.digitCount;
                        }
                        final StringBuilder typedWord = wordComposer.typedWord;
                        // The length removed comes from codePointBefore, so a surrogate pair is
                        // removed as a whole and never split.
                        typedWord.setLength(typedWord.length() - Character.charCount(typedWord.codePointBefore(typedWord.length())));
                    }
                    final StringBuilder shortened = wordComposer.typedWord;
                    // The count is recomputed from the builder rather than decremented, so it
                    // matches the text even after a two-unit removal.
                    wordComposer.codePointCount = Character.codePointCount(shortened, 0, shortened.length());
                }
                inputConnection.setComposingText(this.wordComposer.typedWord);
                // The what code depends on the keyboard mode: 0 for modes 9 and 14, 1 for modes 0
                // to 4, and 3 for mode 19 when letters remain. Other modes post nothing. Each
                // message carries the composer's typedWord StringBuilder reference, not a String
                // copy.
                if (this.wordComposer.codePointCount > 0) {
                    if (LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 9 || LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 14) {
                        final Message message = new Message();
                        message.what = 0;
                        message.obj = WordComposer.getInstance().typedWord;
                        this.workerHandler.post(message);
                    }
                    else if (LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 0 || LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 2 || LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 3 || LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 4 || LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 1) {
                        final Message message = new Message();
                        message.what = 1;
                        message.obj = WordComposer.getInstance().typedWord;
                        this.workerHandler.post(message);
                    }
                    else if (LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 19) {
                        final Message message = new Message();
                        message.what = 3;
                        message.obj = WordComposer.getInstance().typedWord;
                        this.workerHandler.post(message);
                    }
                }
                else if (LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 19) {
                    final Message message = new Message();
                    message.what = 4;
                    message.obj = WordComposer.getInstance().typedWord;
                    this.workerHandler.post(message);
                }
                else {
                    final Message message = new Message();
                    message.what = 2;
                    message.obj = WordComposer.getInstance().typedWord;
                    this.workerHandler.post(message);
                }
            }
            else {
                // No code points were counted. The composer is fully reset when the count is
                // exactly 0, and one character is deleted straight from the editor.
                if (count == 0) {
                    wordComposer.typedWord.setLength(0);
                    wordComposer.capsCount = 0;
                    wordComposer.digitCount = 0;
                    wordComposer.firstCharCapitalized = false;
                    wordComposer.cursorPosition = 0;
                }
                inputConnection.deleteBeforeCursor(1);
                final Message message = new Message();
                message.what = 2;
                message.obj = WordComposer.getInstance().typedWord;
                this.workerHandler.post(message);
                if (LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 19) {
                    final Message keysMessage = new Message();
                    keysMessage.what = 4;
                    keysMessage.obj = WordComposer.getInstance().typedWord;
                    this.workerHandler.post(keysMessage);
                }
            }
            // Caps are re-evaluated after the composing text changes, since the text before the
            // cursor is now different.
            this.updateCapsMode(this.currentSettings);
        }
        else {
            // mode was read above, before revertMode was reset.
            // revertMode 1 turns the field's doubleSpaceText back into a single space. Nothing is
            // deleted unless that exact text is right before the cursor.
            if (1 == mode) {
                final InputFieldInfo fieldInfo = this.currentSettings.fieldInfo;
                final CharSequence lastTwo = inputConnection.getTextBeforeCursor(2, 0);
                // TextUtils.equals compares contents and handles null. After the swap the method
                // returns at once, so no further character is deleted.
                if (TextUtils.equals(fieldInfo.doubleSpaceText, lastTwo)) {
                    inputConnection.deleteBeforeCursor(2);
                    inputConnection.commitText(" ");
                    // Resets the composer's spaceState after the double-space text is turned back
                    // into one space.
                    this.wordComposer.spaceState = 0;
                    this.requestCapsMode(capsMode);
                    final CharSequence textBefore = LatinIME.richInputConnection.getTextBeforeCursor(10, InputConnection.GET_TEXT_WITH_STYLES);
                    if (textBefore != null && textBefore.length() > 0) {
                        if (ime != null) {
                            final SuggestionStripHalperView stripView = ime.suggestionStrip;
                            if (stripView != null) {
                                stripView.updateStickerButtonVisibility(View.VISIBLE);
                            }
                        }
                    }
                    else if (ime != null) {
                        final SuggestionStripHalperView stripView = ime.suggestionStrip;
                        if (stripView != null) {
                            stripView.updateStickerButtonVisibility(View.GONE);
                        }
                    }
                    return;
                }
                Log.d("RichInputConnection", "Tried to revert double-space combo but we didn't find \"" + fieldInfo.doubleSpaceText + "\" just before the cursor.");
            }
            else if (2 == mode) {
                final CharSequence lastTwo = inputConnection.getTextBeforeCursor(2, 0);
                if (!TextUtils.isEmpty(lastTwo) && ' ' == lastTwo.charAt(1)) {
                    inputConnection.deleteBeforeCursor(2);
                    inputConnection.commitText(" " + lastTwo.subSequence(0, 1));
                    this.requestCapsMode(capsMode);
                    final CharSequence textBefore = LatinIME.richInputConnection.getTextBeforeCursor(10, InputConnection.GET_TEXT_WITH_STYLES);
                    if (textBefore != null && textBefore.length() > 0) {
                        if (ime != null) {
                            final SuggestionStripHalperView stripView = ime.suggestionStrip;
                            if (stripView != null) {
                                stripView.updateStickerButtonVisibility(View.VISIBLE);
                            }
                        }
                    }
                    else if (ime != null) {
                        final SuggestionStripHalperView stripView = ime.suggestionStrip;
                        if (stripView != null) {
                            stripView.updateStickerButtonVisibility(View.GONE);
                        }
                    }
                    return;
                }
                Log.d("RichInputConnection", "Tried to revert a swap of punctuation but we didn't find a space just before the cursor.");
            }
            // Selection path: the cursor collapses to the selection end and the cache is reloaded,
            // then the selection's length is deleted backwards. For example, a selection 3..7
            // becomes a cursor at 7 and deletes 4 characters.
            if (inputConnection.selectionEnd != inputConnection.selectionStart) {
                CharSequence charSequence;
                if (inputConnection.isConnected()) {
                    charSequence = inputConnection.connection.getSelectedText(0);
                }
                else {
                    charSequence = null;
                }
                TextUtils.isEmpty(charSequence);
                final int selectionEnd = inputConnection.selectionEnd;
                final int selectionLength = selectionEnd - inputConnection.selectionStart;
                if (selectionEnd >= 0 && selectionEnd >= 0) {
                    inputConnection.selectionStart = selectionEnd;
                    inputConnection.selectionEnd = selectionEnd;
                    if (!inputConnection.isConnected() || inputConnection.connection.setSelection(selectionEnd, selectionEnd)) {
                        inputConnection.reloadTextCache();
                    }
                }
                inputConnection.deleteBeforeCursor(selectionLength);
            }
            else {
                // Direct deletion is used when the field has a nonzero inputType and a known
                // cursor. Otherwise a DEL key event is sent for the editor to handle.
                if (this.currentSettings.fieldInfo.inputType != 0 && -1 != inputConnection.selectionEnd) {
                    final StringBuilder textBefore = inputConnection.textBeforeCursor;
                    final int beforeLength = textBefore.length();
                    int codePointBefore;
                    if (beforeLength < 1) {
                        codePointBefore = -1;
                    }
                    else {
                        codePointBefore = Character.codePointBefore(textBefore, beforeLength);
                    }
                    // An empty cache gives -1. One unit is still deleted so the backspace is not
                    // lost.
                    if (codePointBefore == -1) {
                        inputConnection.deleteBeforeCursor(1);
                        this.updateCapsMode(this.currentSettings);
                        return;
                    }
                    int deleteLength;
                    if (Character.isSupplementaryCodePoint(codePointBefore)) {
                        deleteLength = supplementaryLength;
                    }
                    else {
                        deleteLength = 1;
                    }
                    inputConnection.deleteBeforeCursor(deleteLength);
                    this.updateCapsMode(this.currentSettings);
                }
                else {
                    this.sendKeyPress(KeyEvent.KEYCODE_DEL);
                }
            }
        }
        // Shows the sticker button when any text remains before the cursor and hides it otherwise,
        // read through the static LatinIME.richInputConnection.
        final CharSequence textBefore = LatinIME.richInputConnection.getTextBeforeCursor(10, InputConnection.GET_TEXT_WITH_STYLES);
        if (textBefore != null && textBefore.length() > 0) {
            if (ime != null) {
                final SuggestionStripHalperView stripView = ime.suggestionStrip;
                if (stripView != null) {
                    stripView.updateStickerButtonVisibility(View.VISIBLE);
                }
            }
        }
        else if (ime != null) {
            final SuggestionStripHalperView stripView = ime.suggestionStrip;
            if (stripView != null) {
                stripView.updateStickerButtonVisibility(View.GONE);
            }
        }
    }

    /**
     * listIndex is always reset. Only in mode 19 is a what 4 request posted, carrying an empty
     * String rather than the composer's builder.
     */
    public final void clearSuggestions() {
        final SuggestionState state = LatinIME.keyboardSwitcher.getKeyboard();
        this.listIndex = 0;
        SuggestionMode mode;
        if (state != null) {
            mode = state.mode;
        }
        else {
            mode = null;
        }
        if (state != null && mode.elementId == 19) {
            final Message message = new Message();
            message.what = 4;
            message.obj = "";
            this.workerHandler.post(message);
        }
    }

    /**
     * Stores the list on the ime and shows it with the false flag, whereas a non-empty what 2
     * reply uses true.
     */
    public final void showWordInfos(final ArrayList wordInfos) {
        if (wordInfos != null) {
            wordInfos.size();
        }
        final LatinIME ime = this.ime;
        ime.suggestions = wordInfos;
        System.out.println("wordInfos  :   " + wordInfos);
        if (ime != null) {
            final SuggestionStripHalperView stripView = ime.suggestionStrip;
            if (stripView != null) {
                stripView.setSuggestions(ime.suggestions, false);
            }
        }
    }

    /**
     * what 0 and 5 both call showWordInfos. 1 shows a non-empty list and ignores an empty one, so
     * the strip keeps its contents. 2 shows the list or, when it is null or empty, AdGate's
     * defaults. 3 and 4 store a list array and draw slot 0 on keys. Every message, including
     * unknown codes, returns true.
     */
    @Override
    public final boolean handleMessage(final Message message) {
        final int what = message.what;
        switch (what) {
            case 5: {
                this.showWordInfos((ArrayList) message.obj);
                break;
            }
            case 4:
            case 3: {
                final ArrayList[] suggestionLists = (ArrayList[]) message.obj;
                this.suggestionLists = suggestionLists;
                this.listIndex = 0;
                this.showSuggestions(suggestionLists);
                break;
            }
            case 2: {
                final LatinIME ime = this.ime;
                final ArrayList wordInfos = (ArrayList) message.obj;
                if (wordInfos != null && wordInfos.size() != 0) {
                    ime.suggestions = wordInfos;
                    if (ime.suggestionStrip != null) {
                        ime.suggestionStrip.setSuggestions(wordInfos, true);
                        break;
                    }
                    break;
                } else {
                    ime.suggestions = wordInfos;
                    if (ime.suggestionStrip != null) {
                        ime.suggestionStrip.setSuggestions(AdGate.getDefaultSuggestions(), true);
                        break;
                    }
                    break;
                }
            }
            case 1: {
                final LatinIME ime = this.ime;
                final ArrayList wordInfos = (ArrayList) message.obj;
                if (wordInfos == null || wordInfos.size() == 0) {
                    break;
                }
                ime.suggestions = wordInfos;
                if (ime.suggestionStrip != null) {
                    ime.suggestionStrip.setSuggestions(wordInfos, false);
                    break;
                }
                break;
            }
            case 0: {
                this.showWordInfos((ArrayList) message.obj);
                break;
            }
        }
        return true;
    }

    /**
     * Relabels keys from list index. It assumes suggestionPool holds at least as many entries as the
     * list has words, up to 15, or get() throws.
     */
    public final void showSuggestionsAt(final List[] lists, final int index) {
        // index must be inside the array. A null list returns before the keyboard state is read.
        final List<SuggestionItem> list = lists[index];
        System.out.println("firstList  :   " + list);
        if (list == null) {
            return;
        }
        final SuggestionState state = LatinIME.keyboardSwitcher.getKeyboard();
        SuggestionMode mode;
        if (state != null) {
            mode = state.mode;
        }
        else {
            mode = null;
        }
        this.updateKeyboardWords();
        // Unlike showSuggestions, this leaves suggestedWord.text unchanged for one-character words
        // and requests no redraw.
        if (state != null && mode.elementId == 19) {
            int written = 0;
            for (int i = 0; i < 15; ++i) {
                if (i < list.size()) {
                    final SuggestedWord suggestedWord = (SuggestedWord) this.suggestionPool.get(written);
                    final String word = list.get(i).word;
                    suggestedWord.label = word;
                    if (word.length() > 1) {
                        suggestedWord.text = word;
                    }
                    else {
                        suggestedWord.codes[0] = word.codePointAt(0);
                    }
                    ++written;
                }
            }
        }
    }

    /**
     * Writes at most 15 words from list 0 onto pooled keys, then clears the view's cache in keyboardSwitcher and
     * invalidates it so the keys are redrawn.
     */
    public final void showSuggestions(final List[] lists) {
        // The caller's array must have at least one slot. A null or empty list 0 changes no labels
        // and triggers no redraw.
        final List<SuggestionItem> list = lists[0];
        this.updateKeyboardWords();
        if (list != null && list.size() != 0) {
            int written = 0;
            for (int i = 0; i < 15; ++i) {
                if (i < list.size()) {
                    if (written > 15) {
                        break;
                    }
                    // written advances once per list entry, so pool entry i gets list word i.
                    final SuggestedWord suggestedWord = (SuggestedWord) this.suggestionPool.get(written);
                    final String word = list.get(i).word;
                    suggestedWord.label = word;
                    if (word.length() > 1) {
                        suggestedWord.text = word;
                    }
                    else {
                        suggestedWord.codes[0] = word.codePointAt(0);
                        // text is nulled so a pooled key that earlier held a longer word carries
                        // only the new single code point.
                        suggestedWord.text = null;
                    }
                    if (++written >= 15) {
                        break;
                    }
                }
            }
            // All keys are invalidated together, since any of the first 15 pooled keys may have
            // changed.
            final MainKeyboardView keyboardView = LatinIME.keyboardSwitcher.keyboardView;
            keyboardView.invalidateAllKeys();
            keyboardView.invalidate();
        }
    }

    /**
     * Used as the backspace fallback when direct deletion is not possible. The up event gets a
     * fresh event time but keeps the down time, so it pairs with the down event.
     */
    public final void sendKeyPress(final int keyCode) {
        final long uptimeMillis = SystemClock.uptimeMillis();
        // A down event and an up event are sent with the same down time, so together they form one
        // key press.
        final KeyEvent keyEvent = new KeyEvent(uptimeMillis, uptimeMillis, KeyEvent.ACTION_DOWN, keyCode, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        final RichInputConnection inputConnection = this.inputConnection;
        inputConnection.sendKeyEvent(keyEvent);
        inputConnection.sendKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), uptimeMillis, KeyEvent.ACTION_UP, keyCode, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }

    /**
     * Called when the input view starts. It clears the composing word, suggestions, revert state
     * and caches before settings are taken from ime.sessionHolder, which must not be null.
     */
    public final void onStartInputView(final EditorSettings currentSettings) {
        // The composer is reset both before and after clearSuggestions, so it is empty however the
        // state changed in between.
        WordComposer.getInstance().reset();
        final RichInputConnection inputConnection = this.inputConnection;
        // The pool is prepared before clearSuggestions, which in mode 19 posts a key refresh that
        // relies on pooled keys.
        this.updateKeyboardWords();
        this.clearSuggestions();
        WordComposer.getInstance().reset();
        this.revertMode = 0;
        this.selectionTracker.active = false;
        this.seenWords.clear();
        inputConnection.resetCaches();
        // IMMEDIATE asks for one cursor update right away, and MONITOR for further updates as the
        // cursor moves. They are requested only when the settings ask for them and a connection
        // exists.
        if (currentSettings.requestCursorUpdates) {
            inputConnection.connection = inputConnection.service.getCurrentInputConnection();
            if (inputConnection.isConnected()) {
                final InputConnection connection = inputConnection.connection;
                connection.requestCursorUpdates(InputConnection.CURSOR_UPDATE_IMMEDIATE | InputConnection.CURSOR_UPDATE_MONITOR);
            }
        }
        // The parameter is used only for requestCursorUpdates. The settings kept for later come
        // from ime.sessionHolder.
        this.currentSettings = this.ime.sessionHolder.settings;
    }

    /**
     * Results are appended to ime.suggestions without clearing it, so words gather across calls.
     * The first SuggestionsInfo with no suggestions posts what 1 with the typed word and stops the
     * loop. Whatever was gathered is still shown.
     */
    @Override
    public final void onGetSuggestions(final SuggestionsInfo[] results) {
        final LatinIME ime = this.ime;
        if (ime == null) {
            return;
        }
        final SuggestionStripHalperView stripView = ime.suggestionStrip;
        if (stripView == null) {
            return;
        }
        if (ime.suggestions == null) {
            ime.suggestions = new ArrayList<>();
        }
        for (int i = 0; i < results.length; ++i) {
            final int suggestionsCount = results[i].getSuggestionsCount();
            if (suggestionsCount == 0) {
                final Message message = new Message();
                message.what = 1;
                message.obj = WordComposer.getInstance().typedWord;
                this.workerHandler.post(message);
                break;
            }
            for (int j = 0; j < suggestionsCount; ++j) {
                final String suggestion = results[i].getSuggestionAt(j);
                final SuggestionItem suggestionItem = new SuggestionItem();
                suggestionItem.word = suggestion;
                ime.suggestions.add(suggestionItem);
            }
        }
        stripView.setSuggestions(ime.suggestions, false);
    }

    /**
     * Walks every sentence result and its inner SuggestionsInfo entries, appending each word to
     * ime.suggestions. On the first inner entry with zero suggestions, the words gathered so far
     * are shown and the method returns.
     */
    @Override
    public final void onGetSentenceSuggestions(final SentenceSuggestionsInfo[] results) {
        final LatinIME ime = this.ime;
        if (ime == null) {
            return;
        }
        final SuggestionStripHalperView stripView = ime.suggestionStrip;
        if (stripView == null) {
            return;
        }
        if (ime.suggestions == null) {
            ime.suggestions = new ArrayList<>();
        }
        final int length = results.length;
        int i = 0;
        while (i < length) {
            final SentenceSuggestionsInfo sentenceSuggestionsInfo = results[i];
            for (int suggestionsCount = sentenceSuggestionsInfo.getSuggestionsCount(), j = 0; j < suggestionsCount; ++j) {
                final int suggestionsCount2 = sentenceSuggestionsInfo.getSuggestionsInfoAt(j).getSuggestionsCount();
                if (suggestionsCount2 == 0) {
                    final Message message = new Message();
                    message.what = 1;
                    message.obj = WordComposer.getInstance().typedWord;
                    stripView.setSuggestions(ime.suggestions, false);
                    return;
                }
                for (int k = 0; k < suggestionsCount2; ++k) {
                    final String suggestion = sentenceSuggestionsInfo.getSuggestionsInfoAt(j).getSuggestionAt(k);
                    final SuggestionItem suggestionItem = new SuggestionItem();
                    suggestionItem.word = suggestion;
                    ime.suggestions.add(suggestionItem);
                }
            }
            ++i;
        }
        stripView.setSuggestions(ime.suggestions, false);
    }

    /**
     * Nothing happens without a keyboard or in mode 19. Modes 0 to 4 go through updateCaps, and
     * modes 9 and 13 to 16 through updateCapsAlternate. In both cases selectionIndex is stored on
     * the updater before the call.
     */
    public final void updateCapsMode(final EditorSettings editorSettings) {
        final SuggestionState state = LatinIME.keyboardSwitcher.getKeyboard();
        SuggestionMode mode = null;
        if (state != null) {
            mode = state.mode;
        }
        if (state == null || mode.elementId != 19) {
            if (LatinIME.keyboardSwitcher != null && LatinIME.keyboardSwitcher.getKeyboard() != null && (LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 0 || LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 2 || LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 1 || LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 3 || LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 4)) {
                final KeyboardController controller = LatinIME.keyboardSwitcher;
                final int capsMode = this.computeCapsMode(editorSettings);
                final int cachedSelectionIndex = this.getCachedSelectionIndex();
                final InputUpdater updater = controller.state;
                updater.selectionIndex = cachedSelectionIndex;
                updater.updateCaps(capsMode, cachedSelectionIndex);
            }
            else if (LatinIME.keyboardSwitcher != null && LatinIME.keyboardSwitcher.getKeyboard() != null && (LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 9 || LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 14 || LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 13 || LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 16 || LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 15)) {
                final KeyboardController controller = LatinIME.keyboardSwitcher;
                final int capsMode = this.computeCapsMode(editorSettings);
                final int cachedSelectionIndex = this.getCachedSelectionIndex();
                final InputUpdater updater = controller.state;
                updater.selectionIndex = cachedSelectionIndex;
                updater.updateCapsAlternate(capsMode, cachedSelectionIndex);
            }
        }
    }

    /**
     * Only raises the pending value. For example, a pending 2 followed by a request of 1 stays at
     * 2.
     */
    public final void requestCapsMode(final int pendingCapsMode) {
        this.pendingCapsMode = Math.max(this.pendingCapsMode, pendingCapsMode);
    }
}
