// Stand-in for the AXEmojiView library (not served here): the recently typed emoji, newest first, kept in preferences.
package emojirecent;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecentEmojis {
    public static final List<String> recentList = new ArrayList<>();
    private static final int MAX = 32;
    private final SharedPreferences preferences;

    public RecentEmojis(Context context) {
        preferences = context.getSharedPreferences("emoji_recent", Context.MODE_PRIVATE);
        recentList.clear();
        String saved = preferences.getString("recent", "");
        if (!saved.isEmpty()) {
            recentList.addAll(Arrays.asList(saved.split(" ")));
        }
    }

    public void add(String emoji) {
        recentList.remove(emoji);
        recentList.add(0, emoji);
        while (recentList.size() > MAX) {
            recentList.remove(recentList.size() - 1);
        }
        preferences.edit().putString("recent", TextUtils.join(" ", recentList)).apply();
    }
}
