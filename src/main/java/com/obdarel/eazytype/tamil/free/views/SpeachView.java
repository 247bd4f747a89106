/*
 * A voice-input and symbol strip for the input method. onFinishInflate finds the child views,
 * wires their listeners, themes them from the current keyboard theme, and builds a pool of 50
 * TextViews that setSymbols fills from one of two symbol arrays. toggleSpeech starts or stops the
 * shared Speech instance for the locale chosen by the language button's label, with this view as
 * the delegate. onSpeechResult either commits the recognised text or speaks a retry prompt.
 * setupKeyboard stores the keyboardSwitcher that every commit path dereferences, so it has to run
 * before any text can be committed. A static nested listener turns a held delete view into
 * repeated delete key events.
 */
package com.obdarel.eazytype.tamil.free.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.android.inputmethod.keyboard.KeyboardActionListener;
import com.android.inputmethod.keyboard.KeyboardLayoutSet;
import com.android.inputmethod.keyboard.KeyboardSwitcher;
import app.keyboard.KeyboardTheme;
import com.android.inputmethod.keyboard.emoji.EmojiLayoutParams;
import com.android.inputmethod.keyboard.internal.KeyDrawParams;
import com.android.inputmethod.keyboard.internal.KeyVisualAttributes;
import com.android.inputmethod.keyboard.internal.KeyboardIconsSet;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.RichInputMethodSubtype;
import com.android.inputmethod.latin.SuggestedWordsLib;
import com.android.inputmethod.latin.utils.ExceptionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.activities.setup.SpeechToTextActivity;
import com.obdarel.eazytype.tamil.free.shoppingcart.MyUtils;
import com.obdarel.eazytype.tamil.free.stt.GoogleVoiceTypingDisabledException;
import com.obdarel.eazytype.tamil.free.stt.Logger;
import com.obdarel.eazytype.tamil.free.stt.Speech;
import com.obdarel.eazytype.tamil.free.stt.SpeechDelegate;
import com.obdarel.eazytype.tamil.free.stt.SpeechRecognitionNotAvailable;
import com.obdarel.eazytype.tamil.free.stt.ui.SpeechProgressView;
import com.obdarel.eazytype.tamil.free.util.AppContext;
import com.obdarel.eazytype.tamil.free.util.ThemeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Serves as its own click listener for the switch, right space, language and action views. It is
 * also the SpeechDelegate passed to startListening, so recognition callbacks arrive here.
 */
public class SpeachView extends LinearLayout implements View.OnClickListener, SpeechDelegate, View.OnTouchListener {

	/**
	 * Static so that the static toggleSpeech and the nested DeleteKeyOnTouchListener can reach it.
	 * Each constructed SpeachView overwrites it with its own context.
	 */
	public static Context context;
	public LinearLayout stripLayout;
	public LinearLayout spaceKeyLeft,spaceKeyRight;
	/**
	 * suggestionColor stays 0 until setStripBackground reads it from the toolbar style; textColor
	 * is set from the keyboard style in onFinishInflate.
	 */
	public int textColor,suggestionColor = 0;
	public Button languageButton, speechButton;
	public LinearLayout toolbarLayout,speakLayout,symbolLayout;
	public TextView statusText,actionKeyText,switchKeyText;
	/**
	 * Built once in onFinishInflate and reused by every setSymbols call; entry i is always shown
	 * next to dividerViews entry i.
	 */
	public final ArrayList<TextView> suggestionViews = new ArrayList<>();
	public ImageView micIconView,appIconView,deleteKeyView;
 
	/**
	 * Horizontal padding for each symbol view: 8dp converted to pixels and rounded.
	 */
	public final int padding;
    public final EmojiLayoutParams layoutParams;


     public final ArrayList<View> dividerViews = new ArrayList<>();

   
     /**
      * Applied to the language button, toolbar and speech button in onFinishInflate.
      */
     public final int backgroundResId;
     public SpeechProgressView speechProgressView;
     public View permissionView;
     public Drawable backgroundDrawable;
    public KeyboardSwitcher keyboardSwitcher;

