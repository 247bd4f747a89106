/*
 * Builds the suggestion strip shown above the keyboard, along with three popups that hang off it:
 * a grid of more suggestions, a calculator and a sticker share panel. onFinishInflate creates the
 * popups, wires the strip's buttons and prebuilds 50 word views for each of two lists.
 * setSuggestions, showSuggestions and the setSymbolSuggestions overloads fill those views into
 * both the strip and the popup grid, tagging each view with its SuggestedWordInfo under key -11.
 * onClick reads that tag to save the chosen word and pass it to the listener, or commits a single
 * Tamil digit straight away. The sticker path renders the field's text into a webp file, exposes
 * it as a content URI and then commits it into the editor or sends it through a share chooser.
 * State is shared through static fields here and on LatinIME, and onFinishInflate must run before
 * any setter because the setters use the views and popups it creates.
 */
package com.obdarel.eazytype.tamil.free.views;

import android.app.AppOpsManager;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.android.inputmethod.keyboard.Keyboard;
import com.android.inputmethod.keyboard.internal.KeyboardStateHelper;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.SuggestedWords;
import com.android.inputmethod.latin.SuggestedWords.SuggestedWordInfo;
import com.android.inputmethod.latin.utils.ResourceUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.clc.views.ScientificCalcView;
import com.obdarel.eazytype.tamil.free.clc.views.StandardCalc;
import com.obdarel.eazytype.tamil.free.helper.DBHelperWords;
import com.obdarel.eazytype.tamil.free.shoppingcart.MyUtils;
import com.obdarel.eazytype.tamil.free.util.Analytics;
import com.obdarel.eazytype.tamil.free.util.AppContext;
import com.obdarel.eazytype.tamil.free.util.ThemeUtils;
import com.obdarel.eazytype.tamil.free.util.ViewUtils;
import com.obdarel.stickers.whatsapp.PublicAdStickerProvider;
import com.obdarel.stickers.whatsapp.PublicFileProvider;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One view plays three roles: click handler for the strip, its popups and every word view;
 * long-click handler; and close listener for the calculator. onClick tells the sources apart by
 * view id and by the -11 tag.
 */
