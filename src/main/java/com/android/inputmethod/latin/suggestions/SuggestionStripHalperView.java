/*
 * Shows the keyboard's word suggestions in a horizontal strip with toolbar buttons, plus popups
 * for more suggestions, a sticker preview and a hint. The constructor reads styled icons and
 * colours, sets up the popups and inflates two pools of reusable suggestion item views: one for
 * the strip and one for the popup. onFinishInflate then binds the child views and applies the
 * keyboard theme's colours and background. After that, setSuggestions fills the strip from the
 * strip pool, and a click on the show button fills the popup from the same list. Popups, the
 * inflater, the context and the current list are static, so every instance shares them, and the
 * last one built or inflated sets them.
 */
package com.android.inputmethod.latin.suggestions;

import app.suggest.AppHelper;
import app.suggest.Suggestions;
import app.calculator.CalculatorDialogs;
import app.input.listeners.DeleteGestureHandler;
import app.input.listeners.DispatchingClickListener;
import app.input.listeners.HoldRepeatTouchListener;
import app.input.listeners.ImagePreviewClickListener;
import app.input.listeners.StickerSendListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.inputmethod.EditorInfoCompat;

import com.android.inputmethod.latin.LatinIME;
import com.google.android.flexbox.FlexboxLayout;
import com.obdarel.eazytype.tamil.free.R;

import gestures.SuggestionLongClickListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.core.SuggestionTouchListener;

import app.keyboard.KeyboardTheme;

import android.preference.PreferenceManager;

import model.SuggestionItem;

import app.support.AppSettings;

public final class SuggestionStripHalperView extends FrameLayout implements View.OnLongClickListener, View.OnClickListener {
	/**
	 * Inflated from hint_preview_layout in the constructor and used as the content of hintPopup.
	 */
	public final View hintPreviewLayout;
	public final AppCompatImageView stickerPreviewImage;
	public ViewGroup suggestionStripParent;
	public ImageView textStickerBtn;
	public ImageView speechToTextBtn;
	public ImageView gifViewBtn;
	public ImageView calculatorBtn;
	public ImageView settingLogoBtn;
	public ViewGroup settingsParent;
	/**
	 * Static, so onFinishInflate of the most recently inflated strip decides which calculator
	 * container all instances show or hide.
	 */
	public static ViewGroup calculatorBtnParent;
	public boolean hideCalculatorIcon;
	public Button openPaniniKeypadBtn;
	public static ImageView showSuggestionsButton;
	/**
	 * Static and starts as null; nothing in this class assigns it.
	 */
	public static File cachedFile = null;
	/**
	 * A separate inflation of sticker_preview_edit, not the view set as the content of
	 * stickerPopup.
	 */
	public static ViewGroup stickerPreviewLayout;
	/**
	 * While this list is empty, the constructor rebuilds the content of the more-suggestions
	 * popup.
	 */
	public static final ArrayList suggestionTemplates = new ArrayList();
	public static LayoutInflater popupInflater;
	public static View closeSuggestionPopupBtn;
	/**
	 * Flexbox container inside the more-suggestions popup; onClick empties and refills it on every
	 * open.
	 */
	public static FlexboxLayout moreSuggestionsContents;
	public static Drawable suggestionsIconClosed;
	public static PopupWindow moreSuggestionsPopup;
	public static PopupWindow stickerPopup;
	public static PopupWindow hintPopup;
	/**
	 * Filled only on the first call of getKeyboardAttributesValues, so a later theme change does
	 * not refresh it.
	 */
	public static TypedArray keyboardThemeArray;
	/**
	 * The context of the most recently constructed strip, used for preferences and theme lookups.
	 */
	public static Context stripContext;
	/**
	 * Both loops use i <= maxSuggestionCount, so each pool holds 101 views, not 100.
	 */
	public static int maxSuggestionCount = 100;
	/**
	 * Holds the same list object last passed to setSuggestions, not a copy; onClick reads it when
	 * the popup is opened.
	 */
	public static ArrayList currentSuggestions = new ArrayList();
	/**
	 * The strip's pool of pre-inflated suggestion_item views; setSuggestions reuses them in order,
	 * so at most its size, 101, words are shown.
	 */
	public final ArrayList suggestionViews;
	public final ArrayList moreSuggestionViews;
	/**
	 * One instance shared by every pre-inflated suggestion text view in both pools.
	 */
	public final SuggestionLongClickListener longClickListener;
	public final SuggestionTouchListener touchListener;
	public HorizontalScrollView suggestionStripScrollView;