	public final DeleteKeyOnTouchListener deleteKeyListener;

	public SpeachView(Context context, @Nullable AttributeSet attrs) {
	    super(context, attrs, 2130969377);
	    this.context = context;



		        final Resources res = getResources();

		        // Configures a layout set builder for the emoji subtype, using the full screen
		        // width and the emoji keyboard height taken from EmojiLayoutParams.
		        final KeyboardLayoutSet.Builder builder = new KeyboardLayoutSet.Builder(context, null);
		        final Resources keyboardAttrsResources = context.getResources();
				layoutParams = new EmojiLayoutParams(keyboardAttrsResources);
				builder.setSubtype(RichInputMethodSubtype.getEmojiSubtype());
				builder.setKeyboardGeometry(keyboardAttrsResources.getDisplayMetrics().widthPixels,
						layoutParams.mEmojiKeyboardHeight);


		        final float density = res.getDisplayMetrics().density;
		        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5, 8 ×
		        // 1.5 + 0.5 = 12.5, which becomes 12; at density 2.625 it gives 21.5, which
		        // becomes 21.
		        padding = (int) (8.0f * density + 0.5f);

	    final TypedArray keyboardAttrs = context.obtainStyledAttributes(
				attrs, R.styleable.KeyboardView, 2130969377, 2131951947);
				final int background = keyboardAttrs.getResourceId(2, 0);
				// If index 1 is unset, getResourceId returns the index 2 value, which itself falls
				// back to 0.
				backgroundResId = keyboardAttrs.getResourceId(1, background);
				final int toggleBackgroundColor = keyboardAttrs.getResourceId(8, background);
				// After recycle no value may be read from keyboardAttrs, so every value needed is
				// copied out above.
				keyboardAttrs.recycle();

	                // Must come after the static context is assigned at the top of the
	                // constructor, because the listener's constructor reads its delay and interval
	                // through that field.
	                deleteKeyListener = new DeleteKeyOnTouchListener();

	}



    /**
     * Stops recognition when the current locale's Speech instance is listening. Otherwise, if the
     * application context allows it, hides the speak layout, silences any text-to-speech output
     * and starts listening.
     */
    public static void toggleSpeech(SpeachView speachView) {

		if (Speech.getInstance(speachView.getLanguage()).isListening) {


			Speech speech = Speech.getInstance(speachView.getLanguage());
			if (speech.isListening) {
				// A throttled stop is only logged, so a rapid second tap leaves recognition
				// running.
				if (speech.isThrottled()) {
					Logger.debug(speech.getClass().getSimpleName(), "Hey man calm down! Throttling stop to prevent disaster!");
				} else {
					speech.isListening = false;


					{
						// Stamps the stop time on the shared Speech instance before stopping the
						// recognizer and after clearing isListening.
						speech.lastActionTimestamp = new Date().getTime();
						speech.stopRecognizer();
					}
				}
			}

		} else {

			AppContext appContext = ((AppContext) speachView.getContext()
					.getApplicationContext());
			// When the application flag is false, only a toast appears and nothing is started.
			if (!appContext.buttonSHouldBeDisplayed) {

				Toast.makeText(context, "Permission required to speak. Go To Settings.", Toast.LENGTH_LONG).show();

			} else {

				// Hidden while listening; it becomes visible again in onSpeechResult, or in the
				// catch below when starting fails.
				speachView.speakLayout.setVisibility(View.GONE);

				try {

					TextToSpeech mTts = Speech.getInstance(speachView.getLanguage())
							.textToSpeech;
					if (mTts != null) {
						// Any prompt still being spoken, such as the retry prompt from
						// onSpeechResult, is stopped before listening begins.
						mTts.stop();
					}


					(Speech.getInstance(speachView.getLanguage())).startListening(speachView.getLanguage(),speachView.speechProgressView,speachView);
				} catch (SpeechRecognitionNotAvailable | GoogleVoiceTypingDisabledException exc) {
					// recognition unavailable: nothing is started
					speachView.speakLayout.setVisibility(View.VISIBLE);
				}


			}
		}
	}