public final class SuggestionStripHalperView extends FrameLayout
        implements View.OnClickListener, View.OnLongClickListener, StandardCalc.OnCloseButtonListener {
    /**
     * Set only by the first view constructed; views built later never replace it.
     */
    public static SuggestionStripHalperView instance;
    /**
     * Reassigned by every constructor call. The inflaters and the content resolver used elsewhere
     * read it, so after a second view is built they work through the newer context.
     */
    public static Context staticContext;
    /**
     * Read from the styled attributes. It tints the icons and colours every word view except the
     * first one in each list.
     */
    public final int suggestedColor;
    /**
     * Applied only to slot 0 of the strip list and of the popup list, once, at the end of
     * onFinishInflate.
     */
    public final int autoCorrectColor;
    /**
     * Pixel values of 5, 10 and 15 dp, used as padding and margins for the popup word views.
     */
    public int marginSmall, marginMedium, marginLarge;
    public ViewGroup suggestionContainer;
    public ImageView closeButton, iconView, settingsIcon;
    public View calcButton;
    public FrameLayout closeContainer;
    public ImageView toggleImage;
    public ImageView popupToggleImage;
    public View dividerView;
    public View headerView;
    public PopupWindow stickerPopup;
    public AppCompatImageView stickerPreview;
    public ImageView stickerShareButton;
    public AppCompatButton shareTextButton;
    /**
     * Mirrors the persisted "shareStickerCounter" value. It is reloaded from preferences on each
     * direct sticker commit before it is compared with 10.
     */
    public int stickerShareCount = 0;
    public Drawable settingsDrawable, openIconDrawable, closeIconDrawable, stickerIconDrawable, calcIconDrawable;
    /**
     * The three lists are parallel: index i of each holds the strip view, its separator and the
     * popup view for suggestion i. All three are filled once with 50 entries and reused on every
     * refresh.
     */
    public final ArrayList<SuggestionTextView> suggestionViews = new ArrayList<>();
    public final ArrayList<View> suggestionSeparators = new ArrayList<>();
    public final ArrayList<SuggestionTextView> moreSuggestionViews = new ArrayList<>();
    public HorizontalScrollView scrollView;
    /**
     * This is 8 dp rounded to pixels. At density 2.75, 2.75 * 8 + 0.5 = 22.5, which truncates to
     * 22 px.
     */
    public int suggestionPadding = 0;
    public SuggestedWords suggestedWords;
    public ViewGroup topStrip;
    public SuggestionClickListener listener;
    public AppContext appContext = null;
    public ViewGroup moreSuggestionsContainer;
    public ViewGroup popupContainer = null;
    public PopupWindow suggestionPopup = null, calcPopup = null;
    public StandardCalc standardCalc;
    /**
     * Starts as the strip height dimension. onClick overwrites it with the keyboard frame's height
     * each time the calculator opens.
     */
    public int stripHeight = 0;

    /**
     * The constructor reads dimensions, margins, colours and icon drawables. The styled attributes
     * are read by position in the SuggestionStripView styleable, falling back to the
     * SuggestionStripView_Day style.
     */
    public SuggestionStripHalperView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs, R.attr.eazyTypeSuggestionStripViewStyle);
        // A check-then-set on a static. Only the first instance is published, and later instances
        // stay reachable only through their own references.
        if (instance == null) instance = this;
        staticContext = context;
        stripHeight = context.getResources().getDimensionPixelSize(R.dimen.suggestions_strip_height);
        marginSmall = ViewUtils.dpToPx(5);
        marginMedium = ViewUtils.dpToPx(10);
        marginLarge = ViewUtils.dpToPx(15);
        // The cast requires the application object to be an AppContext; any other application
        // class throws ClassCastException here.
        appContext = (AppContext) context.getApplicationContext();
        staticContext.getResources().getDimensionPixelSize(R.dimen.suggestions_strip_padding);
        final TypedArray stripViewAttr = context.obtainStyledAttributes(
                attrs, R.styleable.SuggestionStripView, R.attr.eazyTypeSuggestionStripViewStyle,
                R.style.SuggestionStripView_Day);
        ResourceUtils.getFraction(stripViewAttr, 0, 1.0f);

        stripViewAttr.getColor(5, 0);
        stripViewAttr.getColor(4, 0);
        // Both colour defaults are 0, the same value as Color.TRANSPARENT, so a missing attribute
        // yields an invisible text colour.
        autoCorrectColor = stripViewAttr.getColor(2, 0);
        suggestedColor = stripViewAttr.getColor(3, Color.TRANSPARENT);
        settingsDrawable = stripViewAttr.getDrawable(9);
        openIconDrawable = stripViewAttr.getDrawable(7);
        closeIconDrawable = stripViewAttr.getDrawable(6);
        stickerIconDrawable = stripViewAttr.getDrawable(10);
        calcIconDrawable = stripViewAttr.getDrawable(8);
        suggestionPadding = (int) (this.getResources().getDisplayMetrics().density * 8 + 0.5f);
        ResourceUtils.getFraction(stripViewAttr, 12, 1.0f);
        // The TypedArray cannot be used after recycle, so every attribute read has to come before
        // this line.
        stripViewAttr.recycle();
        staticContext = context;
    }

    /**
     * Renders the text with the shared LatinIME.stickerTextView, copies its drawing cache into a
     * bitmap and writes it as WEBP at quality 100 to filesDir/shared/sticker_picture.webp. Every
     * call writes the same file name, so each new sticker replaces the last one, and every content
     * URI built from it points at the newest image.
     */
    @NonNull
    public final File createStickerFile(String text) throws IOException {
        Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        final File path = new File(getContext().getFilesDir(), "shared");
        // The result of mkdirs is not checked. If the folder cannot be made, createNewFile throws
        // IOException to the caller.
        if (!path.exists()) {
            path.mkdirs();
        }

        final File imagePath = new File(path, "sticker_picture.webp");
        try {
            if (!imagePath.getCanonicalPath().contains(".webp")
                    && !imagePath.getCanonicalPath().contains("sticker_picture")) {
                throw new RuntimeException("");
            }
        } catch (final Exception e) {
        }
        // createNewFile does nothing when the file already exists, and the FileOutputStream below
        // truncates it before writing.
        imagePath.createNewFile();
        FileOutputStream fileOutputStream = null;
        TextView textView = null;
        // The sticker text view is inflated once with no parent and kept on LatinIME, so later
        // calls reuse and restyle that same view.
        if (LatinIME.stickerTextView == null) {
            final LayoutInflater inflater = (LayoutInflater)
                    staticContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LatinIME.stickerTextView = (AppCompatTextView) inflater.inflate(R.layout.sticker_image_layout, null);
            textView = LatinIME.stickerTextView;
        } else {
            textView = LatinIME.stickerTextView;
        }
        // The drawing cache has to be enabled before buildDrawingCache. The bitmap is taken from
        // it before caching is switched off again below, which releases the cache.
        textView.setDrawingCacheEnabled(true);
        textView.setLayoutParams(new ViewGroup.LayoutParams(512, 512));
        textView.setHeight(512);
        textView.setWidth(512);
        textView.setText(text);
        textView.setPadding(10, 10, 10, 10);
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The view is never attached to a window, so this manual measure and layout is what gives
        // it a size to draw at.
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        textView.buildDrawingCache();
        final Bitmap bmWebp = Bitmap.createBitmap(textView.getDrawingCache());
        textView.setDrawingCacheEnabled(false);
        try {
            fileOutputStream = new FileOutputStream(imagePath);
            // If opening the stream fails, the error is only printed and the method still returns
            // the path, which may point at an empty or stale file.
            bmWebp.compress(Bitmap.CompressFormat.WEBP, 100, fileOutputStream);
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            SuggestionStripHalperView.closeQuietly(fileOutputStream);
        }
        return imagePath;

    }


    /**
     * Commits the URI into the focused editor as rich content. It returns silently when there is
     * no editor info, no package name, or, below Android M, when AppOpsManager.checkPackage
     * rejects the binding's uid for that package. The boolean result of commitContent is ignored.
     */
    public void commitSticker(@NonNull final String description,
                              @NonNull final String mimeType,
                              @NonNull final Uri contentUri) {
        // May return null if no editor text box is available.
        final EditorInfo editorInfo = LatinIME.instance.getCurrentInputEditorInfo();
        boolean valid;
        if (editorInfo != null) {
            final String packageName = editorInfo.packageName;
            if (packageName != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    valid = true;
                } else {
                    final InputBinding inputBinding = LatinIME.instance.getCurrentInputBinding();
                    if (inputBinding == null) {
                        Log.e("SuggestionStripView", "inputBinding should not be null here. "
                                + "You are likely to be hitting b.android.com/225029");
                        valid = false;
                    } else {
                        final int packageUid = inputBinding.getUid();
                        final AppOpsManager appOpsManager =
                                (AppOpsManager) LatinIME.instance.getSystemService(Context.APP_OPS_SERVICE);
                        try {
                            // checkPackage throws SecurityException when the uid does not own the
                            // package name. The exception is caught and turns into valid = false.
                            appOpsManager.checkPackage(packageUid, packageName);
                            valid = true;
                        } catch (final Exception e) {
                            valid = false;
                        }
                    }
                }
            } else valid = false;
        } else {
            valid = false;
        }
        if (!valid) return;

        final int flags;
        // On N_MR1 and later, read access travels with the commit as a flag. On older versions it
        // is granted up front to the editor's package, and a failed grant is only logged before
        // the commit still goes ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            flags = InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION;
        } else {
            try {
                LatinIME.instance.grantUriPermission(editorInfo.packageName, contentUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (final Exception e) {
                Log.e("SuggestionStripView", "grantUriPermission failed packageName="
                        + editorInfo.packageName + " contentUri=" + contentUri, e);
            }
            flags = 0;
        }

        // The ClipDescription carries the caller's description as its label and exactly one MIME
        // type. No link URI is attached.
        final InputContentInfoCompat inputContentInfoCompat = new InputContentInfoCompat(
                contentUri, new ClipDescription(description, new String[]{mimeType}), null /* linkUri */);

        InputConnectionCompat.commitContent(LatinIME.instance.getCurrentInputConnection(),
                LatinIME.instance.getCurrentInputEditorInfo(), inputContentInfoCompat, flags, null);


    }

    /**
     * Checks run in a fixed order: close ids, toggle, popup toggle, calculator, sticker share,
     * then the word tag. Word views have no id of their own, so they fall through to the last
     * branch, and the -11 tag is read up front for it.
     */
    @Override
    public void onClick(final View v) {
        final Object tag = v.getTag(-11);
        // The listener has no default, so it must be assigned before the strip can be clicked.
        if (v.getId() == R.id.close_button_container || v.getId() == R.id.close_button) {
            listener.onCloseClicked();
        } else if (v.getId() == R.id.toggle_button) {
            // Toggles the more-suggestions popup anchored to this strip. The strip icon shows
            // openIconDrawable while the popup is open and closeIconDrawable otherwise.
            if (!suggestionPopup.isShowing()) {
                toggleImage.setImageDrawable(openIconDrawable);
                suggestionPopup.update();
                popupContainer.invalidate();
                suggestionPopup.setContentView(popupContainer);
                suggestionPopup.showAsDropDown(this);
            } else {
                suggestionPopup.dismiss();
                toggleImage.setImageDrawable(closeIconDrawable);
            }

        } else if (v.getId() == R.id.popup_toggle_button) {
            suggestionPopup.dismiss();
            toggleImage.setImageDrawable(closeIconDrawable);
        } else if (v.getId() == calcButton.getId()) {
            // Does nothing until the calculator popup and the keyboard frame both exist, because
            // the popup is sized to and placed on that frame.
            if (calcPopup == null || LatinIME.keyboardSwitcher == null
                    || LatinIME.keyboardSwitcher.keyboardFrame == null) {
                return;
            }
            // Sizing the popup to the keyboard frame's current height lets the calculator cover
            // the keyboard area exactly.
            stripHeight = LatinIME.keyboardSwitcher.keyboardFrame.getHeight();
            final ViewGroup scStrip = standardCalc.findViewById(R.id.calc_top_strip);
            standardCalc.setTopStripAttributes(scStrip);
            final ScientificCalcView scientificCalcView = standardCalc.findViewById(R.id.scientificCalc);
            scientificCalcView.setTopStripAttributes(scientificCalcView);
            calcPopup.setHeight(stripHeight);

            // The calculator always reopens in standard mode: the scientific view is hidden, the
            // top strip is shown and the toggle button reads "Standard".
            scientificCalcView.setVisibility(View.GONE);
            scStrip.setVisibility(View.VISIBLE);
            ((Button) standardCalc.findViewById(R.id.toggleBtn)).setText("Standard");
            if (!calcPopup.isShowing()) {
                calcPopup.showAtLocation(LatinIME.keyboardSwitcher.keyboardFrame, Gravity.BOTTOM, 0, 0);
            } else {
                calcPopup.dismiss();
            }
        } else if (v.getId() == stickerShareButton.getId()) {
            // Clearing the preview with a null bitmap also resets the URI that ImageView
            // remembers. Without it, setImageURI below would see the same content URI as before
            // and skip reloading the rewritten file.
            stickerPreview.setImageBitmap(null);
            String fieldText = "";
            File stickerImageFile = null;
            try {
                final InputConnection ic = LatinIME.instance.getCurrentInputConnection();
                final ExtractedText extractedText =
                        ic.getExtractedText(new ExtractedTextRequest(), 0);
                // The whole extracted text of the field becomes the sticker, not only the last
                // word. A null connection or null extracted text throws and is caught here,
                // and the click ends with no popup, as for an empty field.
                fieldText = extractedText.text.toString();

                // An empty field ends the click with no file written and no popup.
                if (fieldText == null || fieldText.length() == 0) return;

                stickerImageFile = createStickerFile(fieldText);
            } catch (final Exception e) {
                e.printStackTrace();
                return;
            }

            final Context context = getContext();
            // The provider maps the file to a content URI under the given authority. The URI is
            // stored as the preview's tag so the share buttons in the popup can read it later.
            final Uri uri = PublicFileProvider
                    .getPathStrategy(context, "com.obdarel.eazytype.tamil.free.myfileprovider")
                    .getUriForFile(stickerImageFile);

            stickerPreview.setImageURI(uri);
            stickerPreview.setTag(uri);

            final int[] location = new int[2];
            v.getLocationOnScreen(location);// get the location of the anchor

            final Point point = new Point(location[0], location[1]);

            stickerPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            stickerPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

            // The popup is placed 330 dp above the anchor's top edge. At density 3 that is 990 px,
            // so an anchor at y = 1500 puts the popup's top at y = 510, against the left edge
            // because x is 0 with NO_GRAVITY.
            final int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    320 + 10, getResources().getDisplayMetrics());

            // showAtLocation does nothing on a popup that is already showing, so it is dismissed
            // first to make the new position take effect.
            if (stickerPopup.isShowing()) {
                stickerPopup.dismiss();
            }
            // show the popup window
            stickerPopup.setOutsideTouchable(true);
            stickerPopup.showAtLocation(v, Gravity.NO_GRAVITY, 0, point.y - offset);// above the anchor
        } else if (tag != null && tag instanceof SuggestedWordInfo) {
            // Before saving, the word info is stamped with the text currently being composed, so
            // the database records which typed word led to this choice.
            final SuggestedWordInfo wordInfo = (SuggestedWordInfo) tag;
            final DBHelperWords db = new DBHelperWords(getContext());
            wordInfo.typedWord = LatinIME.inputLogic.wordComposer.getTypedWord();
            db.savePreferredWord(wordInfo);
            db.savePreferredWord(wordInfo);

            // One of two analytics event codes is chosen by the keyboard mode.
            if (MyUtils.getKeyboardMode(getContext()) == 0) {
                Analytics.logEvent(getContext(), 18);
            } else {
                Analytics.logEvent(getContext(), 19);
            }

            // A single character from U+0BE6 to U+0BEF is committed directly; for example U+0BEB
            // goes to commitText and the listener is never called. Any other single character, or
            // a word of any other length, goes to the listener.
            if (wordInfo.word == null || wordInfo.word.length() != 1) {
                listener.onSuggestionClicked(wordInfo);
            } else {
                final char ch = wordInfo.word.charAt(0);
                // Tamil digits are committed directly
                if (ch < '\u0be6' || ch > '\u0bef') {
                    listener.onSuggestionClicked(wordInfo);
                } else {
                    LatinIME.inputLogic.connection.commitText(wordInfo.word, 1);
                }
            }
            // Every word click closes the popup and resets the toggle icon, whether the word came
            // from the strip or from the popup.
            suggestionPopup.dismiss();
            toggleImage.setImageDrawable(closeIconDrawable);
        }
    }

    /**
     * Returning false leaves the long click unconsumed, so the default handling still runs.
     */
    @Override
    public boolean onLongClick(final View v) {
        return false;
    }

    /**
     * Runs once the children from the layout exist. It builds the calculator and sticker popups,
     * finds and wires the strip's controls, and builds the suggestion popup and the 50 word views
     * for each list. The setters depend on all of these, so they are only usable after this
     * method.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        /*sticker popup window start*/
        stickerPopup = new PopupWindow(getContext());
        /*sticker popup window end*/
        if (suggestionPopup != null) {
            suggestionPopup.dismiss();
        }
        calcPopup = new PopupWindow(getContext());

        final LayoutInflater layoutInflater = (LayoutInflater) staticContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The calculator is inflated without a parent and wired back to this view. Its close image
        // is tagged with calcPopup so onCalcClosed can dismiss the popup through the tag.
        standardCalc = (StandardCalc) layoutInflater.inflate(R.layout.calculator, null);
        standardCalc.closeButtonListener = this;
        standardCalc.popupWindow = calcPopup;
        final ImageView calcCloseImage = standardCalc.closeImage;
        if (calcCloseImage != null) {
            calcCloseImage.setTag(calcPopup);
        }
        calcPopup.setContentView(standardCalc);

        /*sticker popup window code*/

        final View stickerSharePopup = layoutInflater.inflate(R.layout.sticker_share_popup, null);
        stickerPreview = stickerSharePopup.findViewById(R.id.sticker_preview_image);
        final AppCompatButton whatsappShareBtn =
                stickerSharePopup.findViewById(R.id.sticker_popup_whatsapp_share_btn);
        // If the stored target package starts with the checked prefix, the sticker is committed
        // directly, the field is cleared with select-all followed by DEL, and the share counter
        // advances. Any other target goes through a share chooser instead.
        whatsappShareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Uri uri = (Uri) stickerPreview.getTag();
                if (getContext().getSharedPreferences("targetApppackage", Context.MODE_PRIVATE)
                        .getString("targetApppackage", null).startsWith("com.whatsapp")) {
                    String description = "Quick Tamil Keyboard Stickers";
                    final String mimeType = "image/webp.wasticker";
                    commitSticker(description, mimeType, uri);
                    LatinIME.instance
                            .getCurrentInputConnection().performContextMenuAction(android.R.id.selectAll);
                    // After select-all, a DEL down and up pair deletes the selected text, emptying
                    // the field the sticker was made from.
                    LatinIME.instance.getCurrentInputConnection()
                            .sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    LatinIME.instance.getCurrentInputConnection()
                            .sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));

                    stickerShareButton.setVisibility(View.GONE);
                    final SharedPreferences sharePreference = LatinIME.instance
                            .getSharedPreferences("Sticker_Counter", Context.MODE_PRIVATE);

                    stickerShareCount = sharePreference.getInt("shareStickerCounter", 0);
                    // Counting from 0, the first ten direct shares store 1 through 10. The
                    // eleventh reads 10, commits the extra ad sticker as well and resets the count
                    // to 0, so the ad sticker follows every eleventh share.
                    if (stickerShareCount >= 10) {

                        // The bundled ad sticker, copied out of the assets.
                        final File file = com.android.inputmethod.latin.suggestions.SuggestionStripHalperView.createStickerAdFile(getContext());

                        // Drop cached path strategies before resolving the ad sticker
                        if (PublicAdStickerProvider.pathStrategyCache != null) {
                            PublicAdStickerProvider.pathStrategyCache.clear();
                        }
                        final Uri uri2 = PublicAdStickerProvider
                                .getPathStrategy(getContext(),
                                        "com.obdarel.eazytype.tamil.free.ad_stickerprovider")
                                .getUriForFile(file);
                        description = "Quick Tamil Keyboard Stickers2";
                        commitSticker(description, mimeType, uri2);
                        stickerShareCount = 0;
                        sharePreference.edit().putInt("shareStickerCounter", 0)
                                .apply();
                    } else {
                        sharePreference.edit()
                                .putInt("shareStickerCounter", stickerShareCount + 1)
                                .apply();
                    }

                } else {
                    // Starting an activity from the input method's non-activity context needs
                    // FLAG_ACTIVITY_NEW_TASK. The early return leaves the sticker popup open.
                    final Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/png");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    final Intent shareFilePicture = Intent.createChooser(share, "Share image using");
                    shareFilePicture.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(shareFilePicture);
                    return;
                }

                // Reached only after a direct commit, which closes the popup.
                stickerPopup.dismiss();
            }
        });
        shareTextButton = stickerSharePopup.findViewById(R.id.sticker_popup_share_btn);
        // Re-renders the sticker from the field's current text and refreshes the preview and its
        // tag in place, leaving the popup open.
        shareTextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                stickerPreview.setImageBitmap(null);
                String fieldText = "";
                File stickerImageFile = null;
                try {
                    final InputConnection ic = LatinIME.instance.getCurrentInputConnection();
                    final ExtractedText extractedText =
                            ic.getExtractedText(new ExtractedTextRequest(), 0);
                    fieldText = extractedText.text.toString();

                    if (fieldText == null || fieldText.length() == 0) return;

                    stickerImageFile = createStickerFile(fieldText);
                } catch (final Exception e) {
                    e.printStackTrace();
                    return;
                }

                final Context context = getContext();
                final Uri uri = PublicFileProvider
                        .getPathStrategy(context, "com.obdarel.eazytype.tamil.free.myfileprovider")
                        .getUriForFile(stickerImageFile);

                stickerPreview.setImageURI(uri);
                stickerPreview.setTag(uri);
            }
        });
        stickerPopup.setContentView(stickerSharePopup);
        /*sticker popup window code end*/

        final int[] screenSize = ViewUtils.getScreenSize(getContext());
        if (screenSize.length == 2) {
            calcPopup.setWidth(screenSize[0]);
            int stripPadding = staticContext.getResources().getDimensionPixelSize(R.dimen.suggestions_strip_padding);
            calcPopup.setHeight(stripHeight + stripPadding);
        }

        scrollView = findViewById(R.id.suggestions_strip_scrollview);
        iconView = findViewById(R.id.close_icon);

        calcButton = findViewById(R.id.calculator_btn);
        ((ImageView) findViewById(R.id.calculator_iv)).setImageDrawable(calcIconDrawable);
        calcButton.setOnClickListener(this);
        // The close icon and the popup toggle icon are both tinted with suggestedColor so they
        // match the word colour.
        Drawable suggestionDrawable = iconView.getDrawable();
        suggestionDrawable = ThemeUtils.tintDrawable(suggestionDrawable, suggestedColor);
        iconView.setImageDrawable(suggestionDrawable);

        final Drawable background = this.getBackground();
        final LayoutInflater inflater =
                (LayoutInflater) staticContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupContainer = (ViewGroup) inflater.inflate(R.layout.popup_container, null);
        moreSuggestionsContainer = popupContainer.findViewById(R.id.more_suggestions_container);
        // The popup reuses the strip's own background Drawable instance, so it looks the same as
        // the strip.
        popupContainer.setBackground(background);

        popupToggleImage = popupContainer.findViewById(R.id.popup_toggle_button);
        Drawable drawable = popupToggleImage.getDrawable();
        drawable = ThemeUtils.tintDrawable(drawable, suggestedColor);
        popupToggleImage.setImageDrawable(drawable);

        final WindowManager.LayoutParams param = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, stripHeight);
        popupContainer.setLayoutParams(param);

        // The cast requires moreSuggestionsContainer's parent in popup_container to be a
        // FrameLayout. Its height is forced to the strip height so the grid fills the popup.
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) moreSuggestionsContainer.getLayoutParams();
        containerParams.height = stripHeight;
        moreSuggestionsContainer.setLayoutParams(containerParams);
        suggestionPopup = new PopupWindow(popupContainer, WindowManager.LayoutParams.MATCH_PARENT, stripHeight);

        closeContainer = findViewById(R.id.close_button_container);
        topStrip = findViewById(R.id.top_strip_container);
        suggestionContainer = findViewById(R.id.suggestions_strip);
        toggleImage = findViewById(R.id.toggle_button);
        closeButton = findViewById(R.id.close_button);
        closeButton.setVisibility(View.VISIBLE);
        dividerView = findViewById(R.id.suggestions_strip_divider);
        closeContainer.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        settingsIcon = findViewById(R.id.settings_image);
        stickerShareButton = findViewById(R.id.sticker_image);
        stickerShareButton.setOnClickListener(this);


        // The view with id close_button shows the sticker icon, and clicking it still calls
        // listener.onCloseClicked.
        closeButton.setImageDrawable(stickerIconDrawable);
        toggleImage.setImageDrawable(closeIconDrawable);
        settingsIcon.setImageDrawable(settingsDrawable);

        // buttonSHouldBeDisplayed sets the initial tool button visibility. The divider is shown
        // only for purchase states 0 and -1.
        if (appContext != null && appContext.buttonSHouldBeDisplayed) {
            closeButton.setVisibility(View.VISIBLE);
            closeContainer.setVisibility(View.VISIBLE);
            calcButton.setVisibility(View.VISIBLE);
            final int purchaseState = MyUtils.getInAppPurchaseState(appContext);
            if (purchaseState == 0 || purchaseState == -1) {
                dividerView.setVisibility(View.VISIBLE);
            }

            // At inflation time there may be no input method instance or connection yet. The
            // exception is caught, and the share button keeps its layout visibility.
            try {
                final InputConnection ic = LatinIME.instance.getCurrentInputConnection();
                final ExtractedText extractedText =
                        ic.getExtractedText(new ExtractedTextRequest(), 0);
                final String fieldText = extractedText.text.toString();
                if (fieldText != null && fieldText.length() != 0) {
                    stickerShareButton.setVisibility(View.VISIBLE);
                } else {
                    stickerShareButton.setVisibility(View.GONE);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        clearSuggestionViews();
        // Fifty views are prebuilt per list, which caps how many suggestions either the strip or
        // the popup can show.
        for (int i = 0; i < 50; i++) {

            final SuggestionTextView wordView =
                    new SuggestionTextView(staticContext, null, R.attr.eazyTypeSuggestedWordPopupViewStyle);
            wordView.setContentDescription(getResources().getString(R.string.description_selectable_word));
            wordView.setPadding(suggestionPadding, 0, suggestionPadding, 0);
            wordView.setOnClickListener(this);
            suggestionViews.add(wordView);
            setTextColorSuggested(wordView);

            final LayoutInflater separatorInflater = (LayoutInflater) staticContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View separator = separatorInflater.inflate(R.layout.separator_vertical, null);
            suggestionSeparators.add(separator);

            final TextView separatorView = new TextView(staticContext, null, R.attr.eazyTypeSuggestedWordPopupViewStyle);
            separatorView.setTextColor(Color.BLACK);
            separatorView.setVisibility(View.VISIBLE);
            separatorView.setTextSize(1);
            separatorView.setOnClickListener(this);

            final SuggestionTextView moreSuggestions =
                    new SuggestionTextView(staticContext, null, R.attr.eazyTypeSuggestedWordPopupViewStyle);
            moreSuggestions.setPadding(suggestionPadding, 0, suggestionPadding, 0);
            moreSuggestions.setOnClickListener(this);
            setTextColorSuggested(moreSuggestions);
            moreSuggestionViews.add(moreSuggestions);
        }
        // Colours are assigned only here, so slot 0 keeps autoCorrectColor whatever word later
        // fills it.
        setTextColorAutoCorrect(this.suggestionViews.get(0));
        setTextColorAutoCorrect(this.moreSuggestionViews.get(0));
    }

    /**
     * Switches the strip to symbol mode: the toggle is hidden, the tool buttons are shown, and the
     * share button appears only when the field has text. Both containers are forced left-to-right
     * so symbols keep their order under a right-to-left locale.
     */
    public void setSymbolSuggestions(final List<SuggestedWordInfo> symbolSuggestion) {
        toggleImage.setVisibility(View.GONE);
        closeContainer.setVisibility(View.VISIBLE);
        calcButton.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        try {
            final InputConnection ic = LatinIME.instance.getCurrentInputConnection();
            final ExtractedText extractedText =
                    ic.getExtractedText(new ExtractedTextRequest(), 0);
            final String fieldText = extractedText.text.toString();
            if (fieldText != null && fieldText.length() != 0) {
                stickerShareButton.setVisibility(View.VISIBLE);
            } else {
                stickerShareButton.setVisibility(View.GONE);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // The divider is only ever shown here, never hidden. setSuggestions is what hides it
        // again.
        final int purchaseState = MyUtils.getInAppPurchaseState(appContext);
        if (purchaseState == 0 || purchaseState == -1) {
            dividerView.setVisibility(View.VISIBLE);
        }
        settingsIcon.setVisibility(View.VISIBLE);
        clearSuggestionViews();


        suggestionContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        moreSuggestionsContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        showSuggestions(symbolSuggestion);
    }

    /**
     * Takes the symbols from the current keyboard through the static keyboard switcher. Unlike the
     * list overload, it leaves the tool buttons' visibility as it was.
     */
    public void setSymbolSuggestions(final LatinIME ime) {
        toggleImage.setVisibility(View.GONE);

        final Keyboard keyboard = LatinIME.keyboardSwitcher.getKeyboard();
        final List<SuggestedWordInfo> symbolSuggestion = KeyboardStateHelper.getSymbolSuggestions(keyboard);
        clearSuggestionViews();

        suggestionContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        if (moreSuggestionsContainer != null) moreSuggestionsContainer
                .setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        showSuggestions(symbolSuggestion);
    }


    /**
     * Same as the overload above, but reads the symbols from the given keyboard instead of the
     * switcher's.
     */
    public void setSymbolSuggestions(final Keyboard keyboard) {
        toggleImage.setVisibility(View.GONE);

        final List<SuggestedWordInfo> symbolSuggestion = KeyboardStateHelper.getSymbolSuggestions(keyboard);

        clearSuggestionViews();

        suggestionContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        if (moreSuggestionsContainer != null)
            moreSuggestionsContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        showSuggestions(symbolSuggestion);
    }


    /**
     * Null is accepted, and an IOException from close is swallowed, so a finally block can call
     * this without masking the original outcome.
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
     * Called by the calculator's close button. A popup that is already dismissed ignores a second
     * dismiss, so dismissing the calc close image's tag, which is calcPopup itself, does no harm.
     */
    @Override
    public void onCalcClosed(final View closeButton) {

        if (calcPopup != null) calcPopup.dismiss();

        if (closeButton != null && closeButton.getTag() != null
                && closeButton.getTag() instanceof PopupWindow)
            ((PopupWindow) closeButton.getTag()).dismiss();

    }

    /**
     * Both containers must be emptied before showSuggestions re-adds the reused views, because
     * addView throws IllegalStateException for a child that still has a parent.
     */
    public void clearSuggestionViews() {
        topStrip.setVisibility(View.VISIBLE);
        if (moreSuggestionsContainer != null) {
            moreSuggestionsContainer.removeAllViews();
        }
        suggestionContainer.removeAllViews();


    }

    /**
     * Fills min(size, 50) slots and does not clear anything first, so callers run
     * clearSuggestionViews beforehand. Three symbols give the strip six children (word, separator,
     * word, separator, word, separator) and the popup three. A null list throws
     * NullPointerException.
     */
    public void showSuggestions(final List<SuggestedWordInfo> suggestions) {
        final int infoSize = suggestions.size();

        for (int i = 0; i < this.suggestionViews.size(); i++) {
            if (i >= infoSize) break;

            final SuggestionTextView suggestion = this.suggestionViews.get(i);
            final SuggestionTextView moreSuggestion = this.moreSuggestionViews.get(i);
            final View separator = this.suggestionSeparators.get(i);
            final SuggestedWordInfo suggestedWordInfo = suggestions.get(i);
            suggestion.setText(suggestedWordInfo.word);
            suggestion.setTag(-11, suggestedWordInfo);

            moreSuggestion.setText(suggestedWordInfo.word);
            moreSuggestion.setBackgroundResource(R.drawable.rectangle_shape);
            moreSuggestion.setTag(-11, suggestedWordInfo);

            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            suggestion.setLayoutParams(layoutParams);

            suggestionContainer.addView(suggestion, layoutParams);

            suggestionContainer.addView(separator);

            // These popup views get equal 10 dp padding on all sides and no margins, unlike
            // setSuggestions, which adds margins and extra right padding.
            FlexboxLayout.LayoutParams moreParams =
                    new FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            moreSuggestion.setPadding(
                    this.marginMedium,
                    this.marginMedium,
                    this.marginMedium,
                    this.marginMedium
            );
            moreSuggestion.setLayoutParams(moreParams);

            if (moreSuggestionsContainer != null) {
                moreSuggestionsContainer.addView(moreSuggestion, moreParams);
            }

        }

        // Scrolls back to the start so the first suggestion is visible after each refresh.
        scrollView.scrollTo(0, 0);

    }

    /**
     * Switches the strip to word mode: the toggle and the share button are shown, while the tools,
     * divider, settings and close icon are hidden. Both containers are cleared before the null
     * checks, so a null list leaves them empty. moreSuggestionsContainer is not null-checked here
     * and must exist already.
     */
    public final void setSuggestions(final SuggestedWords suggestedWords) {
        suggestionContainer.removeAllViews();
        moreSuggestionsContainer.removeAllViews();

        this.suggestedWords = suggestedWords;
        toggleImage.setVisibility(View.VISIBLE);
        closeContainer.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        calcButton.setVisibility(View.GONE);
        settingsIcon.setVisibility(View.GONE);
        stickerShareButton.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        if (suggestedWords == null) return;
        final ArrayList<SuggestedWordInfo> infoList = suggestedWords.wordInfoList;
        if (infoList == null) return;
        final int infoSize = infoList.size();

        for (int i = 0; i < suggestionViews.size(); i++) {
            if (i >= infoSize) break;

            final SuggestionTextView suggestion = suggestionViews.get(i);
            final SuggestionTextView moreSuggestion = moreSuggestionViews.get(i);
            final SuggestedWordInfo wordInfo = suggestedWords.wordInfoList.get(i);
            suggestion.setText(wordInfo.word);
            suggestion.setTag(-11, wordInfo);

            moreSuggestion.setText(wordInfo.word);
            moreSuggestion.setBackgroundResource(R.drawable.rectangle_shape);
            moreSuggestion.setTag(-11, wordInfo);

            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            suggestion.setLayoutParams(layoutParams);

            suggestionContainer.addView(suggestion, layoutParams);

            suggestionContainer.addView(suggestionSeparators.get(i));

            FlexboxLayoutManager.LayoutParams moreParams =
                    new FlexboxLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            // The chained assignment gives each popup word a 5 dp top and left margin.
            moreParams.topMargin = moreParams.leftMargin = marginSmall;
            // Padding is 10 dp on every side except 15 dp on the right.
            moreSuggestion.setPadding(
                    this.marginMedium,
                    this.marginMedium,
                    this.marginLarge,
                    this.marginMedium
            );
            moreSuggestion.setLayoutParams(moreParams);

            moreSuggestionsContainer.addView(moreSuggestion, moreParams);

        }

        scrollView.scrollTo(0, 0);

    }

    /**
     * Returns null when the composed word has four characters or fewer. For example, "Raman" (five
     * characters) produces the pattern "%Raman%" against contact display names. For each matching
     * contact, its email rows are queried, and each row adds entries read from its display-name
     * and DATA1 columns, skipping nulls.
     */
    public List<SuggestedWordInfo> getMatchingContacts() {

        String typedWord = LatinIME.inputLogic.wordComposer.getTypedWord();
        final String likePattern = "%" + typedWord + "%";
        // The check runs after the pattern is built but before any query, so a short word never
        // touches the contacts provider.
        if (typedWord.length() <= 4) return null;
        String[] selectionArgs = {likePattern};
        String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};

        final List<SuggestedWordInfo> words = new ArrayList<>();

        ContentResolver contentResolver =
                staticContext.getContentResolver();

        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, projection,
                ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?",
                selectionArgs, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // Using the contact ID, look up the contact's email rows
                Cursor emailCursor = contentResolver.query
                        (ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);

                while (emailCursor.moveToNext()) {
                    SuggestedWordInfo info = new SuggestedWordInfo();
                    String name = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    info.word = name;
                    if (info.word != null)
                        words.add(info);

                    SuggestedWordInfo info1 = new SuggestedWordInfo();
                    String name1 = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    info1.word = name1;
                    if (info1.word != null)
                        words.add(info1);

                    SuggestedWordInfo emailInfo = new SuggestedWordInfo();
                    String email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1));
                    emailInfo.word = email;
                    if (emailInfo.word != null)
                        words.add(emailInfo);


                    SuggestedWordInfo numberInfo = new SuggestedWordInfo();
                    String number = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1));
                    numberInfo.word = number;
                    if (numberInfo.word != null)
                        words.add(numberInfo);

                }
                // Each contact's email cursor is closed before moving to the next contact.
                emailCursor.close();
            }
        }

        for (int i = 0; i < words.size(); i++) {
            final SuggestionTextView wordView =
                    new SuggestionTextView(staticContext, null, R.attr.eazyTypeSuggestedWordPopupViewStyle);
            wordView.setContentDescription(getResources().getString(R.string.description_selectable_word));
            wordView.setPadding(suggestionPadding, 0, suggestionPadding, 0);
            wordView.setOnClickListener(this);
            wordView.setText(words.get(i).word);
            wordView.setBackgroundResource(R.drawable.rectangle_shape);
            wordView.setTag(-111, words.get(i));
            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            wordView.setLayoutParams(layoutParams);
        }

        // An empty list means no contact matched or no matching contact had email rows, as opposed
        // to the null returned for short input.
        return words;
    }

    public void setMoreSuggestionsHeight(final int remainingHeight) {
    }

    /**
     * Used only for slot 0 of each word list.
     */
    public void setTextColorAutoCorrect(final TextView wordView) {
        wordView.setTextColor(autoCorrectColor);
    }

    /**
     * Used for every prebuilt word view in both lists.
     */
    public void setTextColorSuggested(final TextView wordView) {
        wordView.setTextColor(suggestedColor);
    }

    /**
     * onSuggestionClicked receives the tagged info with typedWord already filled in by onClick.
     * onCloseClicked fires for both the close button and its container.
     */
    public interface SuggestionClickListener {

        void onSuggestionClicked(SuggestedWordInfo info);

        void onCloseClicked();
    }

}
