package app.core;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.google.android.gms.internal.ads.v8_2;
import com.google.android.gms.internal.measurement.t6_2;

import connection.RichInputConnection;
import app.suggest.AdGate;
import symbols.InputFieldInfo;

/**
 * One listener serves three targets, and kind decides how target is cast: 0 is a
 * DropDownListPopup, 1 is a SuggestionStripHalperView, any other value is an AdWebFrame. A kind
 * paired with the wrong target throws ClassCastException on the first touch.
 */
public final class SuggestionTouchListener implements View.OnTouchListener {
    public final int kind;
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
            case 0:
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP. getAction() is not masked here, so
                // pointer-indexed down or up events match neither value.
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                if (action != 0) {
                    insidePopup = false;
                } else {
                    PopupWindow popupWindow = ((DropDownListPopup) this.target).popup;
                    // x and y are relative to the touched view and are checked against the popup's
                    // size. A missing or hidden popup counts as outside.
                    insidePopup = (popupWindow == null || !popupWindow.isShowing() || x < 0 || x >= ((DropDownListPopup) this.target).popup.getWidth() || y < 0 || y >= ((DropDownListPopup) this.target).popup.getHeight()) ? false : true;
                    if (insidePopup) {
                        Handler handler = ((DropDownListPopup) this.target).handler;
                        Runnable runnable = ((DropDownListPopup) this.target).resizeTask;
                        // A press inside the showing popup posts resizeTask to run 250 ms later.
                        // Only ACTION_UP removes it again, so it runs only if the press is held
                        // that long.
                        handler.postDelayed(runnable, 250L);
                        return false;
                    }
                }
                if (action == 1) {
                    Handler handler2 = ((DropDownListPopup) this.target).handler;
                    Runnable runnable2 = ((DropDownListPopup) this.target).resizeTask;
                    handler2.removeCallbacks(runnable2);
                }
                // The touch is never consumed here, so the view's own handling still runs.
                return false;
            case 1:
                // Work happens only on release and only while touchPending is set.
                if (motionEvent.getAction() == 1) {
                    SuggestionStripHalperView suggestionStripHalperView = (SuggestionStripHalperView) this.target;
                    if (SuggestionStripHalperView.wordPopup.isShowing()) {
                        SuggestionStripHalperView.wordPopup.dismiss();
                    }
                    if (suggestionStripHalperView.touchPending) {
                        EditorInfo currentInputEditorInfo = LatinIME.instance.getCurrentInputEditorInfo();
                        int inputType = currentInputEditorInfo.inputType;
                        // Fields of these types get no trailing space after a picked word
                        if (input.InputTypes.isPassword(inputType) || inputType == 208 || input.InputTypes.isUri(inputType) || input.InputTypes.isEmail(inputType)) {
                            noSpace = true;
                        } else {
                            noSpace = false;
                        }
                        // A view with no SuggestionItem tag commits nothing, but it still clears
                        // touchPending and consumes the touch.
                        suggest.SuggestionItem suggestionItem = (suggest.SuggestionItem) view.getTag();
                        if (suggestionItem != null) {
                            suggestionItem.word = suggestionItem.word.toUpperCase();
                            // Text still held in the composer is committed ahead of the picked
                            // word, so the reset below does not drop it.
                            if (suggestionStripHalperView.composingMode && compose.WordComposer.getInstance().size > 0) {
                                LatinIME.connection.commitText((StringBuilder) compose.WordComposer.getInstance().buffer);
                                compose.WordComposer.getInstance().reset();
                            }
                            dictionary.UserDictionary userDictionary = dictionary.UserDictionary.get(LatinIME.instance);
                            // precedingText is filled in before learn() sees the item.
                            suggestionItem.precedingText = LatinIME.instance.inputLogic.composer.buffer.toString();
                            userDictionary.learn(suggestionItem);
                            userDictionary.learn(suggestionItem);
                            // Both arms of this keyboard-id check apply the same four cases in the
                            // same order: a single attached symbol, a single spaced symbol,
                            // another word while composing, and a plain word. A change to one arm
                            // belongs in the other as well.
                            if (LatinIME.switcher.getKeyboard() == null || LatinIME.switcher.getKeyboard().id == null || !(LatinIME.switcher.getKeyboard().id.elementId == 9 || LatinIME.switcher.getKeyboard().id.elementId == 14)) {
                                // For a one-character word the last character is the only one.
                                // Attached symbols are committed with nothing after them.
                                if (suggestionStripHalperView.composingMode && (word = suggestionItem.word) != null && word.length() == 1 && InputFieldInfo.isAttachedSymbol(suggestionItem.word.charAt(suggestionItem.word.length() - 1))) {
                                    LatinIME.connection.commitText(suggestionItem.word + "");
                                    // While AdGate is open, every case except a composing word
                                    // closes the extra popup and puts defaultIcon back on the
                                    // toggle.
                                    if (AdGate.isOpen()) {
                                        SuggestionStripHalperView.extraPopup.dismiss();
                                        SuggestionStripHalperView.toggleIcon.setImageDrawable(SuggestionStripHalperView.defaultIcon);
                                    }
                                } else if (suggestionStripHalperView.composingMode && (word = suggestionItem.word) != null && word.length() == 1 && InputFieldInfo.isSpacedSymbol(suggestionItem.word.charAt(suggestionItem.word.length() - 1))) {
                                    if (noSpace) {
                                        LatinIME.connection.commitText(suggestionItem.word);
                                    } else {
                                        RichInputConnection richInputConnection = LatinIME.connection;
                                        t6_2.y(new StringBuilder(), suggestionItem.word, " ", richInputConnection);
                                    }
                                    if (AdGate.isOpen()) {
                                        SuggestionStripHalperView.extraPopup.dismiss();
                                        SuggestionStripHalperView.toggleIcon.setImageDrawable(SuggestionStripHalperView.defaultIcon);
                                    }
                                } else if (suggestionItem.word != null && suggestionStripHalperView.composingMode) {
                                    RichInputConnection richInputConnection2 = LatinIME.connection;
                                    t6_2.y(new StringBuilder(), suggestionItem.word, "", richInputConnection2);
                                } else {
                                    // Outside composing mode the word gets a trailing " " unless
                                    // noSpace is set.
                                    if (noSpace) {
                                        LatinIME.connection.commitText(suggestionItem.word);
                                    } else {
                                        RichInputConnection richInputConnection3 = LatinIME.connection;
                                        t6_2.y(new StringBuilder(), suggestionItem.word, " ", richInputConnection3);
                                    }
                                    if (AdGate.isOpen()) {
                                        SuggestionStripHalperView.extraPopup.dismiss();
                                        SuggestionStripHalperView.toggleIcon.setImageDrawable(SuggestionStripHalperView.defaultIcon);
                                    }
                                }
                            } else if (suggestionStripHalperView.composingMode && (word = suggestionItem.word) != null && word.length() == 1 && InputFieldInfo.isAttachedSymbol(suggestionItem.word.charAt(suggestionItem.word.length() - 1))) {
                                LatinIME.connection.commitText(suggestionItem.word + "");
                                if (AdGate.isOpen()) {
                                    SuggestionStripHalperView.extraPopup.dismiss();
                                    SuggestionStripHalperView.toggleIcon.setImageDrawable(SuggestionStripHalperView.defaultIcon);
                                }
                            } else if (suggestionStripHalperView.composingMode && (word = suggestionItem.word) != null && word.length() == 1 && InputFieldInfo.isSpacedSymbol(suggestionItem.word.charAt(suggestionItem.word.length() - 1))) {
                                if (noSpace) {
                                    LatinIME.connection.commitText(suggestionItem.word);
                                } else {
                                    RichInputConnection richInputConnection4 = LatinIME.connection;
                                    t6_2.y(new StringBuilder(), suggestionItem.word, " ", richInputConnection4);
                                }
                                if (AdGate.isOpen()) {
                                    SuggestionStripHalperView.extraPopup.dismiss();
                                    SuggestionStripHalperView.toggleIcon.setImageDrawable(SuggestionStripHalperView.defaultIcon);
                                }
                            } else if (suggestionItem.word != null && suggestionStripHalperView.composingMode) {
                                RichInputConnection richInputConnection5 = LatinIME.connection;
                                t6_2.y(new StringBuilder(), suggestionItem.word, "", richInputConnection5);
                            } else {
                                if (noSpace) {
                                    LatinIME.connection.commitText(suggestionItem.word);
                                } else {
                                    RichInputConnection richInputConnection6 = LatinIME.connection;
                                    t6_2.y(new StringBuilder(), suggestionItem.word, " ", richInputConnection6);
                                }
                                if (AdGate.isOpen()) {
                                    SuggestionStripHalperView.extraPopup.dismiss();
                                    SuggestionStripHalperView.toggleIcon.setImageDrawable(SuggestionStripHalperView.defaultIcon);
                                }
                            }
                            // Both the shared composer and the editor's composing text are cleared
                            // after any commit, and then the strip is refilled from AdGate.
                            compose.WordComposer.getInstance().reset();
                            LatinIME.connection.setComposingText("");
                            suggestionStripHalperView.setSuggestions(AdGate.suggestions(), true);
                        }
                        // Clearing this stops a later release from committing the same pick again.
                        suggestionStripHalperView.touchPending = false;
                        return true;
                    }
                }
                return false;
            default:
                // The event is passed on only when clickSignals is set, and it is never consumed.
                v8_2 signals = ((adweb.AdWebFrame) this.target).clickSignals;
                if (signals != null) {
                    signals.b.a(motionEvent);
                }
                return false;
        }
    }
}
