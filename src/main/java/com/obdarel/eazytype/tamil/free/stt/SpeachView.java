/*
 * Builds the voice-typing panel shown in place of the keyboard. It has a mic button, a
 * Tamil/English toggle, space, enter, backspace and cancel keys, and a suggestion strip with a
 * popup for more suggestions. The constructor reads theme drawables and pre-inflates two pools of
 * 101 suggestion item views. onFinishInflate then binds and themes the children and takes the one
 * shared SpeechController. A mic click sets the locale from the toggle label and starts listening
 * with this view as the SpeechListener, and onSpeechResult passes the text through commitText to
 * LatinIME.richInputConnection. The popup, its container and the suggestion list are static, so
 * every instance shares them.
 */
package com.obdarel.eazytype.tamil.free.stt;

import app.suggest.AdGate;
import app.suggest.AppHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.inputmethod.latin.LatinIME;
import com.google.android.flexbox.FlexboxLayout;
import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.setup.SpeechToTextActivity;
import com.obdarel.eazytype.tamil.free.stt.ui.SpeechProgressView;

import app.input.listeners.DispatchingClickListener;
import app.input.listeners.HoldRepeatTouchListener;

import messaging.MessageHandler;

import androidx.core.content.ContextCompat;

import android.view.ContextThemeWrapper;

import app.keyboard.KeyboardTheme;

import input.RichInputConnection;

import model.SuggestionItem;

import speech.AppIconClickListener;
import speech.BackspaceHandler;
import speech.SpeechController;
import speech.SpeechListener;

import recognition.AudioSource;
import recognition.RecognizerFactory;
import recognition.SpeechEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("ViewConstructor")
@SuppressWarnings("all")
public class SpeachView extends LinearLayout implements View.OnClickListener, SpeechListener {

