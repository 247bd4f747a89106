// Stand-in for the AXEmojiView library (not served here): the palette's own keys.
package emojilisteners;

public interface EmojiViewListener {
    void onBackspace();
}
