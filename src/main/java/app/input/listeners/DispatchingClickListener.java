package app.input.listeners;

import app.calculator.CalculatorDialogs;
import app.suggest.AdGate;
import app.suggest.AmazonCartPopup;
import app.suggest.AppHelper;
import chars.InputFieldInfo;
import composer.WordComposer;
import dictionary.UserDictionary;
import inputtype.InputTypes;
import keyboard.KeyboardController;
import latin.suggest.SuggestionController;
import model.SuggestionItem;
import textfield.ClearTextDelegate;
import textfield.PasswordToggleDelegate;
import textfield.TextFieldIconDelegate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.ExtractedTextRequest;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.google.android.gms.internal.ads.cc1;
import com.google.android.gms.internal.measurement.t6_2;
import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.setup.AboutPaniniKeypadActivity;
import com.obdarel.eazytype.tamil.free.setup.AboutUsActivity;
import com.obdarel.eazytype.tamil.free.setup.MainSettingsActivity;
import com.obdarel.eazytype.tamil.free.stt.SpeachView;

/**
 * A click listener shared by several views; the flag selects the handler.
 * <p>
 * Uses in this project:
 * <ul>
 *   <li>Suggestion strip item and toolbar button clicks</li>
 *   <li>Calculator and unit converter actions</li>
 *   <li>Text field clear and password toggle icons</li>
 *   <li>About screens</li>
 *   <li>Speech-to-text suggestion clicks</li>
 * </ul>
 */