	/**
	 * Does nothing on a null or empty list, so the strip keeps showing the previous suggestions.
	 * The flag named showToolbar decides both the word background and which toolbar buttons are
	 * shown.
	 */
	public final void setSuggestions(ArrayList suggestions, boolean showToolbar) {
		// A null or empty list returns here, so currentSuggestions and the toolbar stay as they
		// were.
		if (suggestions != null) {
			if (suggestions.size() != 0) {
				currentSuggestions = suggestions;
				this.suggestionsEnabled = showToolbar;
				// Clearing the parent first lets the same pooled views be added again; adding a
				// view that still has a parent throws IllegalStateException.
				this.suggestionStripParent.removeAllViews();
				int count;
				// count is the smaller of the pool size and the list size. For example, 3 words
				// give 3, and 150 words give 101, which drops the rest.
				if (this.suggestionViews.size() > suggestions.size()) {
					count = suggestions.size();
				} else {
					count = this.suggestionViews.size();
				}

				for (int i = 0; i < count; ++i) {
					ViewGroup v = (ViewGroup) this.suggestionViews.get(i);
					TextView textView = (TextView) v.findViewById(R.id.suggestion_text);
					// The pool views were given suggestionTextColor while it was still 0 in the
					// constructor, so the current colour is applied again on each fill.
					textView.setTextColor(this.suggestionTextColor);
					SuggestionItem suggestionItem = (SuggestionItem) suggestions.get(i);
					textView.setText(suggestionItem.word);
					// The SuggestionItem is stored both on the text view and on its container, so
					// listeners on either can read the word.
					textView.setTag(suggestionItem);
					v.setTag(suggestionItem);
					if (showToolbar) {
						// newDrawable from the constant state gives each word its own drawable
						// instance, so state changes such as pressed do not spread to the other
						// words.
						textView.setBackground(this.suggestionBackground.getConstantState().newDrawable());
					} else {
						textView.setBackgroundColor(Color.TRANSPARENT);
					}
					textView.setPadding(this.suggestionPadding, 0, this.suggestionPadding, 0);
					this.suggestionStripParent.addView(v);
				}
				if (showToolbar) {
					this.gifViewBtn.setVisibility(VISIBLE);
					// When the flag is true, the calculator container is shown; otherwise it is
					// hidden. onVisibilityChanged uses the same rule.
					if (this.hideCalculatorIcon) {
						this.calculatorBtnParent.setVisibility(VISIBLE);
					} else {
						this.calculatorBtnParent.setVisibility(GONE);
					}

					this.openPaniniKeypadBtn.setVisibility(VISIBLE);
					this.settingsParent.setVisibility(VISIBLE);
					this.speechToTextBtn.setVisibility(VISIBLE);
					// Suggestions.suggestions is emptied only when the toolbar is shown; the list
					// passed in is left as it is.
					if (Suggestions.suggestions != null) {
						Suggestions.suggestions.clear();
					}

					System.gc();
				} else {
					this.gifViewBtn.setVisibility(GONE);
					this.calculatorBtnParent.setVisibility(GONE);
					this.settingsParent.setVisibility(GONE);
					this.speechToTextBtn.setVisibility(GONE);
					this.openPaniniKeypadBtn.setVisibility(GONE);
				}
				// The sticker button may become visible only when some text lies before the
				// cursor; updateStickerButtonVisibility still hides it if the editor takes no
				// image MIME type.
				CharSequence textBefore = LatinIME.richInputConnection.getTextBeforeCursor(10, InputConnection.GET_TEXT_WITH_STYLES);
				if (textBefore != null && textBefore.length() > 0) {
					this.updateStickerButtonVisibility(VISIBLE);
				} else {
					this.updateStickerButtonVisibility(GONE);
				}
				// Scrolls back so the first suggestion is in view after each refill.
				this.suggestionStripScrollView.scrollTo(0, 0);
			}
		}
	}

