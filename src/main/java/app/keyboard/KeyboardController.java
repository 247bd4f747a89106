/*
 * Builds and runs the keyboard's on-screen panel: the input view with its emoji and sticker
 * palette, the choice of keyboard layout, and switching between the keyboard and the palette.
 * createInputView must run first, because it creates the themed context, the keyboard view and the
 * palette views that the other methods use. loadKeyboard then builds the layout set that
 * showKeyboard reads. The show* switchers read the current keyboard's element id and pass a target
 * id to showKeyboard, while showEmojiPalette swaps visibility the other way. The controller is
 * also the palette's listener, sending typed emojis, backspace, variant popups and sticker taps to
 * the input connection, the service's key handler or sticker sharing. One instance is held
 * statically, and the emoji view and popup window are static fields that each createInputView call
 * replaces.
 */
package app.keyboard;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.util.Log;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.aghajari.emojiview.view.AXEmojiPopupView;
import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.InputView;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.stt.SpeachView;
import com.obdarel.eazytype.tamil.free.utils.AppContext;

import app.suggest.AdGate;
import app.suggest.AppHelper;

import callbacks.StickerCallbacks;

import compose.WordComposer;

import drawables.DrawableLoader;

import emojiadapter.EmojiPagerAdapter;

import emojicategory.EmojiCategory;

import emojicore.EmojiManager;
import emojicore.EmojiTheme;

import emojilisteners.EmojiActionListener;
import emojilisteners.EmojiInputListener;
import emojilisteners.EmojiPopupListener;
import emojilisteners.EmojiViewListener;
import emojilisteners.StickerListener;

import emojipresenter.EmojiPresenter;

import emojirecent.RecentEmojis;

import emojiutils.Dimens;
import emojiutils.EmojiUtils;

import emojiview.CategoryTabBar;
import emojiview.EmojiLayoutParams;
import emojiview.EmojiLayoutView;
import emojiview.EmojiPage;
import emojiview.EmojiPageListener;
import emojiview.EmojiPager;
import emojiview.EmojiView;
import emojiview.ExtraTabClickListener;
import emojiview.LayoutPageListener;
import emojiview.SpecialCategory;
import emojiview.StickerView;
import emojiview.TabBarClickListener;
import emojiview.TabClickListener;
import emojiview.TabItemView;

import features.FeatureFlags;

import footer.FooterIcons;

import footeractions.FooterClickHandler;

import helpers.EmojiVariants;
import helpers.FooterPageListener;

import input.RichInputConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import keyboard.SuggestionMode;
import keyboard.SuggestionState;

import state.InputUpdater;

import popup.DismissHandler;

import settings.EditorSettings;
import settings.SessionHolder;

import stickers.Sticker;

import tasks.LayoutTask;

public final class KeyboardController implements EmojiInputListener, EmojiPopupListener, EmojiActionListener, EmojiViewListener, StickerListener {
    /**
     * Static and shared by every caller: createInputView replaces it on each call, and the palette
     * methods refresh it and change its page.
     */
    public static EmojiView emojiView = null;
    /**
     * Hosts the emoji variant popup opened in onShow. It is recreated with each input view.
     */
    public static PopupWindow popupWindow;
    public LayoutSet keyboardLayoutSet;
    /**
     * Starts as the dimension resource in createInputView and is replaced by the keyboard view's
     * real height in updatePaletteLayout. It is then used to size the palette.
     */
    public int keyboardHeight = 0;
    public LatinIME ime;
    public InputUpdater state;
    public boolean enabled;
    public KeyboardTheme theme;
    /**
     * Wraps the service in the current theme's style. It is created by updateTheme and used both
     * to inflate the input view and to build layout sets.
     */
    public ContextThemeWrapper themedContext;
    public MainKeyboardView keyboardView;
    public AXEmojiPopupView emojiPopupView;
    /**
     * Added to keyboardHeight to give the palette the combined height of the keyboard and the
     * suggestion strip.
     */
    public int suggestionsHeight = 0;
    public InputView inputView;
    public LinearLayout adContainer;
    public LinearLayout adContainerParent;
    public TextView closeAdButton;
    public View mainKeyboardFrame;
    public SpeachView speechView;
    public SuggestionStripHalperView suggestionStrip;
    public LinearLayout keyboardContainer;
    /**
     * The single controller, created when the class loads.
     */
    public static final KeyboardController instance;

