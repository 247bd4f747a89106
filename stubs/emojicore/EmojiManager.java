// Stand-in for the AXEmojiView library (not served here): the palette's shared state: listeners, theme, categories and recents.
package emojicore;

import android.content.Context;

import emojicategory.EmojiCategory;
import emojilisteners.EmojiActionListener;
import emojilisteners.EmojiInputListener;
import emojilisteners.EmojiPopupListener;
import emojilisteners.EmojiViewListener;
import emojilisteners.StickerListener;
import emojirecent.RecentEmojis;

public class EmojiManager {
    public static EmojiInputListener inputListener;
    public static EmojiPopupListener popupListener;
    public static EmojiViewListener viewListener;
    public static StickerListener stickerListener;
    public static EmojiActionListener actionListener;
    /** Set by the first palette view made (EmojiView). */
    public static Context context;
    public static EmojiTheme theme = new EmojiTheme();
    public static boolean extraTabEnabled = false;
    private static final EmojiManager instance = new EmojiManager();
    private static RecentEmojis recentManager;

    public final EmojiCategory[] categories = {
            new EmojiCategory(android.R.drawable.btn_star_big_on,
                    "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE0A", "\uD83D\uDE09", "\uD83D\uDE0E", "\uD83D\uDE22", "\uD83D\uDE21",
                    "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4C", "\uD83D\uDE4F"),
            new EmojiCategory(android.R.drawable.ic_menu_compass,
                    "\uD83D\uDC36", "\uD83D\uDC31", "\uD83D\uDC18", "\uD83E\uDD9A", "\uD83C\uDF33", "\uD83C\uDF38", "\uD83C\uDF3B", "\u2600\uFE0F"),
            new EmojiCategory(android.R.drawable.ic_menu_gallery,
                    "\uD83C\uDF5B", "\uD83C\uDF5A", "\uD83E\uDD6D", "\uD83C\uDF4C", "\uD83E\uDD65", "\u2615", "\uD83C\uDF70", "\uD83C\uDF6C"),
            new EmojiCategory(android.R.drawable.ic_menu_camera,
                    "\u26BD", "\uD83C\uDFCF", "\uD83C\uDFC6", "\uD83C\uDFB5", "\uD83C\uDFA8", "\uD83C\uDF89", "\uD83C\uDF81", "\uD83E\uDE94"),
            new EmojiCategory(android.R.drawable.ic_menu_mapmode,
                    "\uD83D\uDE97", "\uD83D\uDE8C", "\uD83D\uDE82", "\u2708\uFE0F", "\uD83D\uDEE5", "\uD83C\uDFE0", "\uD83D\uDED5", "\uD83C\uDF0D"),
            new EmojiCategory(android.R.drawable.ic_menu_info_details,
                    "\uD83D\uDCF1", "\uD83D\uDCBB", "\uD83D\uDCDA", "\u270F\uFE0F", "\uD83D\uDD11", "\uD83D\uDCA1", "\u23F0", "\uD83D\uDCF7"),
            new EmojiCategory(android.R.drawable.ic_menu_send,
                    "\u2764\uFE0F", "\uD83D\uDC94", "\u2705", "\u274C", "\u2B50", "\uD83D\uDD25", "\uD83D\uDCAF", "\u0BF8"),
            new EmojiCategory(android.R.drawable.ic_menu_agenda,
                    "\uD83C\uDDEE\uD83C\uDDF3", "\uD83C\uDDF1\uD83C\uDDF0", "\uD83C\uDDF8\uD83C\uDDEC", "\uD83C\uDDF2\uD83C\uDDFE", "\uD83C\uDDFA\uD83C\uDDF8", "\uD83C\uDDEC\uD83C\uDDE7")
    };

    public static EmojiManager getInstance() {
        return instance;
    }

    public static RecentEmojis getRecentManager() {
        if (recentManager == null) {
            recentManager = new RecentEmojis(context);
        }
        return recentManager;
    }
}