	@Override
    public void onFinishInflate() {
        super.onFinishInflate();

		stripLayout = (LinearLayout) findViewById(R.id.suggestionLayout);

        LayoutInflater inflater = (LayoutInflater) context
                                .getSystemService
                                ( Context.LAYOUT_INFLATER_SERVICE);




		languageButton =(Button) findViewById(R.id.languageButton);

		speechButton =(Button) findViewById(R.id.speechButton);
		toolbarLayout = findViewById(R.id.toolbarLayout);
		permissionView = findViewById(R.id.permissionView);
		actionKeyText = findViewById(R.id.actionKeyText);
		spaceKeyLeft = findViewById(R.id.spaceKeyLeft);
		statusText = findViewById(R.id.statusText);
		switchKeyText = findViewById(R.id.switchKeyText);
		spaceKeyRight = findViewById(R.id.spaceKeyRight);
		speakLayout = findViewById(R.id.speakLayout);
		micIconView = findViewById(R.id.micIconView);
		appIconView = findViewById(R.id.appIconView);
		symbolLayout = (LinearLayout)findViewById(R.id.symbolLayout);
		speechProgressView = findViewById(R.id.speechProgressView);
		TextView titleView = findViewById(R.id.titleView);
		deleteKeyView = (ImageView)findViewById(R.id.deleteKeyView);

	    speechButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {

			    // The new-task flag is needed because the activity is started from a context that
			    // is not an activity.
			    Intent i = new Intent(getContext(), SpeechToTextActivity.class);
			    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
					    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				// Start the activity from the context of the IME window
				Window window = LatinIME.keyboardSwitcher.ime.getWindow().getWindow();
				// Starts the activity from the decor view context of the IME window, reached
				// through LatinIME's static keyboardSwitcher.
				window.getDecorView().getContext().startActivity(i);
		    }
	    });

		speakLayout.setOnClickListener(this);

		// This listener replaces the one set just above, so taps on the speak layout call
		// toggleSpeech rather than onClick.
		speakLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SpeachView.toggleSpeech(SpeachView.this);
			}
		});

		switchKeyText.setOnClickListener(this);
		spaceKeyRight.setOnClickListener(this);
		languageButton.setOnClickListener(this);
		languageButton.setBackgroundResource(backgroundResId);
		toolbarLayout.setBackgroundResource(backgroundResId);
		speechButton.setBackgroundResource(backgroundResId);
		// -5 is the delete key code
		deleteKeyView.setTag(-5);
		// Key events from this touch listener go to whatever listener setKeyboardActionListener
		// last passed in.
		deleteKeyView.setOnTouchListener(deleteKeyListener);

		actionKeyText.setOnClickListener(this);


        // Suggestions layout
        context.getResources().getDrawable(2131231386);

        // The popup is only tested and dismissed in onClick; while it is showing, onClick ignores
        // every tap.
        suggestionPopup = new PopupWindow(context);

        final View layout = inflater.inflate(2131558570, null);
        final LinearLayout suggestionPopupContainer = (LinearLayout) layout.findViewById(R.id.suggestionPopupLayout);
        suggestionPopup.setContentView(layout);


        appIconView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				// Commits fixed message text with a new cursor position of 1, which places the
				// cursor after the text. It relies on keyboardSwitcher having been set by
				// setupKeyboard.
				keyboardSwitcher.ime.inputLogic.inputConnection.commitText("இந்த விசைப் பலகையில் " +
						"தமிழில் எழுதுவது மிகவும் எளிதானது \n" +
						"\nDownload Link:\n " +
						"https://play.google.com/store/apps/details?id=com.example.keyboard" +
						" ",1);
			}
		});

			// Cleared first so that a theme background found below replaces it; if none is found,
			// the view stays transparent.
			this.setBackgroundColor(Color.TRANSPARENT);


				// Two-step lookup: the keyboard theme yields a style id, and that style is then
				// read for four values. Index 0 becomes the view background, index 2 the space key
				// background, and index 3 the text color.
				final int[] keyboardAttrResourceId = new int[]{
						2130969263};
				final KeyboardTheme keyboardTheme = KeyboardTheme.fromPreferences(context);
				ContextThemeWrapper tKeyboard = new ContextThemeWrapper(this.getContext(), keyboardTheme.themeStyle);
				Resources.Theme tKeyboardTheme = tKeyboard.getTheme();
				TypedArray keyboardAttr = tKeyboardTheme.obtainStyledAttributes(keyboardTheme.themeStyle, keyboardAttrResourceId);
				final int keyboardStyle = keyboardAttr.getResourceId( 0, 0);

				int keyBackgroundColorSelectedAttrId = 2130969208;
				ContextThemeWrapper themeWrapper = new ContextThemeWrapper(this.getContext(), keyboardStyle);
				Resources.Theme theme = themeWrapper.getTheme();
				TypedArray keyboardStyleAttrs = theme.obtainStyledAttributes(keyboardStyle, new int[] { android.R.attr.background, keyBackgroundColorSelectedAttrId, 2130969628, 2130969246 });

				int backgroundId = keyboardStyleAttrs.getResourceId( 0, 0);
				// If the background id cannot be loaded as a drawable, the stack trace is logged
				// to Crashlytics and the index 0 color is wrapped in a ColorDrawable instead.
				try {
					backgroundDrawable = getResources().getDrawable(backgroundId);
				} catch (Exception e) {

					String stackTrace = ExceptionUtils.getStackTraceString(e);
					FirebaseCrashlytics.getInstance().log(stackTrace);
					int colorId = keyboardStyleAttrs.getColor(0, 0);
					ColorDrawable colorBackground = new ColorDrawable();
					colorBackground.setColor(colorId);
					backgroundDrawable = colorBackground;
				}


				final int keyBackgroundId =

				keyboardStyleAttrs.getResourceId(1,0);

				getResources().getDrawable(keyBackgroundId);

				int spaceKeyBackgroundId = keyboardStyleAttrs.getResourceId(2,0);
				Drawable keyBackgroundColorSelectedDrawable = getResources().getDrawable(spaceKeyBackgroundId);
				// The same Drawable instance is set on both space views.
				this.spaceKeyRight.setBackground(keyBackgroundColorSelectedDrawable);
				this.spaceKeyLeft.setBackground(keyBackgroundColorSelectedDrawable);


				int keyTextColor = keyboardStyleAttrs.getResourceId(3,0);
				// Index 3 is taken as a color resource id and resolved; the result feeds the
				// status, switch and speech button text, and later the language button in
				// setStripBackground.
				this.textColor = getResources().getColor(keyTextColor);

				this.statusText.setTextColor(textColor);
				this.switchKeyText.setTextColor(textColor);
				this.speechButton.setTextColor(textColor);

				keyboardStyleAttrs.recycle();


			// A ColorDrawable is applied as a plain color; any other drawable is set directly as
			// the background.
			if (backgroundDrawable != null) {
				if (backgroundDrawable instanceof ColorDrawable) {
					this.setBackgroundColor(((ColorDrawable) backgroundDrawable).getColor());
				} else {
					this.setBackground(backgroundDrawable);
				}
			}

		// setStripBackground overwrites backgroundDrawable with the toolbar background. Because it
		// runs after the view background was applied above, the whole view keeps the keyboard
		// background and only the strip gets the toolbar one.
		setStripBackground(keyboardTheme);



		LayoutInflater stripInflater = LayoutInflater.from(context);
		// suggestionColor was just set by setStripBackground, so this loop must stay after that
		// call. The pool size of 50 caps how many symbols setSymbols can show.
		for (int i = 0, count = 50; i < count; i++) {
			final TextView word = new TextView(context, null, 2130969671);
			word.setContentDescription(getResources().getString(2131888027));
			word.setPadding(padding,0, padding, 0);
			word.setOnClickListener(suggestionClickListener);
			suggestionViews.add(word);
			word.setTextColor(suggestionColor);
			final View divider = stripInflater.inflate(2131558628, null);
			dividerViews.add(divider);



		}


		// Starts with the set that onClick pairs with the "Tamil" label.
		setSymbols(MyUtils.punctuationMarks);


		// When RECORD_AUDIO is granted, permissionView is shown and speechButton hidden; otherwise
		// the reverse. setupKeyboard repeats this check, so the visibility is refreshed each time
		// the keyboard is set up.
		int permissionResult = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
		boolean granted = permissionResult == PackageManager.PERMISSION_GRANTED;
		if(granted){
			permissionView.setVisibility(VISIBLE);
			speechButton.setVisibility(GONE);
		}
		else
		{
			permissionView.setVisibility(GONE);
			speechButton.setVisibility(VISIBLE);
		}
    }

    /**
     * Stored both here and on the delete listener, so repeated deletes reach the same listener as
     * other key events.
     */
    public void setKeyboardActionListener(KeyboardActionListener listener) {
	    keyboardListener = listener;
	    deleteKeyListener.keyboardListener = listener;
    }

	/**
	 * Sizes the view, refreshes the permission-dependent views, stores the switcher, and applies
	 * the delete icon, the target app icon and the space icon.
	 */
	public void setupKeyboard(KeyVisualAttributes keyVisualAttributes, KeyboardIconsSet mIconsSet, KeyboardSwitcher keyboardSwitcher) {

		final ViewGroup.LayoutParams params = this.getLayoutParams();


		// The height is the sum of the heights of keyboardSwitcher.q and keyboardSwitcher.z. For
		// example, 600 px and 120 px give 720. This requires layout params to exist already.
		int height = keyboardSwitcher.q.getHeight();
		params.height =  height +
				keyboardSwitcher.z.getHeight();



		this.setLayoutParams(params);

		int permissionResult = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
		boolean granted = permissionResult == PackageManager.PERMISSION_GRANTED;
		if(granted){
			permissionView.setVisibility(VISIBLE);
			speechButton.setVisibility(GONE);
		}
		else
		{
			permissionView.setVisibility(GONE);
			speechButton.setVisibility(VISIBLE);
		}

		final KeyDrawParams mParams = new KeyDrawParams();
		final int actionBarHeight = layoutParams.getActionBarHeight();
		mParams.updateParams(actionBarHeight, keyVisualAttributes);
		this.keyboardSwitcher = keyboardSwitcher;


		// A zero id means the icon set has no delete icon, so the drawable from the layout is
		// kept.
		final int deleteIconId = mIconsSet.getIconResourceId("delete_key");
		if(deleteIconId != 0) {
			deleteKeyView.setImageResource(deleteIconId);
		}
		Context context = getContext();
		Drawable packageDrawable;
		ArrayList<String> all_ids = MyUtils.productIds;
		try {
			final PackageManager packageManager = context.getPackageManager();
			// Any failure here, including a missing or unknown package name, is caught below and
			// leaves appIconView empty.
			SharedPreferences prefs = context.getSharedPreferences("targetApppackage", Context.MODE_PRIVATE);
			String packageName = prefs.getString("targetApppackage",null);
			packageDrawable = packageManager.getApplicationIcon(packageName);

			final Resources res = context.getResources();
			final float density = res.getDisplayMetrics().density;
			// 20dp rounded to pixels: at density 3.0, 20 × 3 + 0.5 = 60.5, which becomes 60.
			int iconSize = (int) (20.0f * density + 0.5f);

			Rect bounds = new Rect(0, 0, iconSize, iconSize);
			packageDrawable.setBounds(bounds);



		} catch (Exception e) {
			e.printStackTrace();
			packageDrawable = null;
		}

		appIconView.setImageDrawable(packageDrawable);



		final int spaceIconId = mIconsSet.getIconResourceId("space_key");
		if(spaceIconId != 0) {
			this.spaceKeyLeft.setBackgroundResource(spaceIconId);
			this.spaceKeyRight.setBackgroundResource(spaceIconId);
		}

	}

    public static class DeleteKeyOnTouchListener implements OnTouchListener {
        /**
         * The timer runs for at most 30 s; onFinish then fires one last repeat, and repetition
         * stops even if the view is still held.
         */
        public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(30);
        public final long initialDelay;
        public final long repeatInterval;
        public final CountDownTimer repeatTimer;

        public KeyboardActionListener keyboardListener = KeyboardActionListener.EMPTY_LISTENER;
        // 0: idle, 1: pressed and waiting for the repeat delay, 2: repeating
        public int touchState = 0;
        public int repeatCount = 0;

        public DeleteKeyOnTouchListener() {
            final Resources res = context.getResources();
            initialDelay = res.getInteger(2131427361);
            repeatInterval = res.getInteger(2131427360);
            // Ticks every repeatInterval, but ticks are ignored until initialDelay has elapsed.
            // With a 400 ms delay and 50 ms interval, the tick at 350 ms elapsed does nothing and
            // the one at 400 ms fires the first repeat.
            repeatTimer = new CountDownTimer(timeoutMillis, repeatInterval) {
                @Override public void onTick(final long millisUntilFinished) {
                    final long elapsedTime = timeoutMillis - millisUntilFinished;
                    if (elapsedTime < initialDelay) {
                        return;
                    }
                    repeatKey();
                }

                @Override public void onFinish() {
                    repeatKey();
                }
            };
        }

        public final void fireDeleteKey() {
            // Sends -5 as one input followed by a release and counts it; that count becomes the
            // repeat count passed to onPressKey in state 2.
            keyboardListener.onCodeInput(-5, -1, -1, false /* isKeyRepeat */);
            keyboardListener.onReleaseKey(-5, false /* withSliding */);
            repeatCount++;
        }

        /**
         * In state 1 the first due tick fires one delete and moves to state 2. In state 2 each
         * tick presses and fires again. In state 0 a tick does nothing, so a tick arriving after
         * release has no effect.
         */
        public void repeatKey() {
            switch (touchState) {
                case 1:
                    fireDeleteKey();
                    touchState = 2;
                    break;
                case 2:
                    keyboardListener.onPressKey(-5, repeatCount, true /* isSinglePointer */);
                    fireDeleteKey();
                    break;
            }
        }

        @SuppressWarnings("fallthrough")
        @Override
        public boolean onTouch(final View view, final MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Cancelling before restarting means a timer left over from an earlier press
                    // cannot keep firing into this one.
                    repeatTimer.cancel();
                    repeatCount = 0;
                    keyboardListener.onPressKey(-5, 0, true /* isSinglePointer */);
                    view.setPressed(true);
                    touchState = 1;
                    repeatTimer.start();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    repeatTimer.cancel();
                    // Still being in state 1 means the delay never passed, so a short tap sends
                    // exactly one delete here; after repeating has begun, release adds no extra
                    // delete.
                    if (touchState == 1) {
                        fireDeleteKey();
                    }
                    touchState = 0;
                    view.setPressed(false);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    final float x = event.getX();
                    final float y = event.getY();

                    // Moving off the view only clears its background; the timer keeps repeating
                    // until the touch goes up or is cancelled.
                    if(x < 0 || view.getWidth() < x || y < 0 || view.getHeight() < y) {
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }

                    return true;
            }
            // Other actions return false so they are not consumed here.
            return false;
        }
    };



	@Override
	public void onSpeechPartialResults(List<String> results) {

	}

	@Override
    public void onSpeechResult(String result) {

		if(result != null && result.length() > 0) {
			// Appends a space after the recognised text.
			keyboardSwitcher.ime.inputLogic.inputConnection.commitText(result + " ", 1);
		}


		// A null or empty result speaks a retry prompt through the shared Speech instance's
		// text-to-speech, flushing its queue. Lollipop and later use the utterance-id overload;
		// older versions pass the id in a map.
		if(result == null || result.length() == 0){



			Speech speech = Speech.getInstance(this.getLanguage());
			String utteranceId = UUID.randomUUID().toString();
			String text = "Please Repeat again";
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				speech.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
			} else {
				HashMap<String, String> hashMap = new HashMap<String, String>();

				hashMap.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
				speech.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, hashMap);
			}

		}

		// Runs whether or not text was committed, restoring the speak layout hidden by
		// toggleSpeech and resetting the progress view.
		speakLayout.setVisibility(VISIBLE);
		speechProgressView.reset();


	}



    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }


	private static final Handler mHandler = new Handler() {
		@Override public void handleMessage(final Message msg) {

			switch (msg.what) {

			}
		}
	};


    /**
     * Replaced by setKeyboardActionListener, which also hands the same listener to
     * deleteKeyListener.
     */
    public KeyboardActionListener keyboardListener = KeyboardActionListener.EMPTY_LISTENER;



	@Override
	public void onVolumeChanged(float v) {

	}

	@Override
	public void onSpeechStarted() {

	}

	@Override
	public void onClick(View view) {
    	// Any exception during routing is logged to Crashlytics and the click is dropped.
    	try {

    		if(this.suggestionPopup.isShowing())
			    return;

			if (view.getId() == R.id.switchKeyText){
				// The switch view and the right space view both ask LatinIME's static switcher to
				// change to the keyboard mode returned by MyUtils.
				LatinIME.keyboardSwitcher.J(MyUtils.getKeyboardMode(this.getContext()), KeyboardSwitcher.KeyboardSwitchState.OTHER);
			}else if(view.getId() == R.id.spaceKeyRight){
				LatinIME.keyboardSwitcher.J(MyUtils.getKeyboardMode(this.getContext()), KeyboardSwitcher.KeyboardSwitchState.OTHER);
			}else if(view.getId() == R.id.languageButton){
				// When the label reads "Tamil", the row switches to specialCharacters and the
				// label to "English"; any other label gives punctuationMarks and "Tamil". Since
				// getLanguage reads this label, the toggle also changes the recognition locale.
				String language = "English";
				if(languageButton.getText().equals("Tamil")) {
					this.setSymbols(MyUtils.specialCharacters);
					this.languageButton.setText(language);
				}else {
					language = "Tamil";
					this.setSymbols(MyUtils.punctuationMarks);
					this.languageButton.setText(language);
				}
			}
			else if(view.getId() == R.id.spaceKeyLeft){
				// no action for this view
			}else if(view.getId() == R.id.actionKeyText || !(view instanceof TextView)){
				// no action for this view
			}else{

				Object tag = view.getTag();


				// A tap on a view tagged with a SuggestedWordInfo only dismisses the popup.
				if (tag instanceof SuggestedWordsLib.SuggestedWordInfo) {
					suggestionPopup.dismiss();
				}

			}


		}catch(Exception e){
			String stackTrace = ExceptionUtils.getStackTraceString(e);
			FirebaseCrashlytics.getInstance().log(stackTrace);
		}
	}

	// Listener for suggested words.
		public OnClickListener suggestionClickListener = new OnClickListener() {
			@Override
			public void onClick(View view) {

				// The tag holds the symbol text stored by setSymbols, which is committed with a
				// trailing space. An empty tag commits nothing.
				String tag = (String) view.getTag();

				if (tag != null && tag.length() > 0) {
					keyboardSwitcher.ime.inputLogic.inputConnection.commitText(tag + " ",1);
				}

		}
	};


	/**
	 * A "Tamil" label gives "ta_IN"; any other label, including "English", gives "en_US". The
	 * result selects both the Speech instance and the listening locale.
	 */
	private String getLanguage(){

		String locale;

		if(languageButton.getText().equals("Tamil")){
			locale = "ta_IN";
		}else{
			locale = "en_US";
		}
		return locale;
	}


	public PopupWindow suggestionPopup;

	@SuppressLint("ResourceType")
	private void setStripBackground(KeyboardTheme keyboardTheme) {

		// Same two-step lookup as for the keyboard style: the theme yields a toolbar style, whose
		// background and color drive the strip.
		final int toolbarAttrResourceId = 2130969670;
		ContextThemeWrapper keyboardWrapper = new ContextThemeWrapper(this.getContext(), keyboardTheme.themeStyle);
		Resources.Theme curKeyboardTheme = keyboardWrapper.getTheme();
		TypedArray keyboardAttr = curKeyboardTheme.obtainStyledAttributes(keyboardTheme.themeStyle, new int[]{toolbarAttrResourceId});
		int toolbarResourceId = keyboardAttr.getResourceId( 0, 0);
		ContextThemeWrapper toolbarThemeWrapper = new ContextThemeWrapper(this.getContext(), toolbarResourceId);
		Resources.Theme toolbarTheme = toolbarThemeWrapper.getTheme();
		int[] indices = new int[]{
				android.R.attr.background, 2130968815};

		TypedArray toolbarThemeTypedArray = toolbarTheme.obtainStyledAttributes(toolbarResourceId, indices);
		int backgroundResourceId = toolbarThemeTypedArray.getResourceId( 0, 0);
		// This color is later read by the symbol loop in onFinishInflate and by the icon tints
		// below.
		suggestionColor = toolbarThemeTypedArray.getColor( 1, 0);
		try {
			backgroundDrawable = getResources().getDrawable(backgroundResourceId);
		} catch (Exception e) {

			String stackTrace = ExceptionUtils.getStackTraceString(e);
			FirebaseCrashlytics.getInstance().log(stackTrace);
			int colorId = toolbarThemeTypedArray.getColor(0,0);
			ColorDrawable colorBackground = new ColorDrawable();
			colorBackground.setColor(colorId);
			backgroundDrawable = colorBackground;
		}






		if(backgroundDrawable != null){
			if(backgroundDrawable instanceof  ColorDrawable) {
				int backgroundColor = ((ColorDrawable) backgroundDrawable).getColor();
				stripLayout.setBackgroundColor(backgroundColor);
			}else {
				this.stripLayout.setBackground(backgroundDrawable);
			}

		}


		// Uses textColor, which onFinishInflate sets before calling this method.
		languageButton.setTextColor(this.textColor);


		Drawable deleteKeyDrawable = deleteKeyView.getDrawable();
		// The delete and mic icons are replaced with copies tinted in suggestionColor.
		Drawable newDeleteDrawable = ThemeUtils.tintDrawable(deleteKeyDrawable,suggestionColor);
        deleteKeyView.setImageDrawable(newDeleteDrawable);


		Drawable micDrawable = micIconView.getDrawable();
		Drawable newMicDrawable = ThemeUtils.tintDrawable(micDrawable,suggestionColor);
		micIconView.setImageDrawable(newMicDrawable);

	}

	/**
	 * Clears the row, then adds each of the first 50 entries of value followed by its divider; any
	 * further entries are dropped. For example, 12 entries yield 24 children. It needs the pool
	 * that onFinishInflate builds.
	 */
	public void setSymbols(String[] value) {
		if(symbolLayout != null){
			symbolLayout.removeAllViews();
		}

		for (int i = 0; i < 50; i++) {
			if (i < value.length) {
				final TextView word = this.suggestionViews.get(i);
				word.setText(value[i]);
				symbolLayout.addView(word);
				word.setTag(value[i]);
				symbolLayout.addView(dividerViews.get(i));
			}
		}
	}



	/**
	 * Applies the same height rule as setupKeyboard, the summed heights of keyboardSwitcher.q and
	 * keyboardSwitcher.z, without the rest of that setup.
	 */
	public void setVoiceInputHeight(KeyboardSwitcher keyboardSwitcher) {

		final ViewGroup.LayoutParams params = this.getLayoutParams();


		int height = keyboardSwitcher.q.getHeight();
		params.height =  height +
				keyboardSwitcher.z.getHeight() ;



		this.setLayoutParams(params);
	}
}