    /**
     * Returns null when no keyboard view has been created yet. Otherwise it returns whatever
     * keyboard the view currently holds.
     */
    public final SuggestionState getKeyboard() {
        MainKeyboardView view = this.keyboardView;
        return view != null ? view.getKeyboard() : null;
    }

    /**
     * Builds the layout set for the editor and shows the stored keyboard (AOSP loadKeyboard).
     */
    public final void loadKeyboard(EditorInfo editorInfo) {
        // The layout set is built on themedContext, so updateTheme, which runs inside
        // createInputView, must already have created it.
        keyboardLayoutSet = new LayoutSet(themedContext, editorInfo);
        state = new InputUpdater();
        // Reopens the keyboard id stored for this service rather than always starting on the
        // default layout.
        showKeyboard(AppHelper.getCurrentKeyboardId(ime));
    }

    /**
     * Reduces the current keyboard's element id to a small mode code; a missing keyboard gives 0.
     * For example, element ids 2 and 14 both give 5, ids 3 and 4 give 3, and an id such as 9 gives
     * 0.
     */
    public final int getKeyboardMode() {
        SuggestionState keyboard = this.getKeyboard();
        if (keyboard == null) {
            return 0;
        } else {
            int elementId = keyboard.mode.elementId;
            switch (elementId) {
                case 1:
                    return 1;
                case 2:
                    return 5;
                case 3:
                case 4:
                    return 3;
                case 14:
                    return 5;
                default:
                    return 0;
            }
        }
    }

    /**
     * Adds up the heights of the visible children of the keyboard container; invisible and gone
     * children add nothing. For example, a 120 px strip plus a keyboard not laid out yet whose
     * measured height is 600 gives 720. The result is 0 when no container exists.
     */
    public final int getPanelHeight() {
        LinearLayout container = this.keyboardContainer;
        if (container == null) {
            return 0;
        } else {
            int totalHeight = 0;
            int index = 0;

            for (int count = keyboardContainer.getChildCount(); index < count; ++index) {
                View child = keyboardContainer.getChildAt(index);
                int value = child.getVisibility();
                if (value == View.VISIBLE) {
                    value = child.getHeight();
                    // Children that have not been laid out yet report their measured height.
                    if (value <= 0) {
                        value = child.getMeasuredHeight();
                        totalHeight += value;
                    } else {
                        totalHeight += value;
                    }
                }
            }

            return totalHeight;
        }
    }

