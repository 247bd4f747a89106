package com.android.inputmethod.latin;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;

import java.util.ArrayList;
import java.util.Locale;

import app.keyboard.KeyboardController;
import app.keyboard.KeyboardTheme;
import app.platform.MultiTypeDispatcher;
import app.suggest.AppHelper;
import compose.WordComposer;
import event.InputEvent;
import input.RichInputConnection;
import latin.suggest.SuggestionController;
import keyboard.FeedbackManager;
import settings.InputFieldInfo;
import settings.SessionHolder;

/**
 * The keyboard service. It owns the keyboard switcher, the connection to the editor
 * (richInputConnection) and the input logic, and turns key taps into the composing word that the
 * suggestion worker reads.
 */
public class LatinIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    /**
     * Set in onCreate. Popup listeners reach the running service through it.
     */
    public static LatinIME instance;
    public static KeyboardController keyboardSwitcher;
    public static RichInputConnection richInputConnection;
    public static int nativeWordCount;
    public SessionHolder sessionHolder;
    public SuggestionStripHalperView suggestionStrip;
    public ArrayList suggestions = new ArrayList();
    public View inputView;
    public SuggestionController inputLogic;
    public static PurchasesResponseListener purchasesListener;
    public BillingClient billingClient;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sessionHolder = SessionHolder.instance;
        FeedbackManager.init(this);
        keyboardSwitcher = KeyboardController.instance;
        keyboardSwitcher.ime = this;
        // The switcher outlives a service; a new service makes its views on its own context.
        keyboardSwitcher.themedContext = null;
        inputLogic = new SuggestionController(this);
        // Static so listeners and calculators can type into the editor.
        richInputConnection = inputLogic.inputConnection;
        // The subscription check: its state is stored for the remove-ads screen.
        purchasesListener = (billingResult, purchases) -> AppHelper.setInAppSubsPurchaseState(purchases != null && purchases.size() > 0 ? 1 : -1, this);
        // Purchase updates from this client are not handled here.
        billingClient = BillingClient.newBuilder(this).setListener((billingResult, purchases) -> { }).enablePendingPurchases().build();
        billingClient.startConnection(new MultiTypeDispatcher(0, this));
    }

    @Override
    public View onCreateInputView() {
        inputView = keyboardSwitcher.createInputView(false);
        // Read after createInputView, since the strip belongs to the new view.
        suggestionStrip = keyboardSwitcher.suggestionStrip;
        return inputView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // Session settings are built before the keyboard loads and before the input logic reads
        // them below.
        sessionHolder.initialize(this, new Locale("ta", "IN"), new InputFieldInfo(info, false, info.packageName));
        // The app being typed into: stickers are shared to it (AppHelper.getTargetAppPackage).
        getSharedPreferences("com.obdarel.eazytype.tamil_preferences", MODE_PRIVATE).edit().putString("targetApppackage", info.packageName).apply();
        // A theme chosen in the theme list since the view was made gives a new input view.
        if (keyboardSwitcher.updateTheme(this, KeyboardTheme.fromPreferences(this))) {
            setInputView(onCreateInputView());
        }
        // Loaded after any new view is set, so the keyboard goes onto the current key view.
        keyboardSwitcher.loadKeyboard(info);
        inputLogic.onStartInputView(sessionHolder.settings);
        inputLogic.updateCapsMode(sessionHolder.settings);
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        // The editor's text may have changed outside the keyboard, so the cached text is read
        // again.
        richInputConnection.reloadTextCache();
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        super.onFinishInputView(finishingInput);
        // A word left composing is not carried into the next field.
        WordComposer.getInstance().reset();
    }

    /**
     * A key tap: delete goes to the input logic; shift (-1), symbols (-3), more symbols (-13),
     * language (-10) and emoji (-11) switch the keyboard; a letter extends the composing word;
     * anything else commits the word and then the character.
     */
    @Override
    public void onKey(int code, int[] codes) {
        WordComposer composer = WordComposer.getInstance();
        // Read before the switch, so this is the keyboard the key was pressed on.
        int elementId = keyboardSwitcher.getKeyboard().mode.elementId;
        switch (code) {
            case Keyboard.KEYCODE_DELETE: {
                InputEvent event = new InputEvent();
                event.code = code;
                inputLogic.onBackspace(event);
                return;
            }
            case Keyboard.KEYCODE_SHIFT:
                // English 0 goes to 1; Tamil 9 goes to 13; 13 or 14 go back to 9; any other id, 1
                // included, goes to 0.
                keyboardSwitcher.showKeyboard(elementId == 0 ? 1 : elementId == 9 ? 13 : elementId == 13 || elementId == 14 ? 9 : 0);
                return;
            case -3:
                // Letter keyboards (0-2, Tamil, Panini) go to numbers. Symbol and number keyboards
                // go back to the default.
                if (elementId <= 2 || elementId == 9 || elementId == 13 || elementId == 14 || elementId == 19) {
                    keyboardSwitcher.showNumberKeyboard();
                } else {
                    keyboardSwitcher.showDefaultKeyboard();
                }
                return;
            case -13:
                // On 3 or 15 this key returns to the number keyboard; elsewhere it opens emoji.
                if (elementId == 3 || elementId == 15) {
                    keyboardSwitcher.showNumberKeyboard();
                } else {
                    keyboardSwitcher.showEmojiKeyboard();
                }
                return;
            case -10:
                // English ids 0-4 go to Tamil 9; every other id goes to English 0.
                keyboardSwitcher.showKeyboard(elementId <= 4 ? 9 : 0);
                // The language chosen is the one the speech panel's cancel goes back to.
                AppHelper.setCurrentKeyboardId(this, keyboardSwitcher.getKeyboard().mode.elementId);
                return;
            case -11:
                keyboardSwitcher.showEmojiPalette();
                return;
        }
        // Checked before the letter test, so Panini signs that are not letters still build the
        // word.
        if (elementId == 19 && SuggestionController.isWordCodePoint(code)) {
            // The Panini keypad's letters and signs build a word too; its key words come back as what 3.
            composer.applyCode(code);
            richInputConnection.setComposingText(composer.typedWord);
            postWord(3);
            suggestionStrip.updateStickerButtonVisibility(View.VISIBLE);
            return;
        }
        // On other keyboards only letters join the word; digits and marks commit it.
        if (Character.isLetter(code) && elementId != 19) {
            composer.applyCode(code);
            richInputConnection.setComposingText(composer.typedWord);
            // Tamil keyboards 9, 13 and 14 post 0; any other keyboard posts 1.
            postWord(elementId == 9 || elementId == 13 || elementId == 14 ? 0 : 1);
            // Shift lasts one letter: 1 goes back to 0, and 13 back to 9. 14 stays.
            if (elementId == 1 || elementId == 13) {
                keyboardSwitcher.showKeyboard(elementId == 1 ? 0 : 9);
            }
        } else {
            // The word is committed first, so the character lands after it.
            if (composer.isComposingWord()) {
                richInputConnection.commitText(composer.typedWord.toString());
                composer.reset();
            }
            CharSequence before = richInputConnection.getTextBeforeCursor(2, 0);
            // Read after the commit, so a word just typed counts. The first space is replaced by
            // the field's double-space text.
            if (code == ' ' && sessionHolder.settings.doubleSpacePeriod && before != null && before.length() == 2
                    && before.charAt(1) == ' ' && SuggestionController.isWordCodePoint(before.charAt(0))) {
                richInputConnection.deleteBeforeCursor(1);
                richInputConnection.commitText(sessionHolder.settings.fieldInfo.doubleSpaceText);
                inputLogic.revertMode = 1;
            } else if (code == '\n') {
                // For Enter, sendKeyChar lets the editor run its action when it has one, else it
                // sends an Enter key.
                sendKeyChar('\n');
            } else {
                richInputConnection.commitText(new String(Character.toChars(code)));
            }
            // The word is over, so the worker gets what 2.
            postWord(2);
            if (elementId == 19) {
                // On the Panini keypad what 4 follows, as after a key word in onText.
                postWord(4);
            }
        }
        inputLogic.updateCapsMode(sessionHolder.settings);
        suggestionStrip.updateStickerButtonVisibility(View.VISIBLE);
    }

    /** Hands the composing word to the suggestion worker; what 0 = Tamil, 1 = English, 2 = no word. */
    private void postWord(int what) {
        Message message = new Message();
        // 3 is posted for a Panini keypad letter, 4 after a Panini key word or a non-word key.
        message.what = what;
        message.obj = WordComposer.getInstance().typedWord;
        inputLogic.workerHandler.post(message);
    }

    @Override
    public void onText(CharSequence text) {
        richInputConnection.commitText(text);
        // A key word of the Panini keypad takes the typed word's place; the keys show their letters again.
        if (keyboardSwitcher.getKeyboard().mode.elementId == 19) {
            WordComposer.getInstance().reset();
            postWord(4);
        }
    }

    @Override
    public void onPress(int primaryCode) {
        // Runs on press, before onKey handles the key.
        FeedbackManager.instance.performFeedback(primaryCode, keyboardSwitcher.keyboardView);
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
