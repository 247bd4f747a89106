/*
 * Routes clicks from several unrelated views through one View.OnClickListener; the flag fixed at
 * construction picks the branch and the type that context is cast to. Flag 0 serves the suggestion
 * strip: a view tagged with a SuggestionItem commits that item's word through LatinIME's
 * connections, and an untagged view's id picks a toolbar action (calculators, settings, keyboard
 * switch, emoji, speech or sticker panel). Flags 5 and 6 show a popup over an about activity, and
 * every other flag commits a tapped suggestion from a SpeachView. The word paths read and reset
 * shared static state in LatinIME, WordComposer and SuggestionStripHalperView.
 */
package app.input.listeners;

import app.calculator.CalculatorDialogs;
import app.suggest.AdGate;
import app.suggest.AmazonCartPopup;
import app.suggest.AppHelper;
import settings.InputFieldInfo;
import compose.WordComposer;
import com.obdarel.eazytype.tamil.free.helper.DBHelperWords;
import inputtype.InputTypes;
import app.keyboard.KeyboardController;
import latin.suggest.SuggestionController;
import model.SuggestionItem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.Editable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.ExtractedTextRequest;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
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
     * Held as Object so one class can serve every flag; onClick casts it to the type its flag
     * expects, so a flag paired with the wrong context throws ClassCastException on the first
     * click.
     */
    public final Object context;
    /**
     * Selects the onClick branch: 0 for the suggestion strip, 5 and 6 for the about activities,
     * and any other value for the speech view.
     */
    public final int flag;

    public DispatchingClickListener(final int flag, final Object context) {
        this.flag = flag;
        this.context = context;
    }

    @Override
    public final void onClick(final View v) {
        // Each branch gets its target from context and its data from the tapped view; the
        // suggestion branches take the word from the view's tag and the field's input type from
        // LatinIME's current editor info.
        switch (flag) {
            case 0:
                // Flag 0: a view with a SuggestionItem tag is a suggestion cell; a view without a
                // tag is a toolbar button, and its id picks the action further down.
                SuggestionStripHalperView suggestionStripHalperView = (SuggestionStripHalperView) context;
                suggestionStripHalperView.getClass();
                // True for password, email, URI and web email address fields; there punctuation is
                // committed without a trailing space.
                boolean noTrailingSpace = false;
                // Read up front so the untagged branches below can compare it against the toolbar
                // button ids.
                int viewId = v.getId();
                SuggestionItem suggestionItem = (SuggestionItem) v.getTag();
                // Input type of the focused editor; the four tests that follow decide whether
                // committed punctuation gets a trailing space.
                int inputType = LatinIME.instance.getCurrentInputEditorInfo().inputType;
                if ((InputTypes.isPasswordType(inputType)) || inputType == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS || InputTypes.isEmailType(inputType) || InputTypes.isUriType(inputType)) {
                    noTrailingSpace = true;
                }
                if (suggestionItem != null) {
                    // hint_tipPref holds isAllreadyConfirmed; until something sets it true, every
                    // suggestion tap shows the hint popup before committing the word.
                    SharedPreferences sharedPreferences = SuggestionStripHalperView.stripContext.getSharedPreferences("hint_tipPref", Context.MODE_PRIVATE);
                    // Native items bump a persistent counter and the new value goes to both
                    // LatinIME.nativeWordCount and native_word_count; for example, a stored 4
                    // becomes 5 in both places.
                    if (suggestionItem.isNative) {
                        SharedPreferences countPreferences = SuggestionStripHalperView.stripContext.getSharedPreferences("native_word_count_pref", Context.MODE_PRIVATE);
                        int count = LatinIME.nativeWordCount = countPreferences.getInt("native_word_count", 0) + 1;
                        countPreferences.edit().putInt("native_word_count", count).apply();
                    }
                    if (!sharedPreferences.getBoolean("isAllreadyConfirmed", false)) {
                        // The hint layout is inflated fresh on every tap, and its confirm button
                        // gets a HintConfirmClickListener bound to this new view.
                        View hintView = SuggestionStripHalperView.popupInflater.inflate(R.layout.hint_preview_layout, null);
                        // Screen size in pixels from the default display; only its width is used,
                        // to size the popup below.
                        Display defaultDisplay = ((WindowManager) suggestionStripHalperView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                        Point point = new Point();
                        defaultDisplay.getSize(point);
                        int screenWidth = point.x;
                        int margin = AppHelper.dpToPx(80);
                        if (SuggestionStripHalperView.hintPopup != null) {
                            // Popup width is screen width minus 80 dp; for example a 1080 px
                            // screen at density 3 gives 1080 - 240 = 840 px.
                            SuggestionStripHalperView.hintPopup.setWidth(screenWidth - margin);
                            SuggestionStripHalperView.hintPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        // The listener and content are set before the popup is shown so the
                        // confirm button works as soon as it appears.
                        hintView.findViewById(R.id.confirm_hint_button).setOnClickListener(new HintConfirmClickListener(hintView));
                        SuggestionStripHalperView.hintPopup.setContentView(hintView);
                        // Centred over the keyboard's input view and raised 90 dp above centre.
                        SuggestionStripHalperView.hintPopup.showAtLocation(LatinIME.instance.inputView, Gravity.CENTER, 0, -(AppHelper.dpToPx(90)));
                    }
                    // Up to three characters before the cursor; the tests below need all three to
                    // look past a trailing space at the word before it.
                    CharSequence textBefore = LatinIME.instance.inputLogic.inputConnection.getTextBeforeCursor(3, 0);
                    // Matches a one-character full stop or the other escaped mark tapped right
                    // after a space, e.g. "ab " then "." ; the space is removed so the mark sits
                    // against the previous word.
                    if (textBefore != null && textBefore.length() > 2 && suggestionItem.word != null && (suggestionItem.word.equals("\u0be4") || suggestionItem.word.equals(".")) && suggestionItem.word.length() == 1 && textBefore.charAt(textBefore.length() - 1) == ' ') {
                        // Code point of the character before the trailing space
                        int codePointBefore = Character.isSurrogatePair(textBefore.charAt(0), textBefore.charAt(1))
                                ? Character.codePointAt(textBefore, textBefore.length() - 3)
                                : (int) textBefore.charAt(textBefore.length() - 2);
                        // Applies only when input is not locked and the character before the space
                        // counts as a word character; otherwise the tap falls through to the
                        // normal commit below. If the first two characters form a surrogate pair,
                        // the code point is read from index 0 so the full pair is used.
                        if (!LatinIME.instance.inputLogic.locked && SuggestionController.isWordCodePoint(codePointBefore)) {
                            LatinIME.instance.inputLogic.getClass();
                            // Deletes the space, then commits the mark; "ab " plus "." becomes
                            // "ab. " in a normal field or "ab." in a password, email or URI field.
                            LatinIME.instance.inputLogic.inputConnection.deleteBeforeCursor(1);
                            if (noTrailingSpace) {
                                LatinIME.instance.inputLogic.inputConnection.commitText(suggestionItem.word);
                            } else {
                                LatinIME.instance.inputLogic.inputConnection.commitText(suggestionItem.word + " ");
                                LatinIME.instance.inputLogic.requestCapsMode(1);
                            }
                            // Resets the composer and returns early, so none of the later commit
                            // paths add the word a second time.
                            WordComposer.getInstance().reset();
                            LatinIME.instance.inputLogic.requestCapsMode(1);
                            return;
                        }
                    }
                    // If suggestions are on and letters are still composing, the typed letters are
                    // committed as they stand and the composer cleared before the item's word is
                    // committed.
                    if (suggestionStripHalperView.suggestionsEnabled && WordComposer.getInstance().codePointCount > 0) {
                        LatinIME.richInputConnection.commitText(WordComposer.getInstance().typedWord);
                        WordComposer.getInstance().reset();
                    }
                    // Keyboard mode ids 9 and 14 take the else-if chain further down; a missing
                    // keyboard or mode is treated like any other mode and lands here.
                    if (LatinIME.keyboardSwitcher.getKeyboard() == null || LatinIME.keyboardSwitcher.getKeyboard().mode == null || (LatinIME.keyboardSwitcher.getKeyboard().mode.elementId != 9 && LatinIME.keyboardSwitcher.getKeyboard().mode.elementId != 14)) {
                        // A one-character symbol is committed bare, with no space; if the
                        // more-suggestions popup is showing it is dismissed and its toggle icon
                        // reset to closed.
                        if (suggestionStripHalperView.suggestionsEnabled && suggestionItem.word != null && suggestionItem.word.length() == 1 && InputFieldInfo.isSymbol(suggestionItem.word.charAt(suggestionItem.word.length() - 1))) {
                            LatinIME.richInputConnection.commitText("" + suggestionItem.word);
                            if (AdGate.isPopupShowing()) {
                                SuggestionStripHalperView.moreSuggestionsPopup.dismiss();
                                SuggestionStripHalperView.showSuggestionsButton.setImageDrawable(SuggestionStripHalperView.suggestionsIconClosed);
                            }
                        } else if (suggestionStripHalperView.suggestionsEnabled && suggestionItem.word != null && suggestionItem.word.length() == 1 && InputFieldInfo.isPunctuation(suggestionItem.word.charAt(suggestionItem.word.length() - 1))) {
                            // One-character punctuation gets a trailing space except in password,
                            // email and URI fields, then the popup is closed as for symbols.
                            if (noTrailingSpace) {
                                LatinIME.richInputConnection.commitText(suggestionItem.word + "");
                            } else {
                                LatinIME.richInputConnection.commitText(suggestionItem.word + " ");
                            }
                            if (AdGate.isPopupShowing()) {
                                SuggestionStripHalperView.moreSuggestionsPopup.dismiss();
                                SuggestionStripHalperView.showSuggestionsButton.setImageDrawable(SuggestionStripHalperView.suggestionsIconClosed);
                            }
                        } else if (suggestionItem.word != null && suggestionStripHalperView.suggestionsEnabled) {
                            // An ordinary word is committed without a trailing space, and the
                            // more-suggestions popup is left as it is.
                            LatinIME.richInputConnection.commitText(suggestionItem.word + "");
                        } else {
                            // Reached when the earlier cases fail, for example with suggestions
                            // disabled; the item then goes in with a trailing space unless the
                            // field is a password, email or URI field.
                            if (noTrailingSpace) {
                                LatinIME.richInputConnection.commitText(suggestionItem.word + "");
                            } else {
                                LatinIME.richInputConnection.commitText(suggestionItem.word + " ");
                            }
                            if (AdGate.isPopupShowing()) {
                                SuggestionStripHalperView.moreSuggestionsPopup.dismiss();
                                SuggestionStripHalperView.showSuggestionsButton.setImageDrawable(SuggestionStripHalperView.suggestionsIconClosed);
                            }
                        }
                    } else if (suggestionStripHalperView.suggestionsEnabled && suggestionItem.word != null && suggestionItem.word.length() == 1 && InputFieldInfo.isSymbol(suggestionItem.word.charAt(suggestionItem.word.length() - 1))) {
                        // In modes 9 and 14 a one-character symbol is committed bare, as in the
                        // chain above.
                        LatinIME.richInputConnection.commitText("" + suggestionItem.word);
                        if (AdGate.isPopupShowing()) {
                            SuggestionStripHalperView.moreSuggestionsPopup.dismiss();
                            SuggestionStripHalperView.showSuggestionsButton.setImageDrawable(SuggestionStripHalperView.suggestionsIconClosed);
                        }
                    } else if (textBefore != null && textBefore.length() > 2 && suggestionStripHalperView.suggestionsEnabled && suggestionItem.word != null && !suggestionItem.word.equals("\u0be4") && !suggestionItem.word.equals("\u0be5") && textBefore.charAt(textBefore.length() - 1) != ' ' && suggestionItem.word.length() == 1 && InputFieldInfo.isPunctuation(suggestionItem.word.charAt(suggestionItem.word.length() - 1))) {
                        // Here punctuation also needs a full three-character window, a non-space
                        // character right before the cursor, and a mark other than the two escaped
                        // signs; for example, after "ab" a comma commits ", ".
                        if (noTrailingSpace) {
                            LatinIME.richInputConnection.commitText(suggestionItem.word + "");
                        } else {
                            LatinIME.richInputConnection.commitText(suggestionItem.word + " ");
                        }
                        if (AdGate.isPopupShowing()) {
                            SuggestionStripHalperView.moreSuggestionsPopup.dismiss();
                            SuggestionStripHalperView.showSuggestionsButton.setImageDrawable(SuggestionStripHalperView.suggestionsIconClosed);
                        }
                    } else if (suggestionItem.word != null && suggestionStripHalperView.suggestionsEnabled) {
                        // A word in modes 9 and 14 is committed without a space and without
                        // closing the popup.
                        LatinIME.richInputConnection.commitText(suggestionItem.word + "");
                    } else {
                        // Fallback for modes 9 and 14: commits with the optional trailing space,
                        // closes the popup, then records the choice through DBHelperWords.
                        if (noTrailingSpace) {
                            LatinIME.richInputConnection.commitText(suggestionItem.word + "");
                        } else {
                            LatinIME.richInputConnection.commitText(suggestionItem.word + " ");
                        }
                        if (AdGate.isPopupShowing()) {
                            SuggestionStripHalperView.moreSuggestionsPopup.dismiss();
                            SuggestionStripHalperView.showSuggestionsButton.setImageDrawable(SuggestionStripHalperView.suggestionsIconClosed);
                        }
                        DBHelperWords userDictionary = new DBHelperWords(LatinIME.instance);
                        // typedWord is filled from the input logic's composer before the item is
                        // handed to savePreferredWord.
                        suggestionItem.typedWord = LatinIME.instance.inputLogic.wordComposer.typedWord.toString();
                        userDictionary.savePreferredWord(suggestionItem);
                        userDictionary.savePreferredWord(suggestionItem);
                    }
                    // Every word path that does not return early ends here: the composer is
                    // cleared, the composing text emptied, and the strip refilled with AdGate's
                    // default suggestions.
                    WordComposer.getInstance().reset();
                    LatinIME.richInputConnection.setComposingText("");
                    System.out.println("viewId ============ :      " + viewId);
                    System.gc();
                    suggestionStripHalperView.setSuggestions(AdGate.getDefaultSuggestions(), true);
                } else if (viewId == R.id.calculatorBtn) {
                    CalculatorDialogs.showCalculatorDialog(R.layout.calculator_content_main);
                } else if (viewId == R.id.setting_logo_Btn) {
                    Intent intent = new Intent(suggestionStripHalperView.getContext(), MainSettingsActivity.class);
                    // A new task is needed because the context here is not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    suggestionStripHalperView.getContext().startActivity(intent);
                } else if (viewId == R.id.stdCalBtn) {
                    CalculatorDialogs.showCalculatorDialog(R.layout.content_standard_cal);
                } else if (viewId == R.id.scientificCalculatorBtn) {
                    CalculatorDialogs.showCalculatorDialog(R.layout.content_scientific_cal);
                } else if (viewId == R.id.unitConverterBtn) {
                    CalculatorDialogs.showCalculatorDialog(R.layout.content_unit_coverter);
                } else if (viewId != R.id.closeCalculator) {
                    if (viewId == R.id.openPaniniKeypadBtn) {
                        // The button label holds the toggle state. If it reads ABC in any letter
                        // case, keyboard 9 is shown and the label becomes the escaped string;
                        // otherwise keyboard 19 is shown and the label goes back to ABC.
                        if (suggestionStripHalperView.openPaniniKeypadBtn.getText().toString().toUpperCase().equals("ABC")) {
                            suggestionStripHalperView.openPaniniKeypadBtn.setText("\u0b95\u0b9a\u0ba4");
                            LatinIME.keyboardSwitcher.showKeyboard(9);
                            LatinIME.instance.inputLogic.updateKeyboardWords();
                            LatinIME.instance.inputLogic.clearSuggestions();
                        } else {
                            suggestionStripHalperView.openPaniniKeypadBtn.setText("ABC");
                            // Switching to keyboard 19 also rewinds listIndex to 0 when the IME
                            // and its input logic exist.
                            LatinIME.keyboardSwitcher.showKeyboard(19);
                            LatinIME latinIME = LatinIME.instance;
                            if (latinIME != null && latinIME.inputLogic != null) {
                                latinIME.inputLogic.listIndex = 0;
                            }
                            // Both directions refresh the keyboard words and clear suggestions
                            // after the switch, so the strip does not keep suggestions from the
                            // previous keyboard.
                            LatinIME.instance.inputLogic.updateKeyboardWords();
                            LatinIME.instance.inputLogic.clearSuggestions();
                        }
                    } else if (viewId == R.id.gif_view_click) {
                        // Rebuilds the palette layout, hides the keyboard and speech views, leaves
                        // emojiPopupView visible, then refreshes the emoji view and moves it to
                        // page 1.
                        LatinIME.keyboardSwitcher.updatePaletteLayout();
                        View keyboardView = LatinIME.keyboardSwitcher.keyboardView;
                        if (keyboardView != null) {
                            keyboardView.setVisibility(View.GONE);
                        }
                        View mediaView = LatinIME.keyboardSwitcher.emojiPopupView;
                        if (mediaView != null) {
                            mediaView.setVisibility(View.GONE);
                        }
                        View gifView = LatinIME.keyboardSwitcher.emojiPopupView;
                        if (gifView != null) {
                            gifView.setVisibility(View.VISIBLE);
                        }
                        View speechView = LatinIME.keyboardSwitcher.speechView;
                        if (speechView != null) {
                            speechView.setVisibility(View.GONE);
                        }
                        if (KeyboardController.emojiView != null) {
                            KeyboardController.emojiView.refresh();
                        }
                        if (KeyboardController.emojiView != null) {
                            KeyboardController.emojiView.setPageIndex(1);
                        }
                    } else if (viewId == R.id.speechTotextBtn) {
                        // The speech panel's height is set to the keyboard height, measured now
                        // from the keyboard view, plus the suggestion strip height, so it covers
                        // both; for example, 700 px plus 120 px gives 820 px.
                        KeyboardController keyboardController = LatinIME.keyboardSwitcher;
                        keyboardController.keyboardHeight = keyboardController.keyboardView.getHeight();
                        keyboardController.speechView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, keyboardController.keyboardHeight + keyboardController.suggestionsHeight));
                        // Once the speech panel is sized, the keyboard and emoji views are hidden
                        // and the speech view is shown in their place.
                        View keyboardView2 = keyboardController.keyboardView;
                        if (keyboardView2 != null) {
                            keyboardView2.setVisibility(View.GONE);
                        }
                        View mediaView2 = keyboardController.emojiPopupView;
                        if (mediaView2 != null) {
                            mediaView2.setVisibility(View.GONE);
                        }
                        View gifView2 = keyboardController.emojiPopupView;
                        if (gifView2 != null) {
                            gifView2.setVisibility(View.GONE);
                        }
                        View speechView2 = keyboardController.speechView;
                        if (speechView2 != null) {
                            speechView2.setVisibility(View.VISIBLE);
                        }
                    } else if (viewId == R.id.textStickerBtn) {
                        // Acts only if the sticker popup exists and is not already showing, so
                        // repeat taps do nothing while it is open.
                        PopupWindow popupWindow = SuggestionStripHalperView.stickerPopup;
                        if (popupWindow != null && !popupWindow.isShowing()) {
                            // Renders the trimmed editor text into a sticker file, stores it in
                            // cachedFile and shows its bitmap as the preview; any exception is
                            // printed and the popup still opens.
                            try {
                                CharSequence fieldText = LatinIME.instance.inputLogic.inputConnection.connection.getExtractedText(new ExtractedTextRequest(), 0).text;
                                String stickerText = fieldText != null ? fieldText.toString().trim() : "";
                                SuggestionStripHalperView.cachedFile = SuggestionStripHalperView.createStickerFile(LatinIME.instance, stickerText);
                                Bitmap preview = BitmapFactory.decodeFile(SuggestionStripHalperView.cachedFile.getAbsolutePath());
                                suggestionStripHalperView.stickerPreviewImage.setImageBitmap(preview);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The popup goes 20 px from the left, with its top set popupHeight
                            // plus the strip height plus 30 px above the strip's top. For example,
                            // a strip top of 1500, 230 dp at density 3 (690) and a 150 px strip
                            // give 1500 - 690 - 150 - 30 = 630.
                            int[] location = new int[2];
                            LatinIME.keyboardSwitcher.suggestionStrip.getLocationOnScreen(location);
                            int top = location[1];
                            int popupHeight = AppHelper.dpToPx(230);
                            int measuredHeight = LatinIME.keyboardSwitcher.suggestionStrip.getMeasuredHeight();
                            SuggestionStripHalperView.stickerPopup.showAtLocation(suggestionStripHalperView, Gravity.NO_GRAVITY, 20, top - popupHeight - measuredHeight - 30);
                            System.gc();
                        }
                    }
                }
                break;
            case 5:
                // Flags 5 and 6 cast context to their about activity and show the shared popup
                // over it; the two cases differ only in the activity type.
                AboutPaniniKeypadActivity aboutPaniniKeypadActivity = (AboutPaniniKeypadActivity) context;
                aboutPaniniKeypadActivity.getClass();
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
                // Any other flag: applies flag 0's word-commit rules to taps on SpeachView
                // suggestions, keyed on its suggestionsShown flag, with no hint popup, no popup
                // dismissal and no strip refresh.
                SpeachView speachView = (SpeachView) context;
                View closeButton = SpeachView.suggestionPopupCloseButton;
                speachView.getClass();
                v.getId();
                SuggestionItem suggestionItem2 = (SuggestionItem) v.getTag();
                int inputType2 = LatinIME.instance.getCurrentInputEditorInfo().inputType;
                // Same field test as noTrailingSpace in flag 0, written as a single expression.
                boolean noTrailingSpace2 = (InputTypes.isPasswordType(inputType2)) || inputType2 == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS || InputTypes.isEmailType(inputType2) || InputTypes.isUriType(inputType2);
                // A view without a tag does nothing here; this branch has no toolbar actions.
                if (suggestionItem2 != null) {
                    if (suggestionItem2.isNative) {
                        // The native word counter is read and written through speachView.context
                        // rather than the strip's static context.
                        SharedPreferences countPreferences2 = speachView.context.getSharedPreferences("native_word_count_pref", Context.MODE_PRIVATE);
                        int count2 = LatinIME.nativeWordCount = countPreferences2.getInt("native_word_count", 0) + 1;
                        countPreferences2.edit().putInt("native_word_count", count2).apply();
                    }
                    CharSequence textBefore2 = LatinIME.instance.inputLogic.inputConnection.getTextBeforeCursor(3, 0);
                    // Same space-replacement rule as flag 0, for a full stop or the escaped mark
                    // listed here, with the same early return.
                    if (textBefore2 != null && textBefore2.length() > 2 && suggestionItem2.word != null && (suggestionItem2.word.equals("\u0ce4") || suggestionItem2.word.equals(".")) && suggestionItem2.word.length() == 1 && textBefore2.charAt(textBefore2.length() - 1) == ' ') {
                        // Code point of the character before the trailing space
                        int codePointBefore2 = Character.isSurrogatePair(textBefore2.charAt(0), textBefore2.charAt(1))
                                ? Character.codePointAt(textBefore2, textBefore2.length() - 3)
                                : (int) textBefore2.charAt(textBefore2.length() - 2);
                        if (!LatinIME.instance.inputLogic.locked && SuggestionController.isWordCodePoint(codePointBefore2)) {
                            LatinIME.instance.inputLogic.getClass();
                            LatinIME.instance.inputLogic.inputConnection.deleteBeforeCursor(1);
                            if (noTrailingSpace2) {
                                LatinIME.instance.inputLogic.inputConnection.commitText(suggestionItem2.word);
                            } else {
                                LatinIME.instance.inputLogic.inputConnection.commitText(suggestionItem2.word + " ");
                                LatinIME.instance.inputLogic.requestCapsMode(1);
                            }
                            WordComposer.getInstance().reset();
                            LatinIME.instance.inputLogic.requestCapsMode(1);
                            return;
                        }
                    }
                    // Commits any composing letters first, as in flag 0.
                    if (speachView.suggestionsShown && WordComposer.getInstance().codePointCount > 0) {
                        LatinIME.richInputConnection.commitText(WordComposer.getInstance().typedWord);
                        WordComposer.getInstance().reset();
                    }
                    // Here modes 9 and 14 take the first chain, the one with the extra punctuation
                    // tests and the dictionary save.
                    if (LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 9 || LatinIME.keyboardSwitcher.getKeyboard().mode.elementId == 14) {
                        if (speachView.suggestionsShown && suggestionItem2.word != null && suggestionItem2.word.length() == 1 && InputFieldInfo.isSymbol(suggestionItem2.word.charAt(suggestionItem2.word.length() - 1))) {
                            LatinIME.richInputConnection.commitText(suggestionItem2.word + "");
                        } else if (textBefore2 != null && textBefore2.length() > 2 && speachView.suggestionsShown && suggestionItem2.word != null && !suggestionItem2.word.equals("\u0ce4") && !suggestionItem2.word.equals("\u0ce5") && textBefore2.charAt(textBefore2.length() - 1) != ' ' && suggestionItem2.word.length() == 1 && InputFieldInfo.isPunctuation(suggestionItem2.word.charAt(suggestionItem2.word.length() - 1))) {
                            if (noTrailingSpace2) {
                                LatinIME.richInputConnection.commitText(suggestionItem2.word + "");
                            } else {
                                LatinIME.richInputConnection.commitText(suggestionItem2.word + " ");
                            }
                        } else if (suggestionItem2.word != null && speachView.suggestionsShown) {
                            LatinIME.richInputConnection.commitText(suggestionItem2.word + "");
                        } else {
                            if (noTrailingSpace2) {
                                LatinIME.richInputConnection.commitText(suggestionItem2.word + "");
                            } else {
                                LatinIME.richInputConnection.commitText(suggestionItem2.word + " ");
                            }
                            DBHelperWords userDictionary2 = new DBHelperWords(LatinIME.instance);
                            // Attaches the composer's typed word before the item is saved through
                            // DBHelperWords.
                            suggestionItem2.typedWord = LatinIME.instance.inputLogic.wordComposer.typedWord.toString();
                            userDictionary2.savePreferredWord(suggestionItem2);
                            userDictionary2.savePreferredWord(suggestionItem2);
                        }
                    } else if (speachView.suggestionsShown && suggestionItem2.word != null && suggestionItem2.word.length() == 1 && InputFieldInfo.isSymbol(suggestionItem2.word.charAt(suggestionItem2.word.length() - 1))) {
                        // Outside modes 9 and 14, symbols, punctuation and words commit as in flag
                        // 0's matching chain, without touching any popup.
                        LatinIME.richInputConnection.commitText(suggestionItem2.word + "");
                    } else if (speachView.suggestionsShown && suggestionItem2.word != null && suggestionItem2.word.length() == 1 && InputFieldInfo.isPunctuation(suggestionItem2.word.charAt(suggestionItem2.word.length() - 1))) {
                        if (noTrailingSpace2) {
                            LatinIME.richInputConnection.commitText(suggestionItem2.word + "");
                        } else {
                            LatinIME.richInputConnection.commitText(suggestionItem2.word + " ");
                        }
                    } else if (suggestionItem2.word != null && speachView.suggestionsShown) {
                        LatinIME.richInputConnection.commitText(suggestionItem2.word + "");
                    } else if (noTrailingSpace2) {
                        LatinIME.richInputConnection.commitText(suggestionItem2.word + "");
                    } else {
                        LatinIME.richInputConnection.commitText(suggestionItem2.word + " ");
                    }
                    // Ends like flag 0's word path but without refreshing the strip's suggestions.
                    WordComposer.getInstance().reset();
                    LatinIME.richInputConnection.setComposingText("");
                    System.gc();
                    return;
                }
                return;
        }
    }
}