    public SpeechProgressView speechProgressView;
    /**
     * This field is static, so it holds whichever instance bound it last; the shared popup's close
     * button resets this same icon.
     */
    public static ImageView showPopupButton;
    public Button langToggleButton, voiceToTextButton;
    public TextView cancelButton;
    public View spacebarButton, enterButton;
    public ViewGroup deleteButtonParent;
    /**
     * A single PopupWindow is shared by all instances and created only while still null; each
     * constructor then replaces its content with that instance's freshly inflated layout.
     */
    public static PopupWindow suggestionPopup;
    public static FlexboxLayout moreSuggestionsContainer;
    public ImageView deleteButton, appIcon;
    public static View suggestionPopupCloseButton;
    public final Drawable popupIconOpened; public final Drawable deleteIcon;
    public final Drawable keyBackground; public Drawable micIconDrawable, micDisabledDrawable ;
    public ViewGroup micIconParent;
    public Context context; public ImageView micButton;
    /**
     * Holds the raw list of SuggestionItem objects last accepted by showSuggestions; the popup
     * reads it when opened.
     */
    public static ArrayList suggestions = new ArrayList<>();
    public static Drawable popupIconClosed ;
    /**
     * This pool is used only by the popup and is kept apart from stripItemViews, because a view
     * can have only one parent, so the strip and the popup each need their own views.
     */
    public final ArrayList<View> popupItemViews = new ArrayList<>();
    public int textColor; public SpeechController speechController;
    public TextView shareExperienceText, instructionText;
    public final String tapToSpeakHint = "குரல் தட்டச்சு தொடங்க பொத்தானை கிளிக் செய்யவும்.";
    public final String listeningMessage = "பேச ஆரம்பி..";
    public final String grantPermissionLabel = "அனுமதி";
    public final String shareExperienceHint = "உங்கள் அனுபவத்தை பகிர்ந்து கொள்ளுங்கள்..";
    public final String emptyResultMessage = "புரியவில்லை மீண்டும் பேசுங்கள்";
    /**
     * Runs before onFinishInflate, so the child views are not bound yet and textColor is still 0.
     * The constructor therefore only reads drawables and builds the popup and the two item pools.
     */
    public SpeachView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.attr.keyboardViewStyle);
        this.context = context;
        // The field initializers, even those written below, have already run by this point, so
        // stripItemViews exists here; the second call at the end returns at once because the list
        // is already filled.
        initStripItems();

        // Both arrays resolve against the keyboardViewStyle theme attribute first and fall back to
        // the named style resource when the theme does not set it.
        TypedArray stripAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.SuggestionStripView,
                R.attr.keyboardViewStyle, R.style.SuggestionStripView);
        TypedArray keyboardAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.KeyboardView,
                R.attr.keyboardViewStyle, R.style.KeyboardView);
        // Attribute indices 1, 2 and 5 refer to positions in R.styleable.SuggestionStripView, so reordering
        // that array changes which drawable each field gets.
        popupIconOpened = stripAttrs.getDrawable(2);
        deleteIcon = stripAttrs.getDrawable(5);
        keyBackground = keyboardAttrs.getDrawable(1);
        // popupIconClosed is static, so each new instance overwrites the closed-state icon that
        // every instance uses.
        popupIconClosed = stripAttrs.getDrawable(1);
        // Only stripAttrs is recycled here; keyboardAttrs is left unrecycled.
        stripAttrs.recycle();

        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.expend_suggestions, null);
        // This local shadows the deleteButton field; the field is bound later in onFinishInflate
        // to the panel's own delete key, while this one belongs to the popup layout.
        ImageView deleteButton = parent.findViewById(R.id.expendSuggestionsDeleteBtn);
        if (deleteIcon != null) {
            deleteButton.setImageDrawable(deleteIcon);
        }
        deleteButton.setOnTouchListener(new HoldRepeatTouchListener(new BackspaceHandler()));
        suggestionPopupCloseButton = parent.findViewById(R.id.close_suggestion_popup);
        suggestionPopupCloseButton.setOnClickListener(this);
        suggestionPopupCloseButton.setBackgroundColor(Color.RED);
        // The popup is created with LatinIME.instance as its context, so LatinIME must already
        // hold an instance when the first SpeachView is built.
        if (suggestionPopup == null) {
            suggestionPopup = new PopupWindow(LatinIME.instance);
        }
        suggestionPopup.setContentView(parent);
        moreSuggestionsContainer = parent.findViewById(R.id.moreSuggestionsContents);
        // Copies the background that the style gave this view in the super constructor onto the
        // popup content.
        parent.setBackground(getBackground());
        suggestionPopup.setContentView(parent);

        LayoutInflater itemInflater =
                (LayoutInflater)
                        getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // i runs from 0 to 100 inclusive, so the pool holds 101 views, which is also the most the
        // popup can show at once.
        int wordCount = 100;
        for (int i = 0; i <= wordCount; i++) {
            ViewGroup wrapper =
                    (ViewGroup) itemInflater.inflate(R.layout.suggestion_item, null);
            Button text = wrapper.findViewById(R.id.suggestion_text);
            // textColor is still 0 at this point; the theme color is applied again each time the
            // popup is filled.
            text.setTextColor(textColor);
            String placeholder;
            SuggestionItem placeholderItem = new SuggestionItem();
            // The dashed placeholder text and its tag are overwritten when the popup is opened,
            // before any of these views is displayed.
            placeholder = "----------------------------------------";
            placeholderItem.word = placeholder;

            text.setText(placeholder);
            text.setTag(placeholderItem);
            popupItemViews.add(wrapper);
            text.setOnClickListener(stripClickListener);
        }

        this.context = context;
        initStripItems();
    }

    /**
     * Receives Messages whose obj is one of the hint strings, posted from commitText and from the
     * mic branch of onClick.
     */
    public final MessageHandler messageHandler = new MessageHandler(this, 5);


    public final DispatchingClickListener stripClickListener = new DispatchingClickListener(7, this);

    /**
     * Pool of 101 reusable strip views; showSuggestions binds them by index, so suggestion i
     * always uses view i.
     */
    public final ArrayList<View> stripItemViews = new ArrayList<>();

    /**
     * Fills the pool only once, because the size check makes any later call return at once. The
     * "&" text and tag are placeholders that showSuggestions overwrites.
     */
    public final void initStripItems() {
        if (stripItemViews.size() > 0) {
            return;
        }
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int wordCount = 100;
        for (int i = 0; i <= wordCount; i++) {
            ViewGroup wrapper = (ViewGroup) inflater.inflate(R.layout.suggestion_item, null);
            Button text = wrapper.findViewById(R.id.suggestion_text);
            text.setTextColor(textColor);
            String placeholder;
            SuggestionItem placeholderItem = new SuggestionItem();
            placeholder = "&";
            placeholderItem.word = placeholder;

            text.setText(placeholder);
            text.setTag(placeholderItem);
            stripItemViews.add(wrapper);
            text.setOnClickListener(stripClickListener);
        }
    }


    /**
     * Restores the mic icon and the idle hint first, so they reset whether or not anything is
     * committed. An empty string shows the retry message and commits nothing. Otherwise the text
     * goes to LatinIME's shared RichInputConnection, and nothing is written while that connection
     * is null.
     */
    public final void commitText(String finalText) {
        micButton.setImageDrawable(micIconDrawable);
        Message msg = new Message();
        msg.obj = tapToSpeakHint;
        messageHandler.sendMessage(msg);
        if (finalText.isEmpty()) {
            speechController.showMessage(emptyResultMessage);
            return;
        }
        RichInputConnection c = LatinIME.richInputConnection;
        if (c != null) {
            c.commitText(finalText);
        }
    }


    /**
     * Replaces the strip contents with items. Null or empty input returns early and keeps both the
     * strip and the shared suggestions list unchanged. Example: three items bind stripItemViews 0
     * to 2, and views 3 to 100 stay detached.
     */
    public final void showSuggestions(ArrayList items) {
        if (items == null || items.size() == 0) {
            return;
        }
        suggestions = items;
        suggestionsShown = true;
        // The strip must be cleared first because the pooled wrappers may still be attached from
        // the last call, and a view that already has a parent cannot be added again.
        suggestionsStrip.removeAllViews();
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            ViewGroup wrapper = (ViewGroup) stripItemViews.get(i);
            TextView text = wrapper.findViewById(R.id.suggestion_text);
            text.setTextColor(textColor);
            SuggestionItem suggestion = (SuggestionItem) items.get(i);

            text.setText(suggestion.word);
            text.setTag(suggestion);
            wrapper.setTag(suggestion);
            // newDrawable gives each item its own drawable built from the shared constant state,
            // so the bounds and pressed state of one item do not change the others.
            text.setBackground(keyBackground.getConstantState().newDrawable());
            text.setPadding(padding, 0, padding, 0);
            suggestionsStrip.addView(wrapper);
        }
        System.gc();
    }

    public boolean suggestionsShown = true;

    /**
     * 10dp converted to pixels, used as the left and right padding of every suggestion item in the
     * strip and the popup.
     */
    public final int padding = AppHelper.dpToPx(10);

    /**
     * Dispatches on the clicked view's id for the panel buttons, the popup toggle and the popup
     * close button.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.langToggleBtn) {
            // The label shows the current language, as the mic reads it: on "tamil" the toggle
            // picks the en-IN locale, and the label is then set to "English".
            if (langToggleButton.getText().toString().toLowerCase().equals("tamil")) {
                langToggleButton.setText("English");
                speechController.setLocale(Locale.forLanguageTag("en-IN"));
                showSuggestions(AdGate.englishSuggestions);
            } else {
                langToggleButton.setText("Tamil");
                speechController.setLocale(Locale.forLanguageTag("ta-IN"));
                showSuggestions(AdGate.tamilSuggestions);
            }

        } else if (id == R.id.enableVoiceToTextBtn) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the input
            // method service, which has no task of its own.
            Intent redirectionIntent = new Intent(getContext(), SpeechToTextActivity.class);
            redirectionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            LatinIME.instance.startActivity(redirectionIntent);

        } else if (id == R.id.cancel_speech_view_btn) {
            // Leaves the voice panel by showing the keyboard that AppHelper reports as current.
            int keyboardId = AppHelper.getCurrentKeyboardId(getContext());
            LatinIME.keyboardSwitcher.showKeyboard(keyboardId);
        } else if (id == R.id.spacebar_speech_view_btn) {
            // Space and enter are committed directly as text rather than sent as key events.
            LatinIME.richInputConnection.commitText(" ");
        } else if (id == R.id.enter_speech_view_btn) {
            LatinIME.richInputConnection.commitText("\n");
        } else if (id == R.id.mic_imageBtn) {
            // Taps on the mic do nothing until onFinishInflate has set speechController.
            if (speechController == null) {
                return;
            }
            // The locale is set again from the label on every tap, so recognition always uses the
            // language the toggle shows.
            if (langToggleButton.getText().toString().toLowerCase().equals("tamil")) {
                speechController.setLocale(Locale.forLanguageTag("ta-IN"));
            } else {
                speechController.setLocale(Locale.forLanguageTag("en-IN"));
            }
            try {

                // Switches to the disabled mic icon and posts the listening prompt before
                // listening starts; commitText switches both back once a result arrives.
                micButton.setImageDrawable(micDisabledDrawable);
                Message msg = new Message();
                msg.obj = listeningMessage;
                messageHandler.sendMessage(msg);
                // Stops any text-to-speech playback held by the controller before the microphone
                // opens.
                TextToSpeech tts = speechController.ttsHolder.tts;
                if (tts != null) {
                    tts.stop();
                }

                // This view is passed as the SpeechListener, so the final text comes back through
                // onSpeechResult.
                speechController.startListening(speechProgressView, SpeachView.this);

            } catch (SpeechRecognitionNotAvailable exc) {
                exc.printStackTrace();
                speechController.showMessage("speechRecognitionNotAvailable : Speech To Text not available on this device.");
                Message msg = new Message();
                msg.obj = tapToSpeakHint;
                messageHandler.sendMessage(msg);
            } catch (GoogleVoiceTypingDisabledException exc) {
                exc.printStackTrace();
                speechController.showMessage("GoogleVoiceTypingDisabledException : Speech To Text not available on this device.");
                Message msg = new Message();
                msg.obj = tapToSpeakHint;
                messageHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                Message msg = new Message();
                msg.obj = tapToSpeakHint;
                messageHandler.sendMessage(msg);
            }

        } else if (id == R.id.show_suggestion_popup) {
            // The same button closes an open popup and opens a closed one, swapping its icon to
            // match the new state.
            if (suggestionPopup.isShowing()) {

                suggestionPopup.dismiss();
                if (v instanceof ImageView) {
                    ImageView btn = (ImageView) v;
                    btn.setImageDrawable(popupIconClosed);
                }
            } else {
                if (v instanceof ImageView) {
                    ImageView btn = (ImageView) v;
                    btn.setImageDrawable(popupIconOpened);
                }

                // The container is cleared before refilling because the pooled popup views may
                // still be attached from the last opening. At most 101 suggestions appear: with
                // 150 suggestions, the loop stops at i = 101.
                moreSuggestionsContainer.removeAllViews();
                for (int i = 0; i < suggestions.size(); i++) {
                    if (i >= popupItemViews.size()) {
                        break;
                    }
                    ViewGroup view = (ViewGroup) popupItemViews.get(i);
                    TextView text = view.findViewById(R.id.suggestion_text);
                    text.setText(((SuggestionItem) suggestions.get(i)).word);
                    text.setTag(suggestions.get(i));
                    view.setTag(suggestions.get(i));
                    text.setBackground(keyBackground.getConstantState().newDrawable());
                    text.setTextColor(textColor);


                    text.setPadding(padding, 0, padding, 0);
                    // Wrap-content FlexboxLayout params let each item take the width of its own
                    // text.
                    view.setLayoutParams(new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    moreSuggestionsContainer.addView(view);
                    view.setOnClickListener(stripClickListener);
                    text.setOnClickListener(stripClickListener);
                    view.setTag(text.getTag(R.string.label_wait_key));
                }
                // Shows the popup as a drop-down anchored below the toggle button.
                suggestionPopup.showAsDropDown(v);
            }

        } else if (id == R.id.close_suggestion_popup) {
            // The shared showPopupButton is reset here because this click comes from the popup's
            // close button, not from the toggle itself.
            showPopupButton.setImageDrawable(popupIconClosed);
            if (suggestionPopup.isShowing()) {
                suggestionPopup.dismiss();
            }

        }
    }

    /**
     * Bound in onFinishInflate; showSuggestions needs it, so it must not run before then.
     */
    public LinearLayout suggestionsStrip;
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        showPopupButton = findViewById(R.id.show_suggestion_popup);
        showPopupButton.setImageDrawable(popupIconClosed);
        showPopupButton.setOnClickListener(this);

        langToggleButton = findViewById(R.id.langToggleBtn);
        voiceToTextButton = findViewById(R.id.enableVoiceToTextBtn);
        cancelButton = findViewById(R.id.cancel_speech_view_btn);
        micButton = findViewById(R.id.mic_imageBtn);
        deleteButtonParent = findViewById(R.id.deleteButtonParent);
        deleteButton = findViewById(R.id.deleteButton);
        shareExperienceText = findViewById(R.id.sharaExperience);
        appIcon = findViewById(R.id.targateAppIcon);
        instructionText = findViewById(R.id.tap_toSpeak_instruction);

        micIconParent = findViewById(R.id.micIconParentLayout);
        // These keyBackground settings are replaced further down by drawables taken from the
        // keyboard theme.
        langToggleButton.setBackground(keyBackground);
        deleteButton.setBackground(keyBackground);
        deleteButton.setImageDrawable(null);
        langToggleButton.setBackground(keyBackground);
        voiceToTextButton.setTextColor(textColor);
        int padding = AppHelper.dpToPx(10);
        langToggleButton.setPadding(padding, 0, padding, 0);
        langToggleButton.setTextColor(textColor);
        langToggleButton.setOnClickListener(this);
        voiceToTextButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        shareExperienceText.setText(shareExperienceHint);
        appIcon.setOnClickListener(new AppIconClickListener(this));

        suggestionsStrip = findViewById(R.id.suggestionsStrip);

        // the speech controller is shared and created on first use
        if (SpeechController.instance == null) {
            SpeechEngine engine = new SpeechEngine();
            RecognizerFactory recognizerFactory = new RecognizerFactory();
            AudioSource audioSource = new AudioSource();
            SpeechController.instance = new SpeechController(context, engine, recognizerFactory, audioSource);
        }
        speechController = SpeechController.instance;
        // The starting locale and suggestion list follow the toggle's initial label.
        if (langToggleButton.getText().toString().toLowerCase().equals("tamil")) {
            speechController.setLocale(Locale.forLanguageTag("ta-IN"));
            showSuggestions(AdGate.tamilSuggestions);
        } else {
            speechController.setLocale(Locale.forLanguageTag("en-IN"));
            showSuggestions(AdGate.englishSuggestions);
        }

        deleteButtonParent.setOnTouchListener(new HoldRepeatTouchListener(new BackspaceHandler()));
        instructionText.setText(tapToSpeakHint);
        // Without RECORD_AUDIO, the mic area is hidden and the voice button, relabelled, opens
        // SpeechToTextActivity instead.
        boolean permissionGranted = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

        if (!(permissionGranted)) {
            micIconParent.setVisibility(GONE);
            voiceToTextButton.setVisibility(VISIBLE);
            voiceToTextButton.setText(grantPermissionLabel);
        } else {
            micIconParent.setVisibility(VISIBLE);
            voiceToTextButton.setVisibility(GONE);
        }

        speechProgressView = findViewById(R.id.progress);
        spacebarButton = findViewById(R.id.spacebar_speech_view_btn);
        enterButton = findViewById(R.id.enter_speech_view_btn);
        spacebarButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);

        float defaultHeight = getResources().getDimension(R.dimen.config_default_keyboard_height);
        float stripHeight = getResources().getDimension(R.dimen.config_suggestions_strip_height);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                0));

        // Resolves the keyboardViewStyle of the user's keyboard theme, then reads seven attributes
        // from that style. The indices used below follow the array order: 0 background, 1
        // keyBackground, 2 iconDeleteKey, 3 keyTextColor, 4 iconSpeechToTextMic, 5
        // iconShareExperience, 6 iconSpeechToTextMicDisabled.
        KeyboardTheme theme = KeyboardTheme.fromPreferences(getContext());
        int[] keyboardViewStyle = new int[]{R.attr.keyboardViewStyle};
        Context themedContext = new ContextThemeWrapper(this.context, theme.themeStyle);
        int styleId = themedContext.getTheme().obtainStyledAttributes(theme.themeStyle, keyboardViewStyle).getResourceId(0, 0);
        TypedArray a = new ContextThemeWrapper(this.context, styleId).getTheme().obtainStyledAttributes(styleId, new int[]{android.R.attr.background, R.attr.keyBackground, R.attr.iconDeleteKey, R.attr.keyTextColor, R.attr.iconSpeechToTextMic, R.attr.iconShareExperience, R.attr.iconSpeechToTextMicDisabled});


        Drawable background = null;
        // getDrawable throws when attribute 0 is not a resource, because a plain color yields
        // resource id 0. The catch then builds a ColorDrawable from that color.
        try {
            background = (this.context.getResources().getDrawable(a.getResourceId(0, 0)));
            if (background != null) {
                int[] size = AppHelper.getScreenSize(getContext());
                int keyboardH = LatinIME.keyboardSwitcher.keyboardHeight;
                // The bounds span the screen width and the keyboard height reported by LatinIME's
                // keyboard switcher.
                background.setBounds(0, 0, size[0], keyboardH);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
            background = new ColorDrawable();
            int color = a.getColor(0, 0);
            ((ColorDrawable) background).setColor(color);
        }

        this.setBackground(background);


        // Three separate getDrawable calls give the three buttons separate drawable instances, so
        // their states stay apart.
        Drawable deleteButtonBackground = (this.context.getResources().getDrawable(a.getResourceId(1, 0)));
        Drawable langButtonBackground = (this.context.getResources().getDrawable(a.getResourceId(1, 0)));
        Drawable voiceButtonBackground = (this.context.getResources().getDrawable(a.getResourceId(1, 0)));
        Drawable deleteKeyIcon = (this.context.getResources().getDrawable(a.getResourceId(2, 0)));
        langToggleButton.setBackground(langButtonBackground);
        voiceToTextButton.setBackground(voiceButtonBackground);
        this.deleteButton.setBackground(deleteButtonBackground);
        this.deleteButton.setImageDrawable(deleteKeyIcon);
        // textColor is set only here, after both item pools were built, which is why the strip and
        // popup apply the color again when they are filled.
        textColor = this.context.getResources().getColor(a.getResourceId(3, 0));

        Drawable micDrawable = (this.context.getResources().getDrawable(a.getResourceId(4, 0)));
        Drawable appLogo = null;
        // A missing share-experience icon is logged and skipped, and appIcon keeps its existing
        // image.
        try {
            appLogo = (this.context.getResources().getDrawable(a.getResourceId(5, 0)));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        Drawable micDisabledDrawable = (this.context.getResources().getDrawable(a.getResourceId(6, 0)));

        if (appLogo != null) {
            appIcon.setImageDrawable(appLogo);
        }
        // Both mic icons get the same 72dp square bounds, so switching between them does not
        // change the size.
        int sizePx = AppHelper.dpToPx(72);
        micDrawable.setBounds(0, 0, sizePx, sizePx);
        micDisabledDrawable.setBounds(0, 0, sizePx, sizePx);
        micIconDrawable = micDrawable;
        this.micDisabledDrawable = micDisabledDrawable;
        micButton.setImageDrawable(micDrawable);

        langToggleButton.setTextColor(textColor);
        voiceToTextButton.setTextColor(textColor);
        shareExperienceText.setTextColor(textColor);
        instructionText.setTextColor(textColor);

        // Runs again now that textColor holds the theme color, and always with the Tamil list,
        // whatever list the label chose above.
        showSuggestions(AdGate.tamilSuggestions);
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        boolean permissionGranted = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

        if (!(permissionGranted)) {
            micIconParent.setVisibility(GONE);
            voiceToTextButton.setVisibility(VISIBLE);
            voiceToTextButton.setText(grantPermissionLabel);
        } else {
            micIconParent.setVisibility(VISIBLE);
            voiceToTextButton.setVisibility(GONE);
        }

        // the share option is only kept for an input type of exactly 64
        if (LatinIME.instance.getCurrentInputEditorInfo().inputType != 64) {
            findViewById(R.id.sharaExperienceParent).setVisibility(View.GONE);
        }
    }

    /**
     * Partial results, volume changes and the start of speech are ignored; only the final result
     * reaches the editor.
     */
    @Override
    public void onSpeechPartialResults(List<String> results) {

    }

    /**
     * The progress view is reset only after commitText returns.
     */
    @Override
    public void onSpeechResult(String result) {

        // Recognized text is committed followed by a space; an empty result shows the retry
        // message instead.
        commitText(result == null || result.length() == 0 ? "" : result + " ");

        speechProgressView.reset();
    }

    @Override
    public void onVolumeChanged(float v) {

    }

    @Override
    public void onSpeechStarted() {

    }
}