public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Cast to a type chosen by flag; a mismatched pair of flag and object fails with a
     * ClassCastException on click.
     */
    public final Object context;
    /**
     * Selects the branch in onClick: 0 strip, 1 date picker, 2 clear text, 3 icon, 4 password
     * toggle, 5 and 6 about screens, any other value speech view.
     */
    public final int flag;

    public DispatchingClickListener(final int flag, final Object context) {
        this.flag = flag;
        this.context = context;
    }

    /**
     * Every branch reads its state from the object passed as context, so one listener instance
     * serves only one kind of view.
     */
    @Override
    public final void onClick(final View v) {
        switch (flag) {
            case 0:
                SuggestionStripHalperView suggestionStripHalperView = (SuggestionStripHalperView) context;
                suggestionStripHalperView.getClass();
                // True for password, email, URI and input type 208 fields; there punctuation is
                // committed without a trailing space.
                boolean isCalculatorVisible = false;
                int viewId = v.getId();
                // A tag marks a suggestion item click; with no tag the view id picks a toolbar
                // action.
                SuggestionItem suggestionItem = (SuggestionItem) v.getTag();
                int inputType = LatinIME.instance.getCurrentInputEditorInfo().inputType;
                if ((InputTypes.isPasswordType(inputType)) || inputType == 208 || InputTypes.isEmailType(inputType) || InputTypes.isUriType(inputType)) {
                    isCalculatorVisible = true;
                }
                if (suggestionItem != null) {
                    SharedPreferences sharedPreferences = SuggestionStripHalperView.appContext.getSharedPreferences("hint_tipPref", 0);
                    if (suggestionItem.isNative) {
                        SharedPreferences countPreferences = SuggestionStripHalperView.appContext.getSharedPreferences("native_word_count_pref", 0);
                        // Counter persists across sessions and mirrors into
                        // LatinIME.nativeWordCount; each native pick adds one.
                        int count = LatinIME.nativeWordCount = countPreferences.getInt("native_word_count", 0) + 1;
                        countPreferences.edit().putInt("native_word_count", count).apply();
                    }
                    // The hint popup shows on every suggestion click until the confirm button sets
                    // this flag.
                    if (!sharedPreferences.getBoolean("isAllreadyConfirmed", false)) {
                        View inflate = SuggestionStripHalperView.inflater.inflate(R.layout.hint_preview_layout, null);
                        Display defaultDisplay = ((WindowManager) suggestionStripHalperView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                        Point point = new Point();
                        defaultDisplay.getSize(point);
                        int screenWidth = point.x;
                        int dpToPx = AppHelper.dpToPx(80);
                        if (SuggestionStripHalperView.hintPopup != null) {
                            // Popup width is screen width minus 80 dp; for example a 1080 px
                            // screen at density 3 gives 1080 - 240 = 840 px. Height -2 is wrap
                            // content.
                            SuggestionStripHalperView.hintPopup.setWidth(screenWidth - dpToPx);
                            SuggestionStripHalperView.hintPopup.setHeight(-2);
                        }
                        inflate.findViewById(R.id.confirm_hint_button).setOnClickListener(new HintConfirmClickListener(inflate));
                        SuggestionStripHalperView.hintPopup.setContentView(inflate);
                        SuggestionStripHalperView.hintPopup.showAtLocation(LatinIME.instance.inputView, Gravity.CENTER, 0, -(AppHelper.dpToPx(90)));
                    }
                    // Up to three characters before the cursor, used to tell whether the last
                    // character typed was a space.
                    CharSequence word = LatinIME.instance.inputLogic.connection.getTextBeforeCursor(3, 0);
                    // Full stop or this one-character mark typed right after "word " replaces the
                    // space, so the mark sits against the word.
                    if (word != null && word.length() > 2 && suggestionItem.text != null && (suggestionItem.text.equals("\u0be4") || suggestionItem.text.equals(".")) && suggestionItem.text.length() == 1 && word.charAt(word.length() - 1) == ' ') {
                        // Code point of the character before the trailing space
                        int codePointBefore = Character.isSurrogatePair(word.charAt(0), word.charAt(1))
                                ? Character.codePointAt(word, word.length() - 3)
                                : (int) word.charAt(word.length() - 2);
                        // Only when input is not locked and the character before the space belongs
                        // to a word.
                        if (!LatinIME.instance.inputLogic.locked && SuggestionController.isWordCodePoint(codePointBefore)) {
                            LatinIME.instance.inputLogic.getClass();
                            // Removes the trailing space before committing the mark.
                            LatinIME.instance.inputLogic.connection.deleteTextBeforeCursor(1);
                            if (isCalculatorVisible) {
                                LatinIME.instance.inputLogic.connection.commitText(suggestionItem.text);
                            } else {
                                LatinIME.instance.inputLogic.connection.commitText(suggestionItem.text + " ");
                                LatinIME.instance.inputLogic.updateSuggestions(1);
                            }
                            WordComposer.getInstance().reset();
                            LatinIME.instance.inputLogic.updateSuggestions(1);
                            // Returns early so the general commit paths below do not insert the
                            // mark a second time.
                            return;
                        }
                    }
                    // Pending composed text is committed first so the chosen item lands after it
                    // rather than replacing it.
                    if (suggestionStripHalperView.suggestionsEnabled && WordComposer.getInstance().length > 0) {
                        LatinIME.richInputConnection.commitText((StringBuilder) WordComposer.getInstance().text);
                        WordComposer.getInstance().reset();
                    }
                    // Keyboard element ids 9 and 14 take the second set of rules below; a missing
                    // keyboard or id falls into this first set.
                    if (LatinIME.keyboardController.getKeyboard() == null || LatinIME.keyboardController.getKeyboard().keyboardId == null || (LatinIME.keyboardController.getKeyboard().keyboardId.elementId != 9 && LatinIME.keyboardController.getKeyboard().keyboardId.elementId != 14)) {
                        // Single symbol characters are committed with no added space.
                        if (suggestionStripHalperView.suggestionsEnabled && suggestionItem.text != null && suggestionItem.text.length() == 1 && InputFieldInfo.isSymbol(suggestionItem.text.charAt(suggestionItem.text.length() - 1))) {
                            LatinIME.richInputConnection.commitText("" + suggestionItem.text);
                            if (AdGate.isPopupShowing()) {
                                SuggestionStripHalperView.suggestionPopup.dismiss();
                                SuggestionStripHalperView.popupButton.setImageDrawable(SuggestionStripHalperView.popupButtonIcon);
                            }
                        } else if (suggestionStripHalperView.suggestionsEnabled && suggestionItem.text != null && suggestionItem.text.length() == 1 && InputFieldInfo.isPunctuation(suggestionItem.text.charAt(suggestionItem.text.length() - 1))) {
                            if (isCalculatorVisible) {
                                t6_2.y(new StringBuilder(), suggestionItem.text, "", LatinIME.richInputConnection);
                            } else {
                                t6_2.y(new StringBuilder(), suggestionItem.text, " ", LatinIME.richInputConnection);
                            }
                            if (AdGate.isPopupShowing()) {
                                SuggestionStripHalperView.suggestionPopup.dismiss();
                                SuggestionStripHalperView.popupButton.setImageDrawable(SuggestionStripHalperView.popupButtonIcon);
                            }
                        } else if (suggestionItem.text != null && suggestionStripHalperView.suggestionsEnabled) {
                            t6_2.y(new StringBuilder(), suggestionItem.text, "", LatinIME.richInputConnection);
                        } else {
                            if (isCalculatorVisible) {
                                t6_2.y(new StringBuilder(), suggestionItem.text, "", LatinIME.richInputConnection);
                            } else {
                                t6_2.y(new StringBuilder(), suggestionItem.text, " ", LatinIME.richInputConnection);
                            }
                            if (AdGate.isPopupShowing()) {
                                SuggestionStripHalperView.suggestionPopup.dismiss();
                                SuggestionStripHalperView.popupButton.setImageDrawable(SuggestionStripHalperView.popupButtonIcon);
                            }
                        }
                    } else if (suggestionStripHalperView.suggestionsEnabled && suggestionItem.text != null && suggestionItem.text.length() == 1 && InputFieldInfo.isSymbol(suggestionItem.text.charAt(suggestionItem.text.length() - 1))) {
                        LatinIME.richInputConnection.commitText("" + suggestionItem.text);
                        if (AdGate.isPopupShowing()) {
                            SuggestionStripHalperView.suggestionPopup.dismiss();
                            SuggestionStripHalperView.popupButton.setImageDrawable(SuggestionStripHalperView.popupButtonIcon);
                        }
                    } else if (word != null && word.length() > 2 && suggestionStripHalperView.suggestionsEnabled && suggestionItem.text != null && !suggestionItem.text.equals("\u0be4") && !suggestionItem.text.equals("\u0be5") && word.charAt(word.length() - 1) != ' ' && suggestionItem.text.length() == 1 && InputFieldInfo.isPunctuation(suggestionItem.text.charAt(suggestionItem.text.length() - 1))) {
                        if (isCalculatorVisible) {
                            t6_2.y(new StringBuilder(), suggestionItem.text, "", LatinIME.richInputConnection);
                        } else {
                            t6_2.y(new StringBuilder(), suggestionItem.text, " ", LatinIME.richInputConnection);
                        }
                        if (AdGate.isPopupShowing()) {
                            SuggestionStripHalperView.suggestionPopup.dismiss();
                            SuggestionStripHalperView.popupButton.setImageDrawable(SuggestionStripHalperView.popupButtonIcon);
                        }
                    } else if (suggestionItem.text != null && suggestionStripHalperView.suggestionsEnabled) {
                        t6_2.y(new StringBuilder(), suggestionItem.text, "", LatinIME.richInputConnection);
                    } else {
                        if (isCalculatorVisible) {
                            t6_2.y(new StringBuilder(), suggestionItem.text, "", LatinIME.richInputConnection);
                        } else {
                            t6_2.y(new StringBuilder(), suggestionItem.text, " ", LatinIME.richInputConnection);
                        }
                        if (AdGate.isPopupShowing()) {
                            SuggestionStripHalperView.suggestionPopup.dismiss();
                            SuggestionStripHalperView.popupButton.setImageDrawable(SuggestionStripHalperView.popupButtonIcon);
                        }
                        // Only this fallback path records the pick in the user dictionary, pairing
                        // it with the composer's current word.
                        UserDictionary userDictionary = UserDictionary.getInstance(LatinIME.instance);
                        suggestionItem.typedWord = ((StringBuilder) LatinIME.instance.inputLogic.composer.word).toString();
                        userDictionary.addWord(suggestionItem);
                        userDictionary.addWord(suggestionItem);
                    }
                    // Clears composition after any commit so the next key starts a new word, then
                    // refills the strip with default suggestions.
                    WordComposer.getInstance().reset();
                    LatinIME.richInputConnection.setComposingText("");
                    System.out.println("viewId ============ :      " + viewId);
                    System.gc();
                    suggestionStripHalperView.setSuggestions(AdGate.getDefaultSuggestions(), true);
                } else if (viewId == R.id.calculatorBtn) {
                    CalculatorDialogs.showCalculatorDialog(R.layout.calculator_content_main);
                } else if (viewId == R.id.setting_logo_Btn) {
                    Intent intent = new Intent(suggestionStripHalperView.getContext(), MainSettingsActivity.class);
                    // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_NEW_TASK; a new task is needed
                    // because the context here is not an activity.
                    intent.setFlags(536870912 | 268435456);
                    suggestionStripHalperView.getContext().startActivity(intent);
                } else if (viewId == R.id.stdCalBtn) {
                    CalculatorDialogs.showCalculatorDialog(R.layout.content_standard_cal);
                } else if (viewId == R.id.scientificCalculatorBtn) {
                    CalculatorDialogs.showCalculatorDialog(R.layout.content_scientific_cal);
                } else if (viewId == R.id.unitConverterBtn) {
                    CalculatorDialogs.showCalculatorDialog(R.layout.content_unit_coverter);
                } else if (viewId != R.id.closeCalculator) {
                    if (viewId == R.id.openPaniniKeypadBtn) {
                        // The button label shows the layout the tap switches to, so the label and
                        // the keyboard id are swapped together.
                        if (suggestionStripHalperView.openPaniniKeypadBtn.getText().toString().toUpperCase().equals("ABC")) {
                            suggestionStripHalperView.openPaniniKeypadBtn.setText("\u0b95\u0b9a\u0ba4");
                            LatinIME.keyboardController.switchKeyboard(9);
                            LatinIME.instance.inputLogic.resetState();
                            LatinIME.instance.inputLogic.updateSuggestionStrip();
                        } else {
                            suggestionStripHalperView.openPaniniKeypadBtn.setText("ABC");
                            LatinIME.keyboardController.switchKeyboard(19);
                            LatinIME latinIME = LatinIME.instance;
                            if (latinIME != null && latinIME.inputLogic != null) {
                                // Resets the suggestion layout state only when the input logic is
                                // there.
                                SuggestionController.layoutState = 0;
                            }
                            LatinIME.instance.inputLogic.resetState();
                            LatinIME.instance.inputLogic.updateSuggestionStrip();
                        }
                    } else if (viewId == R.id.gif_view_click) {
                        // Only one of keyboard, media, GIF and speech panels is visible at a time;
                        // each panel is null-checked.
                        LatinIME.keyboardController.prepareGifPanel();
                        View keyboardView = LatinIME.keyboardController.keyboardView;
                        if (keyboardView != null) {
                            keyboardView.setVisibility(View.GONE);
                        }
                        View mediaView = LatinIME.keyboardController.mediaView;
                        if (mediaView != null) {
                            mediaView.setVisibility(View.GONE);
                        }
                        View gifView = LatinIME.keyboardController.gifView;
                        if (gifView != null) {
                            gifView.setVisibility(View.VISIBLE);
                        }
                        View speechView = LatinIME.keyboardController.speechView;
                        if (speechView != null) {
                            speechView.setVisibility(View.GONE);
                        }
                        if (KeyboardController.gifPager != null) {
                            KeyboardController.gifPager.reload();
                        }
                        if (KeyboardController.gifPager != null) {
                            // Page index 1 is the page opened after reload.
                            KeyboardController.gifPager.setPageIndex(1);
                        }
                    } else if (viewId == R.id.speechTotextBtn) {
                        KeyboardController keyboardController = LatinIME.keyboardController;
                        // The speech panel takes the current keyboard height plus extraHeight so
                        // the input area keeps its size.
                        keyboardController.keyboardHeight = keyboardController.keyboardView.getHeight();
                        keyboardController.speechView.setLayoutParams(new LinearLayout.LayoutParams(-1, keyboardController.keyboardHeight + keyboardController.extraHeight));
                        View keyboardView2 = keyboardController.keyboardView;
                        if (keyboardView2 != null) {
                            keyboardView2.setVisibility(View.GONE);
                        }
                        View mediaView2 = keyboardController.mediaView;
                        if (mediaView2 != null) {
                            mediaView2.setVisibility(View.GONE);
                        }
                        View gifView2 = keyboardController.gifView;
                        if (gifView2 != null) {
                            gifView2.setVisibility(View.GONE);
                        }
                        View speechView2 = keyboardController.speechView;
                        if (speechView2 != null) {
                            speechView2.setVisibility(View.VISIBLE);
                        }
                    } else if (viewId == R.id.textStickerBtn) {
                        PopupWindow popupWindow = SuggestionStripHalperView.stickerPopup;
                        // A popup already showing is left untouched, so repeated taps do not
                        // reopen it.
                        if (popupWindow != null && !popupWindow.isShowing()) {
                            try {
                                // Sticker is rendered from the full field text, trimmed; any
                                // failure is logged and the popup still opens.
                                CharSequence charSequence = LatinIME.instance.inputLogic.connection.inputConnection.getExtractedText(new ExtractedTextRequest(), 0).text;
                                String stickerText = charSequence != null ? charSequence.toString().trim() : "";
                                SuggestionStripHalperView.stickerFile = cc1.f(LatinIME.instance, stickerText);
                                Bitmap decodeFile = BitmapFactory.decodeFile(SuggestionStripHalperView.stickerFile.getAbsolutePath());
                                suggestionStripHalperView.stickerPreviewImage.setImageBitmap(decodeFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            int[] location = new int[2];
                            LatinIME.keyboardController.stripView.getLocationOnScreen(location);
                            int top = location[1];
                            int popupHeight = AppHelper.dpToPx(230);
                            int measuredHeight = LatinIME.keyboardController.stripView.getMeasuredHeight();
                            // Places the popup above the strip: strip top minus 230 dp, minus
                            // strip height, minus 30 px. For example top 1500, popup 690, strip
                            // 120 gives y = 660.
                            SuggestionStripHalperView.stickerPopup.showAtLocation(suggestionStripHalperView, 0, 20, top - popupHeight - measuredHeight - 30);
                            System.gc();
                        }
                    }
                }
                break;
            case 1:
                com.google.android.material.datepicker.n_2 datePicker = (com.google.android.material.datepicker.n_2) context;
                datePicker.L();
                // This branch always throws after calling L, so nothing after it runs.
                throw null;
            case 2:
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) context;
                EditText editText = clearTextDelegate.editText;
                // With no edit text the click does nothing; updateState runs only after a clear.
                if (editText != null) {
                    Editable text2 = editText.getText();
                    if (text2 != null) {
                        text2.clear();
                    }
                    clearTextDelegate.updateState();
                    return;
                }
                return;
            case 3:
                ((TextFieldIconDelegate) context).onIconClick();
                return;
            case 4:
                PasswordToggleDelegate passwordToggleDelegate = (PasswordToggleDelegate) context;
                TextView textView = passwordToggleDelegate.textView;
                if (textView != null) {
                    // Cursor position is saved because changing the transformation method can move
                    // the selection; a negative value means no selection and is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleDelegate.textView;
                    // Toggles masking: masked text is shown, anything else is masked.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleDelegate.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggleDelegate.textView.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.textView.setSelection(selectionEnd);
                    }
                    passwordToggleDelegate.updateState();
                    return;
                }
                return;
            case 5:
                AboutPaniniKeypadActivity aboutPaniniKeypadActivity = (AboutPaniniKeypadActivity) context;
                aboutPaniniKeypadActivity.getClass();
                // Both about screens open the same popup with their own activity.
                AmazonCartPopup.getInstance().getClass();
                AmazonCartPopup.show(aboutPaniniKeypadActivity);
                return;
            case 6:
                AboutUsActivity aboutUsActivity = (AboutUsActivity) context;
                aboutUsActivity.getClass();
                AmazonCartPopup.getInstance().getClass();
                AmazonCartPopup.show(aboutUsActivity);
                return;
            default:
                // Speech view suggestion clicks follow the strip rules but the mark checked here
                // differs and no hint popup is shown.
                SpeachView speachView = (SpeachView) context;
                View closeButton = SpeachView.suggestionPopupCloseButton;
                speachView.getClass();
                v.getId();
                SuggestionItem suggestionItem2 = (SuggestionItem) v.getTag();
                int inputType2 = LatinIME.instance.getCurrentInputEditorInfo().inputType;
                boolean isCalculatorVisible2 = (InputTypes.isPasswordType(inputType2)) || inputType2 == 208 || InputTypes.isEmailType(inputType2) || InputTypes.isUriType(inputType2);
                if (suggestionItem2 != null) {
                    if (suggestionItem2.isNative) {
                        SharedPreferences countPreferences2 = speachView.context.getSharedPreferences("native_word_count_pref", 0);
                        int count2 = LatinIME.nativeWordCount = countPreferences2.getInt("native_word_count", 0) + 1;
                        countPreferences2.edit().putInt("native_word_count", count2).apply();
                    }
                    CharSequence word2 = LatinIME.instance.inputLogic.connection.getTextBeforeCursor(3, 0);
                    if (word2 != null && word2.length() > 2 && suggestionItem2.text != null && (suggestionItem2.text.equals("\u0ce4") || suggestionItem2.text.equals(".")) && suggestionItem2.text.length() == 1 && word2.charAt(word2.length() - 1) == ' ') {
                        // Code point of the character before the trailing space
                        int codePointBefore2 = Character.isSurrogatePair(word2.charAt(0), word2.charAt(1))
                                ? Character.codePointAt(word2, word2.length() - 3)
                                : (int) word2.charAt(word2.length() - 2);
                        if (!LatinIME.instance.inputLogic.locked && SuggestionController.isWordCodePoint(codePointBefore2)) {
                            LatinIME.instance.inputLogic.getClass();
                            LatinIME.instance.inputLogic.connection.deleteTextBeforeCursor(1);
                            if (isCalculatorVisible2) {
                                LatinIME.instance.inputLogic.connection.commitText(suggestionItem2.text);
                            } else {
                                LatinIME.instance.inputLogic.connection.commitText(suggestionItem2.text + " ");
                                LatinIME.instance.inputLogic.updateSuggestions(1);
                            }
                            WordComposer.getInstance().reset();
                            LatinIME.instance.inputLogic.updateSuggestions(1);
                            return;
                        }
                    }
                    if (speachView.suggestionsShown && WordComposer.getInstance().length > 0) {
                        LatinIME.richInputConnection.commitText((StringBuilder) WordComposer.getInstance().text);
                        WordComposer.getInstance().reset();
                    }
                    // Unlike the strip branch, this reads the keyboard id without null checks.
                    if (LatinIME.keyboardController.getKeyboard().keyboardId.elementId == 9 || LatinIME.keyboardController.getKeyboard().keyboardId.elementId == 14) {
                        if (speachView.suggestionsShown && suggestionItem2.text != null && suggestionItem2.text.length() == 1 && InputFieldInfo.isSymbol(suggestionItem2.text.charAt(suggestionItem2.text.length() - 1))) {
                            t6_2.y(new StringBuilder(), suggestionItem2.text, "", LatinIME.richInputConnection);
                        } else if (word2 != null && word2.length() > 2 && speachView.suggestionsShown && suggestionItem2.text != null && !suggestionItem2.text.equals("\u0ce4") && !suggestionItem2.text.equals("\u0ce5") && word2.charAt(word2.length() - 1) != ' ' && suggestionItem2.text.length() == 1 && InputFieldInfo.isPunctuation(suggestionItem2.text.charAt(suggestionItem2.text.length() - 1))) {
                            if (isCalculatorVisible2) {
                                t6_2.y(new StringBuilder(), suggestionItem2.text, "", LatinIME.richInputConnection);
                            } else {
                                t6_2.y(new StringBuilder(), suggestionItem2.text, " ", LatinIME.richInputConnection);
                            }
                        } else if (suggestionItem2.text != null && speachView.suggestionsShown) {
                            t6_2.y(new StringBuilder(), suggestionItem2.text, "", LatinIME.richInputConnection);
                        } else {
                            if (isCalculatorVisible2) {
                                t6_2.y(new StringBuilder(), suggestionItem2.text, "", LatinIME.richInputConnection);
                            } else {
                                t6_2.y(new StringBuilder(), suggestionItem2.text, " ", LatinIME.richInputConnection);
                            }
                            UserDictionary userDictionary2 = UserDictionary.getInstance(LatinIME.instance);
                            suggestionItem2.typedWord = ((StringBuilder) LatinIME.instance.inputLogic.composer.word).toString();
                            userDictionary2.addWord(suggestionItem2);
                            userDictionary2.addWord(suggestionItem2);
                        }
                    } else if (speachView.suggestionsShown && suggestionItem2.text != null && suggestionItem2.text.length() == 1 && InputFieldInfo.isSymbol(suggestionItem2.text.charAt(suggestionItem2.text.length() - 1))) {
                        t6_2.y(new StringBuilder(), suggestionItem2.text, "", LatinIME.richInputConnection);
                    } else if (speachView.suggestionsShown && suggestionItem2.text != null && suggestionItem2.text.length() == 1 && InputFieldInfo.isPunctuation(suggestionItem2.text.charAt(suggestionItem2.text.length() - 1))) {
                        if (isCalculatorVisible2) {
                            t6_2.y(new StringBuilder(), suggestionItem2.text, "", LatinIME.richInputConnection);
                        } else {
                            t6_2.y(new StringBuilder(), suggestionItem2.text, " ", LatinIME.richInputConnection);
                        }
                    } else if (suggestionItem2.text != null && speachView.suggestionsShown) {
                        t6_2.y(new StringBuilder(), suggestionItem2.text, "", LatinIME.richInputConnection);
                    } else if (isCalculatorVisible2) {
                        t6_2.y(new StringBuilder(), suggestionItem2.text, "", LatinIME.richInputConnection);
                    } else {
                        t6_2.y(new StringBuilder(), suggestionItem2.text, " ", LatinIME.richInputConnection);
                    }
                    // Clears composition after commit; unlike the strip path the suggestions are
                    // not refreshed.
                    WordComposer.getInstance().reset();
                    LatinIME.richInputConnection.setComposingText("");
                    System.gc();
                    return;
                }
                return;
        }
    }
}
