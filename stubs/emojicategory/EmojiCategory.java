// Stand-in for the AXEmojiView library (not served here): one tab of the palette: its icon and its emoji.
package emojicategory;

import java.util.Arrays;
import java.util.List;

public class EmojiCategory {
    private final int icon;
    private final List<String> emojis;

    public EmojiCategory(int icon, String... emojis) {
        this.icon = icon;
        this.emojis = Arrays.asList(emojis);
    }

    public int getIcon() {
        return icon;
    }

    public List<String> getEmojis() {
        return emojis;
    }
}