    public final InputView createInputView(boolean hardwareAccelerated) {
        // Closes the previous keyboard view before the input view is rebuilt.
        if (this.keyboardView != null) {
            MainKeyboardView oldView = this.keyboardView;
            oldView.closing();
        }
        keyboardHeight = (int) ime.getResources().getDimension(R.dimen.config_default_keyboard_height);
        suggestionsHeight = (int) ime.getResources().getDimension(R.dimen.config_suggestions_strip_height);
        // The input listener is set only when none is registered, so a listener registered earlier
        // keeps receiving palette input. The other four listeners are always pointed at this
        // controller.
        if (EmojiManager.inputListener == null) {
            EmojiManager.inputListener = this;
        }

        EmojiManager.popupListener = this;
        EmojiManager.viewListener = this;
        EmojiManager.stickerListener = this;
        EmojiManager.actionListener = this;
        LatinIME service = this.ime;
        // Starts a fresh emoji view with no pages, no selected page (-1) and no tabs or footer.
        // The pages are added below before the pager gets an adapter.
        EmojiView emojiBase = new EmojiView(service);
        emojiBase.shown = false;
        emojiBase.pageListener = null;
        emojiBase.pages = new ArrayList<>();
        emojiBase.selectedIndex = -1;
        emojiBase.dragging = false;
        emojiBase.tabsView = null;
        emojiBase.footerView = null;
        emojiBase.animateTabs = true;
        (emojiBase.pager = new EmojiPager(emojiBase.getContext(), emojiBase)).addOnPageChangeListener(new EmojiPageListener(emojiBase, 0));
        if (FeatureFlags.emojiEnabled) {
            EmojiLayoutView layoutView = new EmojiLayoutView(service);
            LayoutTask layoutTask = layoutView.layoutTask = new LayoutTask(layoutView, 1);
            layoutView.popupAnchor = null;
            layoutView.popupItem = null;
            EmojiManager.getRecentManager();
            layoutView.recentManager = EmojiManager.getRecentManager();
            Context managerContext = EmojiManager.context;
            managerContext.getApplicationContext();
            layoutView.variants = new EmojiVariants(EmojiManager.context, 4);
            EmojiTheme emojiTheme = EmojiManager.theme;
            int tabBarHeight;
            // The category bar takes 39 dp only when the theme shows it. The page pager is pushed
            // down by the same height so that the tabs sit above it.
            if (emojiTheme != null && emojiTheme.categoryBarVisible) {
                tabBarHeight = EmojiUtils.dpToPx(layoutView.getContext(), 39.0F);
            } else {
                tabBarHeight = 0;
            }

            layoutView.addView(layoutView.pager = new ViewPager(layoutView.getContext()), new EmojiLayoutParams(0, tabBarHeight, -1, -1));
            ViewPager pager = layoutView.pager;
            EmojiManager.getInstance().getClass();
            pager.setAdapter(new EmojiPagerAdapter(EmojiManager.actionListener, layoutTask, layoutView.recentManager, layoutView.variants, layoutView));
            EmojiTheme barTheme = EmojiManager.theme;
            if (barTheme != null && barTheme.categoryBarVisible) {
                Context barContext = layoutView.getContext();
                RecentEmojis recents = layoutView.recentManager;
                CategoryTabBar tabBar = new CategoryTabBar(barContext);
                tabBar.selectedIndex = 0;
                tabBar.layoutView = layoutView;
                tabBar.setOnClickListener(new TabBarClickListener());
                tabBar.tabIcons = new ArrayList<>();
                List categoryList = Arrays.asList(EmojiManager.getInstance().categories);
                ArrayList categories = new ArrayList<>(categoryList);
                recents.getClass();
                // Recent emojis get their own tab in front of the categories.
                if (!RecentEmojis.recentList.isEmpty()) {
                    categories.add(0, new SpecialCategory(0));
                }

                int extraTab;
                // The extra tab is added last, and only when the feature is enabled and the theme
                // does not hide it. extraTab records this so the tab loop can give the last tab
                // its own click handling.
                if (!EmojiManager.theme.extraTabHidden && EmojiManager.extraTabEnabled) {
                    categories.add(new SpecialCategory(1));
                    extraTab = 1;
                } else {
                    extraTab = 0;
                }

                // Tabs split the screen width evenly. For example, a screen 1080 px wide with 9
                // categories gives tabs 120 px wide, placed at left offsets 0, 120, 240 and so on.
                int tabWidth = tabBar.getContext().getResources().getDisplayMetrics().widthPixels / categories.size();
                int iconSize = EmojiUtils.dpToPx(tabBar.getContext(), 22.0F);
                int tabLeft = 0;

                for (int index = 0; index < categories.size(); index++) {
                    TabItemView tabItem = new TabItemView(tabBar.getContext());
                    tabBar.addView(tabItem, new EmojiLayoutParams(tabLeft, 0, tabWidth, -1));
                    AppCompatImageView icon = new AppCompatImageView(tabBar.getContext(), null);
                    // Centres the icon in its tab, 9 dp from the top. With 120 px tabs and a 66 px
                    // icon, the left offset is 60 − 33 = 27 px.
                    tabItem.addView(icon, new EmojiLayoutParams(tabWidth / 2 - iconSize / 2, EmojiUtils.dpToPx(tabBar.getContext(), 9.0F), iconSize, iconSize));
                    icon.setTag(DrawableLoader.load(tabBar.getContext(), ((EmojiCategory) categories.get(index)).getIcon()));
                    // The first tab starts selected, matching the bar's selectedIndex of 0.
                    CategoryTabBar.setTabSelected(icon, index == 0);
                    // The extra tab gets a listener only on its icon, which runs the extra action.
                    // Every other tab listens on both its icon and its tab item, passing its own
                    // index.
                    if (extraTab != 0 && index == categories.size() - 1) {
                        icon.setOnClickListener(new ExtraTabClickListener(tabBar));
                    } else {
                        icon.setOnClickListener(new TabClickListener(tabBar, index));
                        tabItem.setOnClickListener(new TabClickListener(tabBar, index));
                    }

                    EmojiUtils.setClickEffect(icon, true);
                    tabLeft += tabWidth;
                    tabBar.tabIcons.add(icon);
                }

                View indicator = tabBar.indicator = new View(tabBar.getContext());
                // The indicator is a 2 dp bar at 36 dp, one tab wide, and starts under the first
                // tab. The divider below it is 1 dp tall at 38 dp and spans the full screen width.
                tabBar.addView(indicator, new EmojiLayoutParams(0, EmojiUtils.dpToPx(tabBar.getContext(), 36.0F), tabWidth, EmojiUtils.dpToPx(tabBar.getContext(), 2.0F)));
                tabBar.indicator.setBackgroundColor(EmojiManager.theme.indicatorColor);
                View divider = tabBar.divider = new View(tabBar.getContext());
                tabBar.addView(divider, new EmojiLayoutParams(0, EmojiUtils.dpToPx(tabBar.getContext(), 38.0F), tabBar.getContext().getResources().getDisplayMetrics().widthPixels, EmojiUtils.dpToPx(tabBar.getContext(), 1.0F)));
                if (!EmojiManager.theme.dividerVisible) {
                    tabBar.divider.setVisibility(View.GONE);
                }

                View dividerView = tabBar.divider;
                EmojiManager.theme.getClass();
                dividerView.setBackgroundColor(-3355444);
                tabBar.setBackgroundColor(EmojiManager.theme.barBackgroundColor);
                layoutView.tabBar = tabBar;
                layoutView.addView(tabBar, new EmojiLayoutParams(0, 0, -1, tabBarHeight));
            } else {
                layoutView.tabBar = null;
            }

            EmojiManager.theme.getClass();
            layoutView.setBackgroundColor(-1314830);
            View tabBarView = layoutView.tabBar;
            if (tabBarView != null) {
                EmojiManager.theme.getClass();
                tabBarView.setBackgroundColor(-1314830);
            }

            layoutView.pager.addOnPageChangeListener(new LayoutPageListener(layoutView, 0));
            EmojiManager.getInstance().getClass();
            EmojiActionListener actionListener = EmojiManager.actionListener;
            layoutView.presenter = new EmojiPresenter(layoutView, actionListener);
            // A page is added only while the pager has no adapter, so an emoji view whose pages
            // are already bound gets no more pages.
            if (emojiBase.pager.getAdapter() == null) {
                ArrayList pages = emojiBase.pages;
                EmojiPage page = new EmojiPage();
                page.view = layoutView;
                page.iconRes = R.drawable.ic_msg_panel_smiles;
                pages.add(page);
            }
        }

        if (FeatureFlags.stickersEnabled) {
            StickerCallbacks stickerCallbacks = new StickerCallbacks(23);
            StickerView stickerView = new StickerView(service, stickerCallbacks);
            if (emojiBase.pager.getAdapter() == null) {
                ArrayList pages = emojiBase.pages;
                EmojiPage page = new EmojiPage();
                page.view = stickerView;
                page.iconRes = R.drawable.ic_msg_panel_stickers;
                pages.add(page);
            }

            EmojiManager.getInstance().getClass();
            // Sticker taps go to the sticker listener, which was set to this controller above, so
            // they reach onClick(View, Sticker) and are shared.
            stickerView.setOnStickerActionsListener(EmojiManager.stickerListener);
        }

        emojiBase.setSwipeWithFingerEnabled(true);
        // With the floating footer, the footer is a 48 dp round button placed 12 dp from the
        // bottom-right corner. FooterPageListener changes its icon as the page changes.
        if (FeatureFlags.floatingFooter) {
            FrameLayout footerLayout = new FrameLayout(service);
            footerLayout.setBackground(service.getResources().getDrawable(R.drawable.circle_bg));
            footerLayout.setElevation(Dimens.dp(service, 4.0F));
            int footerWidth = Dimens.dp(service, 48.0F);
            int footerHeight = Dimens.dp(service, 48.0F);
            FrameLayout.LayoutParams footerParams = new EmojiLayoutParams(footerWidth, footerHeight);
            footerParams.rightMargin = Dimens.dp(service, 12.0F);
            footerParams.bottomMargin = Dimens.dp(service, 12.0F);
            footerParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            footerLayout.setLayoutParams(footerParams);
            emojiBase.customFooter = true;
            emojiBase.footerView = footerLayout;
            // The parameters set just above are EmojiLayoutParams, so this footer passes the
            // check. Any other parameter type throws ClassCastException.
            if (footerLayout.getLayoutParams() == null || !(footerLayout.getLayoutParams() instanceof EmojiLayoutParams)) {
                throw new ClassCastException("footer layoutParams must be an instance of AXEmojiLayout.LayoutParams");
            }

            AppCompatImageView footerIcon = new AppCompatImageView(service, null);
            int iconWidth = Dimens.dp(service, 22.0F);
            int iconHeight = Dimens.dp(service, 22.0F);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconWidth, iconHeight);
            iconParams.gravity = Gravity.CENTER;
            footerLayout.addView(footerIcon, iconParams);
            FooterIcons footerIcons = new FooterIcons(service);
            emojiBase.setOnEmojiPageChangedListener(new FooterPageListener(service, footerLayout, footerIcons, footerIcon));
        } else {
            // Without the floating footer, the built-in footer is shown with a keyboard icon on
            // its left, and its clicks go to FooterClickHandler.
            emojiBase.setFooterVisible(true);
            emojiBase.setLeftIcon(R.drawable.ic_white_keyboard_24);
            emojiBase.setOnFooterItemClicked(new FooterClickHandler(23));
        }