	/**
	 * Must run before onFinishInflate; it reads the styled drawables that onFinishInflate later
	 * puts on the buttons. Each style lookup uses suggestionStripViewStyle as the default
	 * attribute and SuggestionStripView or KeyboardView as the default style.
	 */
	public SuggestionStripHalperView(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.suggestionStripViewStyle);
		Typeface typeface = Typeface.DEFAULT;
		this.suggestionTextColor = 0;
		this.initialized = false;
		this.suggestionPadding = AppHelper.dpToPx(10);
		this.hideCalculatorIcon = false;
		this.suggestionViews = new ArrayList();
		this.moreSuggestionViews = new ArrayList();
		this.suggestionBackground = null;
		this.keyFeedbackDrawable = null;
		this.suggestionsEnabled = true;
		// The listeners take this strip, so their callbacks can reach its views and popups.
		this.longClickListener = new SuggestionLongClickListener(this, 1);
		this.touchListener = new SuggestionTouchListener(1, this);
		this.clickListener = new DispatchingClickListener(0, this);
		stripContext = context;
		int suggestionsStripHeight = this.getResources().getDimensionPixelSize(R.dimen.config_suggestions_strip_height);
		int defaultKeyboardHeight = (int) this.getResources().getDimension(R.dimen.config_default_keyboard_height);
		this.keyFeedbackDrawable = this.getResources().getDrawable(R.drawable.keyboard_key_feedback_ics);
		TypedArray suggestionStripViewArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.SuggestionStripView, R.attr.suggestionStripViewStyle, R.style.SuggestionStripView);
		this.popupInflater = LayoutInflater.from(new ContextThemeWrapper(this.getContext().getApplicationContext(), R.style.myDialogTheme));
		TypedArray suggestionColors = this.getContext().obtainStyledAttributes(attrs, R.styleable.SuggestionColors, R.attr.suggestionStripViewStyle, R.style.SuggestionStripView);
		int autoCorrectTextColor = suggestionColors.getColor(R.styleable.SuggestionColors_colorAutoCorrect, 0);
		int textColorSuggested = suggestionColors.getColor(R.styleable.SuggestionColors_colorSuggested, 0);
		int textColorLeftCustomisedSuggestion = suggestionColors.getColor(R.styleable.SuggestionColors_colorLeftCustomisedSuggestion, 0);
		int textColorDefault = suggestionColors.getColor(R.styleable.SuggestionColors_colorDefaultSuggestion, 0);
		TypedArray keyboardViewAttr = this.getContext().obtainStyledAttributes(attrs, R.styleable.KeyboardView, R.attr.suggestionStripViewStyle, R.style.KeyboardView);
		this.suggestionBackground = keyboardViewAttr.getDrawable(R.styleable.KeyboardView_keyBackground);
		this.speechDrawable = suggestionStripViewArray.getDrawable(R.styleable.SuggestionStripView_iconSpeechToText);
		this.textStickerDrawable = suggestionStripViewArray.getDrawable(R.styleable.SuggestionStripView_iconTextSticker);
		this.gifDrawable = suggestionStripViewArray.getDrawable(R.styleable.SuggestionStripView_iconGif);
		this.suggestionsIconClosed = suggestionStripViewArray.getDrawable(R.styleable.SuggestionStripView_iconSuggestionsClosed);
		this.moreIconOpen = suggestionStripViewArray.getDrawable(R.styleable.SuggestionStripView_iconSuggestionsOpened);
		this.settingLogoDrawable = suggestionStripViewArray.getDrawable(R.styleable.SuggestionStripView_iconStripSettings);
		this.calculatorDrawable = suggestionStripViewArray.getDrawable(R.styleable.SuggestionStripView_iconCalculator);
		Drawable deleteIconDrawable = suggestionStripViewArray.getDrawable(R.styleable.SuggestionStripView_iconDeleteSuggestion);
		suggestionStripViewArray.recycle();
		// The popups are static and created only once; later instances reuse them but reset their
		// size and content.
		if (this.stickerPopup == null) {
			this.stickerPopup = new PopupWindow(LatinIME.instance);
		}
		this.stickerPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.stickerPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		View inflate_view_of_sticker_image_zoom = this.popupInflater.inflate(R.layout.sticker_preview_edit, null);
		this.stickerPreviewImage = (AppCompatImageView) inflate_view_of_sticker_image_zoom.findViewById(R.id.stickerPreviewImage);
		((AppCompatButton) inflate_view_of_sticker_image_zoom.findViewById(R.id.changeStickerColorBtn)).setOnClickListener(new ImagePreviewClickListener(this));
		((AppCompatButton) inflate_view_of_sticker_image_zoom.findViewById(R.id.sendStickerToWhatsapp)).setOnClickListener(new StickerSendListener(this));
		this.stickerPopup.setOutsideTouchable(true);
		this.stickerPopup.setContentView(inflate_view_of_sticker_image_zoom);
		if (this.moreSuggestionsPopup == null) {
			this.moreSuggestionsPopup = new PopupWindow(LatinIME.instance);
		}
		if (this.suggestionTemplates.size() == 0) {
			this.stickerPreviewLayout = (ViewGroup) this.popupInflater.inflate(R.layout.sticker_preview_edit, null);
			ViewGroup expanded_suggestion = (ViewGroup) this.popupInflater.inflate(R.layout.expend_suggestions, null);
			final ImageView deleteBtn = (ImageView) expanded_suggestion.findViewById(R.id.expendSuggestionsDeleteBtn);
			if (deleteIconDrawable != null) {
				deleteBtn.setImageDrawable(deleteIconDrawable);
			}
			// Holding the delete button repeats the delete action through HoldRepeatTouchListener.
			deleteBtn.setOnTouchListener(new HoldRepeatTouchListener(new DeleteGestureHandler()));
			this.closeSuggestionPopupBtn = expanded_suggestion.findViewById(R.id.close_suggestion_popup);
			this.closeSuggestionPopupBtn.setOnClickListener(this);
			this.closeSuggestionPopupBtn.setBackgroundColor(Color.RED);
			this.moreSuggestionsPopup.setContentView(expanded_suggestion);
			this.moreSuggestionsContents = (FlexboxLayout) expanded_suggestion.findViewById(R.id.moreSuggestionsContents);
			expanded_suggestion.setBackground(this.getBackground());
			this.moreSuggestionsPopup.setContentView(expanded_suggestion);
		}
		// The popup is as tall as the default keyboard, and as wide as its parent.
		this.moreSuggestionsPopup.setHeight(defaultKeyboardHeight);
		this.moreSuggestionsPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.hintPreviewLayout = this.popupInflater.inflate(R.layout.hint_preview_layout, null);
		this.hintTitleText = (TextView) this.hintPreviewLayout.findViewById(R.id.hintTitleText);
		this.confirmHintButton = (Button) this.hintPreviewLayout.findViewById(R.id.confirm_hint_button);
		this.hintTitleText.setOnClickListener(this.clickListener);
		this.confirmHintButton.setOnClickListener(this.clickListener);
		this.hintPopup = new PopupWindow(LatinIME.instance);
		// Once the preference isAllreadyConfirmed in hint_tipPref is true, the hint popup no
		// longer closes on an outside touch and its confirm button is hidden. Until then, an
		// outside touch closes it.
		if (stripContext.getSharedPreferences("hint_tipPref", Context.MODE_PRIVATE).getBoolean("isAllreadyConfirmed", false)) {
			this.hintPopup.setOutsideTouchable(false);
			this.hintPopup.setFocusable(false);
			this.hintPopup.setTouchable(true);
			this.confirmHintButton.setVisibility(GONE);
		} else {
			this.hintPopup.setOutsideTouchable(true);
			this.hintPopup.setFocusable(false);
		}
		Display defaultDisplay = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point point = new Point();
		defaultDisplay.getSize(point);
		// The hint popup is the display width minus AppHelper.dpToPx(60). For example, a
		// 1080-pixel display where that call returns 180 gives 900 pixels.
		int screenWidth = point.x - AppHelper.dpToPx(60);
		this.hintPopup.setWidth(screenWidth);
		this.hintPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.hintPopup.setContentView(this.hintPreviewLayout);
		// A fully transparent background, so only the hint layout itself is drawn.
		ColorDrawable transparent = new ColorDrawable(Color.parseColor("#00000000"));
		this.hintPopup.setBackgroundDrawable(transparent);
		LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Pre-inflated suggestion views for the strip
		int i;
		ViewGroup suggestionItem;
		Button textView;
		// Each of the 101 items gets a placeholder SuggestionItem and, under the label_wait_key
		// tag, its own freshly inflated HintPreviewView. Both colour branches apply
		// suggestionTextColor, which is still 0 here.
		for (i = 0; i <= maxSuggestionCount; ++i) {
			suggestionItem = (ViewGroup) layoutInflater.inflate(R.layout.suggestion_item, null);
			textView = (Button) suggestionItem.findViewById(R.id.suggestion_text);
			if (i == 0) {
				textView.setTextColor(this.suggestionTextColor);
			} else {
				textView.setTextColor(this.suggestionTextColor);
			}
			SuggestionItem placeholderItem = new SuggestionItem();
			placeholderItem.word = "&";
			textView.setText("&");
			textView.setTag(placeholderItem);
			textView.setTag(R.string.label_wait_key, this.getHintPreviewView());
			this.suggestionViews.add(suggestionItem);
			textView.setOnClickListener(this.clickListener);
			textView.setOnLongClickListener(this.longClickListener);
			textView.setOnTouchListener(this.touchListener);
		}

		layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Pre-inflated suggestion views for the expanded suggestions popup
		for (i = 0; i <= maxSuggestionCount; ++i) {
			suggestionItem = (ViewGroup) layoutInflater.inflate(R.layout.suggestion_item, null);
			textView = (Button) suggestionItem.findViewById(R.id.suggestion_text);
			if (i == 0) {
				textView.setTextColor(this.suggestionTextColor);
			} else {
				textView.setTextColor(this.suggestionTextColor);
			}
			SuggestionItem placeholderItem = new SuggestionItem();
			placeholderItem.word = "----------------------------------------";
			textView.setText("----------------------------------------");
			textView.setTag(placeholderItem);
			textView.setTag(R.string.label_wait_key, this.getHintPreviewView());
			this.moreSuggestionViews.add(suggestionItem);
			textView.setOnClickListener(this.clickListener);
			textView.setOnLongClickListener(this.longClickListener);
			textView.setOnTouchListener(this.touchListener);
		}
		stripContext = context;
	}

	/**
	 * Resolves the keyboard theme saved in preferences and styles the strip from it. The theme's
	 * suggestionWordStyle gives the background (index 0) and text colour (index 1). Its
	 * keyboardViewStyle gives the delete icon and the cached keyboardThemeArray. The one
	 * background drawable is set on the strip, the popup and the popup's content view.
	 */
	@SuppressLint("ResourceType")
	private void getKeyboardAttributesValues() {
		KeyboardTheme keyboardTheme = KeyboardTheme.fromPreferences(stripContext);
		int[] AttributeIds = new int[]{R.attr.suggestionWordStyle, R.attr.keyboardViewStyle};
		int[] AttributeIds1 = new int[]{android.R.attr.background, android.R.attr.textColor};
		int[] AttributeIds2 = new int[]{R.attr.iconDeleteKey};
		Resources.Theme styleTheme = (new ContextThemeWrapper(stripContext, keyboardTheme.themeStyle)).getTheme();
		TypedArray suggestionWordStyleArray = styleTheme.obtainStyledAttributes(keyboardTheme.themeStyle, AttributeIds);
		// Index 0 of AttributeIds is suggestionWordStyle and index 1 is keyboardViewStyle. A
		// missing attribute yields 0.
		int suggestionWordStyle = suggestionWordStyleArray.getResourceId(0, 0);
		Resources.Theme styleTheme2 = (new ContextThemeWrapper(stripContext, keyboardTheme.themeStyle)).getTheme();
		TypedArray keyboardViewStyleArray = styleTheme2.obtainStyledAttributes(keyboardTheme.themeStyle, AttributeIds);
		int keyboardViewStyle = keyboardViewStyleArray.getResourceId(1, 0);
		Resources.Theme styleTheme3 = (new ContextThemeWrapper(stripContext, suggestionWordStyle)).getTheme();
		TypedArray suggestionWordArray = styleTheme3.obtainStyledAttributes(suggestionWordStyle, AttributeIds1);
		Resources.Theme styleTheme4 = (new ContextThemeWrapper(stripContext, keyboardViewStyle)).getTheme();
		TypedArray deleteKeyArray = styleTheme4.obtainStyledAttributes(keyboardViewStyle, AttributeIds2);
		int[] AttributeIds3 = new int[]{android.R.attr.background, R.attr.keyBackground, R.attr.spacebarBackground, R.attr.keyTextColor};
		int[] attr_key_board_view_style = new int[]{R.attr.keyboardViewStyle};
		ContextThemeWrapper keyboardThemeWrapper = new ContextThemeWrapper(stripContext, keyboardTheme.themeStyle);
		Resources.Theme keyboardAttributesTheme = keyboardThemeWrapper.getTheme();
		int keyboardThemeStyle = keyboardTheme.themeStyle;
		TypedArray styledAttributes = keyboardAttributesTheme.obtainStyledAttributes(keyboardThemeStyle, attr_key_board_view_style);
		int backgroundStyle = styledAttributes.getResourceId(0, 0);
		if (this.keyboardThemeArray == null) {
			ContextThemeWrapper backgroundThemeWrapper = new ContextThemeWrapper(stripContext, backgroundStyle);
			Resources.Theme backgroundKeyboardAttributesTheme = backgroundThemeWrapper.getTheme();
			this.keyboardThemeArray = backgroundKeyboardAttributesTheme.obtainStyledAttributes(backgroundStyle, AttributeIds3);
		}
		Drawable backgroundDrawable;
		// The background is first tried as a drawable resource. If the attribute holds a plain
		// colour, its resource id is 0, getDrawable throws, and the catch wraps the colour in a
		// ColorDrawable instead.
		try {
			backgroundDrawable = stripContext.getResources().getDrawable(suggestionWordArray.getResourceId(0, 0));
		} catch (Exception e) {
			e.printStackTrace();
			try {
				int color = suggestionWordArray.getColor(0, 0);
				ColorDrawable colorDrawable = new ColorDrawable();
				colorDrawable.setColor(color);
				backgroundDrawable = colorDrawable;
			} catch (Exception e2) {
				e2.printStackTrace();
				backgroundDrawable = null;
			}
		}
		if (backgroundDrawable != null) {
			// Bounds are the screen width by the default keyboard height, the same height the
			// more-suggestions popup uses.
			backgroundDrawable.setBounds(0, 0, AppHelper.getScreenSize(stripContext)[0], this.getResources().getDimensionPixelSize(R.dimen.config_default_keyboard_height));
		}
		this.moreSuggestionsPopup.setBackgroundDrawable(backgroundDrawable);
		this.setBackground(backgroundDrawable);
		View inflater_suggetions_more = this.moreSuggestionsPopup.getContentView();
		if (inflater_suggetions_more != null) {
			inflater_suggetions_more.setBackground(backgroundDrawable);
			// If the delete icon cannot be resolved, the icon set in the constructor is kept; the
			// exception is ignored.
			try {
				Drawable deleteDrawable = stripContext.getResources().getDrawable(deleteKeyArray.getResourceId(0, 0));
				ImageView deleteBtn = (ImageView) inflater_suggetions_more.findViewById(R.id.expendSuggestionsDeleteBtn);
				deleteBtn.setImageDrawable(deleteDrawable);
			} catch (Exception e) {
			}
		}
		// The textColor attribute has to be a colour resource reference. With no resource id,
		// getColor(0) throws Resources.NotFoundException, and nothing here catches it.
		int textColor = this.suggestionTextColor = stripContext.getResources().getColor(suggestionWordArray.getResourceId(1, 0));
		this.openPaniniKeypadBtn.setTextColor(textColor);
	}

	/**
	 * Binds each child by id, puts the icons read in the constructor onto them and attaches the
	 * shared click listener. The show-suggestions button instead goes to this class's onClick.
	 */
	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();
		this.openPaniniKeypadBtn = (Button) findViewById(R.id.openPaniniKeypadBtn);
		this.suggestionStripParent = (ViewGroup) this.findViewById(R.id.suggestionStripParent);
		this.textStickerBtn = (ImageView) this.findViewById(R.id.textStickerBtn);
		this.speechToTextBtn = (ImageView) this.findViewById(R.id.speechTotextBtn);
		this.gifViewBtn = (ImageView) this.findViewById(R.id.gif_view_click);
		showSuggestionsButton = (ImageView) this.findViewById(R.id.show_suggestion_popup);
		this.calculatorBtn = (ImageView) this.findViewById(R.id.calculatorBtn);
		this.settingLogoBtn = (ImageView) this.findViewById(R.id.setting_logo_Btn);
		this.settingsParent = (ViewGroup) this.findViewById(R.id.settingsParent);
		this.calculatorBtnParent = (ViewGroup) this.findViewById(R.id.calculatorBtnParent);
		this.suggestionStripScrollView = (HorizontalScrollView) this.findViewById(R.id.suggestionStripScrollView);
		this.textStickerBtn.setImageDrawable(this.textStickerDrawable);
		this.speechToTextBtn.setImageDrawable(this.speechDrawable);
		this.gifViewBtn.setImageDrawable(this.gifDrawable);
		showSuggestionsButton.setImageDrawable(suggestionsIconClosed);
		this.calculatorBtn.setImageDrawable(this.calculatorDrawable);
		this.settingLogoBtn.setImageDrawable(this.settingLogoDrawable);
		this.openPaniniKeypadBtn.setBackground(this.suggestionBackground);

		this.textStickerBtn.setOnClickListener(this.clickListener);
		this.speechToTextBtn.setOnClickListener(this.clickListener);
		this.gifViewBtn.setOnClickListener(this.clickListener);
		this.settingLogoBtn.setOnClickListener(this.clickListener);
		this.calculatorBtn.setOnClickListener(this.clickListener);
		this.openPaniniKeypadBtn.setOnClickListener(this.clickListener);
		showSuggestionsButton.setOnClickListener(this);
		// Must come after the lookups above, because it sets the text colour of
		// openPaniniKeypadBtn.
		this.getKeyboardAttributesValues();
	}

	public void setMoreSuggestionsHeight(int height) {
	}

	/**
	 * Only stores the colour; views already showing keep their colour until the next
	 * setSuggestions or popup open.
	 */
	public void setTextColor(int color) {
		this.suggestionTextColor = color;
	}

	public void setTextColorAutoCorrect(TextView view) {
	}

	public void setTextColorSuggested(TextView view) {
	}

	/**
	 * Dismisses the sticker popup, the more-suggestions popup and the calculator popup, so none of
	 * them stays shown after the configuration change. The hint popup is left as is.
	 */
	@Override
	public final void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		if (stickerPopup != null) {
			stickerPopup.dismiss();
		}
		if (moreSuggestionsPopup != null) {
			moreSuggestionsPopup.dismiss();
		}
		if (CalculatorDialogs.popupWindow != null) {
			CalculatorDialogs.popupWindow.dismiss();
		}
	}

	/**
	 * Runs when this view or one of its ancestors changes visibility. The default shared
	 * preferences are loaded into AppSettings on first use, then the calculator setting is read
	 * again each time.
	 */
	@Override
	public final void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		Context context = stripContext;
		if (AppSettings.preferences == null) {
			AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}
		// The stored field is also what setSuggestions checks when it shows the toolbar.
		hideCalculatorIcon = AppSettings.preferences.getBoolean("hide_clc_icon_from_keyboard", false);
		if (hideCalculatorIcon) {
			this.calculatorBtnParent.setVisibility(VISIBLE);
		} else {
			this.calculatorBtnParent.setVisibility(GONE);
		}
		this.invalidate();
	}

	/**
	 * Returns false, so a long click is not consumed and other handling can still run.
	 */
	@Override
	public final boolean onLongClick(View view) {
		return false;
	}

	// Shows the sticker button only when the focused editor accepts one of the known image MIME types.
	public final void updateStickerButtonVisibility(int visibility) {
		InputMethodService service = LatinIME.instance;
		String[] mimeTypes;
		if (service != null) {
			// EditorInfoCompat returns the content MIME types the focused editor declared; with no
			// service, the array stays null and the button is hidden.
			mimeTypes = EditorInfoCompat.getContentMimeTypes(service.getCurrentInputEditorInfo());
		} else {
			mimeTypes = null;
		}

		if (mimeTypes != null && mimeTypes.length != 0) {
			// Only the first five entries of AppHelper.imageMimeTypes are checked, so that array
			// must hold at least five. Matching ignores case, so "IMAGE/PNG" matches "image/png".
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < mimeTypes.length; j++) {
					if (AppHelper.imageMimeTypes[i].equalsIgnoreCase(mimeTypes[j])) {
						if (this.getStickerBtn() != null) {
							// The caller's visibility is applied only on a match, and the method
							// returns on the first one. Every other path ends by hiding the
							// button.
							this.getStickerBtn().setVisibility(visibility);
						}
						return;
					}
				}
			}
		}

		if (this.getStickerBtn() != null) {
			this.getStickerBtn().setVisibility(GONE);
		}
	}


	/**
	 * Inflates a new to_capital_suggestion layout on every call and returns its hintTitleText
	 * view, cast to HintPreviewView. The caller gets a view whose layout root has no parent; each
	 * call costs one inflation.
	 */
	public HintPreviewView getHintPreviewView() {
		HintPreviewView hintTextView = null;
		View hintBigShowPopup = this.popupInflater.inflate(R.layout.to_capital_suggestion, null);
		hintTextView = (HintPreviewView)hintBigShowPopup.findViewById(R.id.hintTitleText);
		return hintTextView;
	}

	/**
	 * The text sticker: draws the text in the cached sticker text view and writes it as
	 * files/shared/sticker_picture.webp (WEBP, quality 100), then returns that file.
	 */
	public static File createStickerFile(Context context, String typedWord) throws IOException {
		final File path = new File(context.getFilesDir(), "shared");
		if (!path.exists()) {
			path.mkdirs();
		}
		final File imagePath = new File(path, "sticker_picture.webp");
		// createNewFile does nothing if the file already exists; the FileOutputStream below opens
		// it without append, so any earlier sticker is overwritten.
		imagePath.createNewFile();
		FileOutputStream fileOutputStream = null;
		// The text view is inflated once and kept in a static field, so every call reuses it and
		// only changes its text.
		if (stickerTextView == null) {
			stickerTextView = (AppCompatTextView) LayoutInflater.from(context).inflate(R.layout.sticker_image_layout, null);
		}
		TextView textView = stickerTextView;
		textView.setDrawingCacheEnabled(true);
		textView.setLayoutParams(new ViewGroup.LayoutParams(512, 512));
		// setWidth and setHeight fix the view at 512 by 512 pixels. Measuring with UNSPECIFIED
		// specs therefore still gives that size, and the bitmap is 512x512.
		textView.setHeight(512);
		textView.setWidth(512);
		textView.setText(typedWord);
		textView.setPadding(10, 10, 10, 10);
		textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
		textView.buildDrawingCache();
		// The bitmap is built from the drawing cache before the cache is disabled on the next
		// line, since disabling it throws the cache away.
		final Bitmap bmWebp = Bitmap.createBitmap(textView.getDrawingCache());
		textView.setDrawingCacheEnabled(false);
		try {
			fileOutputStream = new FileOutputStream(imagePath);
			bmWebp.compress(Bitmap.CompressFormat.WEBP, 100, fileOutputStream);
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		}
		return imagePath;
	}

	/**
	 * The follow-up sticker: the bundled ad sticker, copied out of the assets to
	 * files/shared_sticker_ad/sticker_ad.webp, then returns that file (null if that failed).
	 */
	public static File createStickerAdFile(Context context) {
		final AssetManager assetManager = context.getAssets();

		File file = null;
		try {
			final InputStream mediaFile =
					assetManager.open("stickers/3/keyboard_sticker_ad.webp");
			final File path =
					new File(context.getFilesDir(), "shared_sticker_ad");
			if (!path.exists()) {
				path.mkdirs();
			}

			file = new File(path, "sticker_ad.webp");
			// The asset is copied only when the target file is missing; later calls return the
			// existing copy.
			if (!file.exists()) {
				file.createNewFile();
				final OutputStream os = new FileOutputStream(file);
				try {
					final byte[] buffer = new byte[1024];
					int bytesRead;

					// Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte
					// asset is written as 1024, 1024 and 452 bytes.
					for (; ; ) {
						bytesRead = mediaFile.read(buffer);
						if (bytesRead == -1) {
							//No more data to read
							break;
						}
						os.write(buffer, 0, bytesRead);
					}
				} finally {
					// Both streams are closed even when a read or write throws, and errors from
					// close are ignored.
					SuggestionStripHalperView.closeQuietly(os);
					SuggestionStripHalperView.closeQuietly(mediaFile);
				}
			}
		} catch (final Exception e) {
			// Failures are swallowed, so file may still be null or partly written
			// when it is shared.
			e.getMessage();
		}
		return file;
	}

	/**
	 * Does nothing for null and swallows any IOException thrown by close.
	 */
	public static void closeQuietly(final Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (final IOException ioe) {
		}
	}

	/**
	 * Cache for the sticker text view, created on first use by createStickerFile.
	 */
	public static AppCompatTextView stickerTextView;

	/**
	 * Returns null until onFinishInflate has bound textStickerBtn, which is why callers check for
	 * null.
	 */
	private View getStickerBtn() {
		return textStickerBtn;
	}

	/**
	 * The show button toggles the more-suggestions popup and switches between the open and closed
	 * icons. The close button inside the popup only closes it and restores the closed icon.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.show_suggestion_popup) {
			if (moreSuggestionsPopup.isShowing()) {
				moreSuggestionsPopup.dismiss();
				if (view instanceof ImageView) {
					((ImageView) view).setImageDrawable(suggestionsIconClosed);
				}
				return;
			}
			if (view instanceof ImageView) {
				((ImageView) view).setImageDrawable(moreIconOpen);
			}
			// The pooled views may still sit in this container from the last open, so it is
			// emptied before they are added again.
			moreSuggestionsContents.removeAllViews();
			// Stops at the smaller of the list size and the popup pool, 101; the strip shows the
			// same first words.
			for (int i = 0; i < currentSuggestions.size(); i++) {
				if (i >= moreSuggestionViews.size()) {
					break;
				}
				ViewGroup v = (ViewGroup) moreSuggestionViews.get(i);
				TextView button = (TextView) v.findViewById(R.id.suggestion_text);
				button.setText(((SuggestionItem) currentSuggestions.get(i)).word);
				// Each opening inflates a new hint preview per word, attached under the
				// label_wait_key tag.
				button.setTag(R.string.label_wait_key, this.getHintPreviewView());
				button.setTag(currentSuggestions.get(i));
				v.setTag(currentSuggestions.get(i));
				button.setBackground(suggestionBackground.getConstantState().newDrawable());
				button.setTextColor(suggestionTextColor);
				button.setPadding(suggestionPadding, 0, suggestionPadding, 0);
				v.setLayoutParams(new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				moreSuggestionsContents.addView(v);
				v.setOnClickListener(this.clickListener);
				button.setOnClickListener(this.clickListener);
				v.setTag(button.getTag(R.string.label_wait_key));
			}
			// Shows the popup anchored below the button that was clicked.
			moreSuggestionsPopup.showAsDropDown(view);
		} else if (id == R.id.close_suggestion_popup) {
			showSuggestionsButton.setImageDrawable(suggestionsIconClosed);
			if (moreSuggestionsPopup.isShowing()) {
				moreSuggestionsPopup.dismiss();
			}
		}
	}

	public final Drawable gifDrawable;

	/**
	 * Shared by the toolbar buttons, both suggestion pools, the hint title and the confirm button,
	 * so it tells them apart through the view it receives.
	 */
	public final DispatchingClickListener clickListener;

	/**
	 * Left and right padding applied to every suggestion word; top and bottom stay 0.
	 */
	public final int suggestionPadding;

	/**
	 * 0 until getKeyboardAttributesValues or setTextColor sets it; both setSuggestions and onClick
	 * read it.
	 */
	public int suggestionTextColor;

	public final TextView hintTitleText;

	public final Button confirmHintButton;

	public final Drawable speechDrawable;

	public final Drawable calculatorDrawable;

	public final Drawable textStickerDrawable;

	/**
	 * The icon shown on the show-suggestions button while the popup is open; suggestionsIconClosed
	 * is shown otherwise.
	 */
	public final Drawable moreIconOpen;

	public final Drawable settingLogoDrawable;

	public boolean initialized;

	/**
	 * The keyKeyBackground drawable from the KeyboardView style. Each suggestion gets its own copy
	 * through the constant state, while openPaniniKeypadBtn uses this instance directly.
	 */
	public Drawable suggestionBackground;

	public Drawable keyFeedbackDrawable;

	/**
	 * Holds the showToolbar flag from the last non-empty setSuggestions call.
	 */
	public boolean suggestionsEnabled;

	public boolean touchPending;
}
