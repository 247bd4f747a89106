// Stand-in for the AXEmojiView library (not served here): the palette's colours and which bars it shows.
package emojicore;

public class EmojiTheme {
    public boolean categoryBarVisible = true;
    public boolean extraTabHidden = true;
    public int indicatorColor = 0xFF4285F4;
    public boolean dividerVisible = true;
    public int barBackgroundColor = 0xFFEBEBEB;
}