        emojiView = emojiBase;

        (popupWindow = new PopupWindow(ime)).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new DismissHandler(1, this));
        // Runs before inflation so that themedContext exists on the first call and matches the
        // stored theme. The input view below is inflated through that context.
        updateTheme(ime, KeyboardTheme.fromPreferences(ime));
        inputView = (InputView) LayoutInflater.from(themedContext).inflate(R.layout.input_view, null);
        emojiPopupView = (AXEmojiPopupView) inputView.findViewById(R.id.emoji_sticker_palettes_view);
        keyboardContainer = (LinearLayout) inputView.findViewById(R.id.allKeyboardContainer);

        emojiPopupView.setEmojiBase(emojiView);
        mainKeyboardFrame = inputView.findViewById(R.id.main_keyboard_frame);
        speechView = (SpeachView) inputView.findViewById(R.id.speechToTextKeyboardView);
        suggestionStrip = (SuggestionStripHalperView) inputView.findViewById(R.id.suggestion_strip_view);
        keyboardView = (MainKeyboardView) inputView.findViewById(R.id.keyboard_view);
        adContainerParent = (LinearLayout) inputView.findViewById(R.id.adView_containerParent);
        adContainer = (LinearLayout) inputView.findViewById(R.id.adView_container);
        closeAdButton = (TextView) inputView.findViewById(R.id.close_bannerAd_keyboard);
        // When ads are allowed, a banner is loaded into the parent container. Otherwise the
        // container is emptied and hidden, and any ads manager is destroyed; exceptions during
        // this are printed and the view is still built.
        if (AdGate.shouldShowAds(ime)) {
            AppHelper.loadBannerAd(ime, adContainerParent);
        } else {
            AppContext appContext = (AppContext) ime.getApplicationContext();
            if (appContext.adsManager != null) {
                try {
                    adContainer.removeAllViews();
                    adContainerParent.setVisibility(View.GONE);
                    appContext.adsManager.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                adContainer.removeAllViews();
                adContainerParent.setVisibility(View.GONE);
            }
        }

        closeAdButton.setOnClickListener(new CloseAdClickListener(this));

        // The caller picks the keyboard view's layer type: hardware when true, software when
        // false.
        keyboardView.setLayerType(hardwareAccelerated ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
        // Key events from the keyboard view go to the service.
        keyboardView.setOnKeyboardActionListener(ime);
        return inputView;
    }

    /**
     * Shares a sticker and counts shares in the "AdHandlerPref" preferences. The counter is saved
     * before the share call, so a share that then fails still counts. Any exception is logged and
     * swallowed, and System.gc runs either way.
     */
    public final void shareSticker(Sticker sticker) {
        try {
            // The shared file is made from the sticker's text and is sent to the target app
            // package that AppHelper picks.
            File stickerFile = SuggestionStripHalperView.createStickerFile(themedContext, sticker.text);
            SharedPreferences preferences = ime.getSharedPreferences("AdHandlerPref", Context.MODE_PRIVATE);
            int shareCount = preferences.getInt("StickerShareCount", 0);
            ++shareCount;
            // For example, when 8 shares are stored, this write makes 9, the check below sends the
            // extra file, and the counter goes back to 0. Counts from 1 to 8 share only the
            // sticker.
            preferences.edit().putInt("StickerShareCount", shareCount).apply();
            String appName = "Quick Tamil Keyboard";
            String shareTarget = AppHelper.getTargetAppPackage(themedContext);

            StickerShare.share(ime, appName, shareTarget, stickerFile);
            preferences = ime.getSharedPreferences("AdHandlerPref", Context.MODE_PRIVATE);
            // Every ninth share also sends the follow-up file and resets the counter.
            if (preferences.getInt("StickerShareCount", 0) >= 9) {
                String extraAppName = "Quick Tamil Keyboard";
                File extraFile = SuggestionStripHalperView.createStickerAdFile(themedContext);
                String extraTarget = AppHelper.getTargetAppPackage(themedContext);
                StickerShare.share(ime, extraAppName, extraTarget, extraFile);
                preferences = ime.getSharedPreferences("AdHandlerPref", Context.MODE_PRIVATE);
                preferences.edit().putInt("StickerShareCount", 0).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }

    /**
     * Keyboards with element ids 9, 13, 14, 15 or 16 belong to the alternate set, so the matching
     * alternate layout (13) is shown instead of 1.
     */
    public final void showAlphaKeyboard() {
        // Reads the mode of the keyboard currently shown. A mode with no element id in the listed
        // set falls through to layout 1.
        SuggestionMode mode = this.getKeyboard().mode;
        if (mode != null) {
            int elementId = mode.elementId;
            if (elementId == 9 || elementId == 14 || elementId == 13 || elementId == 16 || elementId == 15) {
                this.showKeyboard(13);
                return;
            }
        }

        this.showKeyboard(1);
    }

    /**
     * Element ids 9, 13, 14 and 15 switch to number layout 16. Every other id, including 16
     * itself, switches to layout 4.
     */
    public final void showNumberKeyboard() {
        SuggestionMode mode = this.getKeyboard().mode;
        if (mode != null) {
            int elementId = mode.elementId;
            if (elementId == 9 || elementId == 14 || elementId == 13 || elementId == 15) {
                this.showKeyboard(16);
                return;
            }
        }

        this.showKeyboard(4);
    }

    /**
     * Unlike the number switch, id 16 also counts as part of the alternate set here, and 15
     * replaces the usual 3.
     */
    public final void showEmojiKeyboard() {
        SuggestionMode mode = this.getKeyboard().mode;
        if (mode != null) {
            int elementId = mode.elementId;
            if (elementId == 9 || elementId == 14 || elementId == 13 || elementId == 16 || elementId == 15) {
                this.showKeyboard(15);
                return;
            }
        }

        this.showKeyboard(3);
    }

    public final void showEmojiPalette() {
        // Sizes the palette while the keyboard view is still visible, because its current height
        // decides the palette height.
        this.updatePaletteLayout();
        MainKeyboardView mainView = this.keyboardView;
        if (mainView != null) {
            mainView.setVisibility(View.GONE);
        }

        SuggestionStripHalperView strip = this.suggestionStrip;
        if (strip != null) {
            strip.setVisibility(View.GONE);
        }

        AXEmojiPopupView popupView = this.emojiPopupView;
        if (popupView != null) {
            popupView.setVisibility(View.VISIBLE);
        }

        SpeachView speech = this.speechView;
        if (speech != null) {
            speech.setVisibility(View.GONE);
        }

        EmojiView emojiBase = emojiView;
        if (emojiBase != null) {
            // Reloads the palette content and then shows its first page.
            emojiBase.refresh();
        }

        emojiBase = emojiView;
        if (emojiBase != null) {
            emojiBase.setPageIndex(0);
        }

    }

    /**
     * Does nothing until createInputView has created the keyboard view. It also needs
     * keyboardLayoutSet, which loadKeyboard builds, and it ends with the keyboard view, frame and
     * strip visible and the speech and palette views hidden.
     */
    public final void showKeyboard(int requestedId) {
        if (this.keyboardView == null) {
            return;
        }
        EditorSettings settings = SessionHolder.instance.values;
        View view = this.keyboardView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }

        view = this.mainKeyboardFrame;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }

        MainKeyboardView mainView = this.keyboardView;
        SuggestionState previousKeyboard = mainView.getKeyboard();
        LayoutSet layoutSet = this.keyboardLayoutSet;
        LayoutSetParams params = layoutSet.params;
        int elementId;
        // The layout set's mode can override the requested id. Mode 4 uses element 7 when 17 is
        // requested and element 6 otherwise, and modes 5 to 8 always use element 8.
        switch (params.mode) {
            case 4:
                if (requestedId == 17) {
                    elementId = 7;
                    break;
                }
                elementId = 6;
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                elementId = 8;
                break;
            default:
                elementId = requestedId;
                break;
        }

        SparseArray<ElementParams> keyboardsById = params.elements;
        ElementParams keyboardElement = keyboardsById.get(elementId);
        // When the layout set has no element for the id, request 14 and any request outside 0 to 4
        // fall back to element 9, and requests 0 to 4 fall back to element 0. The mode created
        // below keeps the original id. For example, a missing 13 loads element 9, but the keyboard
        // still reports element id 13.
        if (keyboardElement == null) {
            if (requestedId == 14) {
                keyboardElement = keyboardsById.get(9);
            } else if (requestedId != 0 && requestedId != 2 && requestedId != 3 && requestedId != 1 && requestedId != 4) {
                keyboardElement = keyboardsById.get(9);
            } else {
                keyboardElement = keyboardsById.get(0);
            }
        }

        // The language switch key is shown only when the layout set allows it and the chosen
        // element supports it. The result is stored on the shared parameters.
        params.languageSwitchShown = params.languageSwitchEnabled && keyboardElement.supportsLanguageSwitch;
        SuggestionMode keyboardMode = new SuggestionMode(elementId, params);

        SuggestionState keyboard;
        // A layout that fails to build is logged and rethrown as KeyboardLayoutSetException
        // together with the mode, so no keyboard is set.
        try {
            keyboard = layoutSet.createKeyboard(keyboardElement, keyboardMode);
        } catch (RuntimeException e) {
            Log.e("l", "Can't create keyboard: " + keyboardMode, e);
            throw new LayoutSet.KeyboardLayoutSetException(e, keyboardMode);
        }

        mainView.setKeyboard(keyboard);
        // Key preview popups follow the keyPopup setting in the current editor settings.
        mainView.setPreviewEnabled(settings.keyPopup);
        mainView.getKeyboard().getClass();
        if (this.suggestionStrip != null) {
            SuggestionStripHalperView strip = this.suggestionStrip;
            strip.setVisibility(View.VISIBLE);
        }

        if (this.speechView != null) {
            SpeachView speech = this.speechView;
            speech.setVisibility(View.GONE);
        }

        if (this.emojiPopupView != null) {
            view = this.emojiPopupView;
            view.setVisibility(View.GONE);
        }

        mainView.setVisibility(View.VISIBLE);
        // The sticker button is shown when any text lies within the 10 characters before the
        // cursor. A null or empty result hides it, and no check is made without an input
        // connection.
        if (LatinIME.richInputConnection != null) {
            RichInputConnection connection = LatinIME.richInputConnection;
            boolean hasText = true;
            CharSequence textBefore = connection.getTextBeforeCursor(10, InputConnection.GET_TEXT_WITH_STYLES);
            if (textBefore == null || textBefore.length() <= 0) {
                hasText = false;
            }

            if (hasText) {
                SuggestionStripHalperView stripView = this.ime.suggestionStrip;
                if (stripView != null) {
                    stripView.updateStickerButtonVisibility(View.VISIBLE);
                }
            } else {
                SuggestionStripHalperView stripView = this.ime.suggestionStrip;
                if (stripView != null) {
                    stripView.updateStickerButtonVisibility(View.GONE);
                }
            }
        }

        RichInputConnection currentConnection = LatinIME.richInputConnection;
        if (currentConnection != null) {
            CharSequence currentText = currentConnection.getTextBeforeCursor(10, InputConnection.GET_TEXT_WITH_STYLES);
            boolean currentHasText = true;
            if (currentText == null || currentText.length() <= 0) {
                currentHasText = false;
            }

            if (currentHasText) {
                SuggestionStripHalperView stripView = this.ime.suggestionStrip;
                if (stripView != null) {
                    stripView.updateStickerButtonVisibility(View.VISIBLE);
                }
            } else {
                SuggestionStripHalperView stripView = this.ime.suggestionStrip;
                if (stripView != null) {
                    stripView.updateStickerButtonVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * The palette height is the keyboard view's current height plus the strip height. For example,
     * 600 + 120 gives a 720 px palette.
     */
    public final void updatePaletteLayout() {
        if (keyboardView != null) {
            keyboardHeight = keyboardView.getHeight();
        }
        if (emojiPopupView != null) {
            emojiPopupView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight + suggestionsHeight));
        }
        // The sticker footer takes the current keyboard's occupied width. A failure here, such as
        // having no keyboard, is printed and the palette stays sized.
        try {
            EmojiView.setStickerFooterWidth(getKeyboard().occupiedWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids in the alternate set (9, 13, 14, 15, 16) return to base layout 9, and all other ids
     * return to 0.
     */
    public final void showDefaultKeyboard() {
        SuggestionMode mode = this.getKeyboard().mode;
        if (mode != null) {
            int elementId = mode.elementId;
            if (elementId == 9 || elementId == 14 || elementId == 13 || elementId == 16 || elementId == 15) {
                this.showKeyboard(9);
                return;
            }
        }

        this.showKeyboard(0);
    }

    /**
     * A new themed context is built, and the cached keyboards are cleared, only when no context
     * exists yet or the theme changed; the method then returns true. KeyboardTheme declares no
     * equals, so the comparison is by reference, and the same theme object counts as unchanged and
     * returns false.
     */
    public final boolean updateTheme(LatinIME ime, KeyboardTheme theme) {
        if (this.themedContext == null || !theme.equals(this.theme)) {
            this.theme = theme;
            this.themedContext = new ContextThemeWrapper(ime, theme.themeStyle);
            LayoutSet.keyboardCache.clear();
            return true;
        } else {
            return false;
        }
    }

    /**
     * An emoji chosen in the palette is typed into the field, after the word being composed, as
     * the keyboard types any other character.
     */
    @Override
    public void onInput(String emoji) {
        WordComposer composer = WordComposer.getInstance();
        // The word being composed is committed as typed and the composer is reset. This makes the
        // emoji land after that word, and the next key press starts a new word.
        if (composer.isComposingWord()) {
            LatinIME.richInputConnection.commitText(composer.typedWord.toString());
            composer.reset();
        }
        LatinIME.richInputConnection.commitText(emoji);
    }

    /**
     * A tapped emoji goes to the input listener, this controller unless another one registered.
     */
    @Override
    public void onClick(View view, String emoji, boolean fromRecent) {
        EmojiManager.inputListener.onInput(emoji);
    }

    /**
     * The palette's variant popup is shown in this controller's popup window, over the tapped cell.
     */
    @Override
    public void onShow(View anchor, View content) {
        popupWindow.setContentView(content);
        // A drop-down's top normally sits at the anchor's bottom. Moving it up by twice the
        // anchor's height places it one cell above the cell. For example, with a 100 px cell, the
        // popup's top sits 100 px above the cell's top.
        popupWindow.showAsDropDown(anchor, 0, -2 * anchor.getHeight());
    }

    /**
     * Closes the variant popup if it is open. When it is already closed, nothing happens.
     */
    @Override
    public void onDismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The palette's backspace deletes like the keyboard's delete key (-5).
     */
    @Override
    public void onBackspace() {
        ime.onKey(Keyboard.KEYCODE_DELETE, null);
    }

    /**
     * A tapped sticker is shared.
     */
    @Override
    public void onClick(View view, Sticker sticker) {
        shareSticker(sticker);
    }

    static {
        instance = new KeyboardController();
    }
}
