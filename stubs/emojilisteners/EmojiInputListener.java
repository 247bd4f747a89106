// Stand-in for the AXEmojiView library (not served here): where a chosen emoji is typed.
package emojilisteners;

public interface EmojiInputListener {
    void onInput(String emoji);
}
