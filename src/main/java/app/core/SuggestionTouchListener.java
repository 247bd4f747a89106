/*
 * On release of a touch on a suggestion view, commits the tagged suggestion through the IME's
 * input connection, choosing whether to add a space from the word and the field's input type, and
 * records the choice as a preferred word. It reads and resets shared static state in LatinIME, the
 * word composer and the suggestion strip. The strip's touchPending flag must be set beforehand for
 * a commit to happen, and it is cleared afterwards. Finally the composing text is emptied and the
 * strip is refilled with fresh suggestions.
 */
package app.core;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.obdarel.eazytype.tamil.free.helper.DBHelperWords;

import input.RichInputConnection;
import inputtype.InputTypes;
import model.SuggestionItem;
import app.suggest.AdGate;
import settings.InputFieldInfo;

/**
 * Kind 1 (target: the SuggestionStripHalperView) commits a long-pressed suggestion as offered on
 * release; the other kinds were library code (AppCompat ListPopupWindow, ads) and do nothing here.
 */
public final class SuggestionTouchListener implements View.OnTouchListener {
    /**
     * Chooses the behaviour of onTouch; only 1 does anything.
     */
    public final int kind;
    /**
     * Cast to SuggestionStripHalperView in kind 1.
     */
    public final Object target;

    public SuggestionTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean insidePopup;
        boolean noSpace;
        String word;
        switch (this.kind) {
            case 1:
                // Only ACTION_UP is handled. Down and move events return false without touching
                // touchPending, so the view's own touch handling still receives them.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    SuggestionStripHalperView suggestionStripHalperView = (SuggestionStripHalperView) this.target;
                    // The hint popup is static and shared, and it is dismissed on every release,
                    // whether or not a commit follows.
                    if (SuggestionStripHalperView.hintPopup.isShowing()) {
                        SuggestionStripHalperView.hintPopup.dismiss();
                    }
                    // touchPending gates the commit: a release without a pending touch commits
                    // nothing and leaves the flag unchanged.
                    if (suggestionStripHalperView.touchPending) {
                        EditorInfo currentInputEditorInfo = LatinIME.instance.getCurrentInputEditorInfo();
                        int inputType = currentInputEditorInfo.inputType;
                        // Fields of these types get no trailing space after a picked word
                        if (InputTypes.isPasswordType(inputType) || inputType == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS || InputTypes.isUriType(inputType) || InputTypes.isEmailType(inputType)) {
                            noSpace = true;
                        } else {
                            noSpace = false;
                        }
                        // The suggestion travels as the view's tag. With no tag nothing is
                        // committed, but touchPending is still cleared and the event is consumed.
                        SuggestionItem suggestionItem = (SuggestionItem) view.getTag();
                        if (suggestionItem != null) {
                            // With suggestions enabled, a partly typed word in the composer is
                            // committed as typed, and the composer reset, before the chosen
                            // suggestion goes in.
                            if (suggestionStripHalperView.suggestionsEnabled && compose.WordComposer.getInstance().codePointCount > 0) {
                                LatinIME.richInputConnection.commitText(compose.WordComposer.getInstance().typedWord);
                                compose.WordComposer.getInstance().reset();
                            }
                            DBHelperWords userDictionary = new DBHelperWords(LatinIME.instance);
                            // The item is given the input logic composer's current typed word
                            // before it is saved, so the saved record carries both the typed and
                            // the picked word.
                            suggestionItem.typedWord = LatinIME.instance.inputLogic.wordComposer.typedWord.toString();
                            userDictionary.savePreferredWord(suggestionItem);
                            userDictionary.savePreferredWord(suggestionItem);
                            // The chain under this test and the chain after it, used when the
                            // keyboard mode's element id is 9 or 14, apply the same four rules in
                            // the same order.
                            if (LatinIME.keyboardSwitcher.getKeyboard() == null || LatinIME.keyboardSwitcher.getKeyboard().mode == null || !(LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 9 || LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 14)) {
                                // Rule 1: with suggestions enabled, a one-character word accepted
                                // by isAttachedSymbol is committed with no space; at length 1,
                                // charAt(length - 1) is that single character. The
                                // more-suggestions popup is closed and its button icon reset only
                                // when AdGate.isOpen() is true.
                                if (suggestionStripHalperView.suggestionsEnabled && (word = suggestionItem.word) != null && word.length() == 1 && InputFieldInfo.isAttachedSymbol(suggestionItem.word.charAt(suggestionItem.word.length() - 1))) {
                                    LatinIME.richInputConnection.commitText(suggestionItem.word + "");
                                    if (AdGate.isOpen()) {
                                        SuggestionStripHalperView.moreSuggestionsPopup.dismiss();
                                        SuggestionStripHalperView.showSuggestionsButton.setImageDrawable(SuggestionStripHalperView.suggestionsIconClosed);
                                    }
                                } else if (suggestionStripHalperView.suggestionsEnabled && (word = suggestionItem.word) != null && word.length() == 1 && InputFieldInfo.isSpacedSymbol(suggestionItem.word.charAt(suggestionItem.word.length() - 1))) {
                                    // Rule 2: a one-character word accepted by isSpacedSymbol gets
                                    // a trailing space unless noSpace is set. In a plain text
                                    // field it goes in as the symbol plus one space; in a password
                                    // field it goes in as the symbol alone.
                                    if (noSpace) {
                                        LatinIME.richInputConnection.commitText(suggestionItem.word);
                                    } else {
                                        RichInputConnection richInputConnection = LatinIME.richInputConnection;
                                        richInputConnection.commitText(suggestionItem.word + " ");
                                    }
                                    if (AdGate.isOpen()) {
                                        SuggestionStripHalperView.moreSuggestionsPopup.dismiss();
                                        SuggestionStripHalperView.showSuggestionsButton.setImageDrawable(SuggestionStripHalperView.suggestionsIconClosed);
                                    }
                                } else if (suggestionItem.word != null && suggestionStripHalperView.suggestionsEnabled) {
                                    // Rule 3: any other word while suggestions are enabled is
                                    // committed with no space, and the popup is left open.
                                    RichInputConnection richInputConnection = LatinIME.richInputConnection;
                                    richInputConnection.commitText(suggestionItem.word + "");
                                } else {
                                    // Rule 4: with suggestions disabled, the word gets a trailing
                                    // space unless noSpace is set, and the popup is closed under
                                    // the same AdGate test as rules 1 and 2.
                                    if (noSpace) {
                                        LatinIME.richInputConnection.commitText(suggestionItem.word);
                                    } else {
                                        RichInputConnection richInputConnection = LatinIME.richInputConnection;
                                        richInputConnection.commitText(suggestionItem.word + " ");
                                    }
                                    if (AdGate.isOpen()) {
                                        SuggestionStripHalperView.moreSuggestionsPopup.dismiss();
                                        SuggestionStripHalperView.showSuggestionsButton.setImageDrawable(SuggestionStripHalperView.suggestionsIconClosed);
                                    }
                                }
                            } else if (suggestionStripHalperView.suggestionsEnabled && (word = suggestionItem.word) != null && word.length() == 1 && InputFieldInfo.isAttachedSymbol(suggestionItem.word.charAt(suggestionItem.word.length() - 1))) {
                                LatinIME.richInputConnection.commitText(suggestionItem.word + "");
                                if (AdGate.isOpen()) {
                                    SuggestionStripHalperView.moreSuggestionsPopup.dismiss();
                                    SuggestionStripHalperView.showSuggestionsButton.setImageDrawable(SuggestionStripHalperView.suggestionsIconClosed);
                                }
                            } else if (suggestionStripHalperView.suggestionsEnabled && (word = suggestionItem.word) != null && word.length() == 1 && InputFieldInfo.isSpacedSymbol(suggestionItem.word.charAt(suggestionItem.word.length() - 1))) {
                                if (noSpace) {
                                    LatinIME.richInputConnection.commitText(suggestionItem.word);
                                } else {
                                    RichInputConnection richInputConnection = LatinIME.richInputConnection;
                                    richInputConnection.commitText(suggestionItem.word + " ");
                                }
                                if (AdGate.isOpen()) {
                                    SuggestionStripHalperView.moreSuggestionsPopup.dismiss();
                                    SuggestionStripHalperView.showSuggestionsButton.setImageDrawable(SuggestionStripHalperView.suggestionsIconClosed);
                                }
                            } else if (suggestionItem.word != null && suggestionStripHalperView.suggestionsEnabled) {
                                RichInputConnection richInputConnection = LatinIME.richInputConnection;
                                richInputConnection.commitText(suggestionItem.word + "");
                            } else {
                                if (noSpace) {
                                    LatinIME.richInputConnection.commitText(suggestionItem.word);
                                } else {
                                    RichInputConnection richInputConnection = LatinIME.richInputConnection;
                                    richInputConnection.commitText(suggestionItem.word + " ");
                                }
                                if (AdGate.isOpen()) {
                                    SuggestionStripHalperView.moreSuggestionsPopup.dismiss();
                                    SuggestionStripHalperView.showSuggestionsButton.setImageDrawable(SuggestionStripHalperView.suggestionsIconClosed);
                                }
                            }
                            // Whichever rule ran, the composer and composing text are cleared so
                            // the next keystroke starts a new word, and the strip is refilled from
                            // AdGate.suggestions().
                            compose.WordComposer.getInstance().reset();
                            LatinIME.richInputConnection.setComposingText("");
                            suggestionStripHalperView.setSuggestions(AdGate.suggestions(), true);
                        }
                        // Cleared whether or not a suggestion was tagged; returning true consumes
                        // the release so nothing else handles it.
                        suggestionStripHalperView.touchPending = false;
                        return true;
                    }
                }
                // Reached for events other than a release, and for a release with no pending
                // touch.
                return false;
            // Every kind other than 1 ignores touches and leaves them to the view.
            default:
                return false;
        }
    }
}
