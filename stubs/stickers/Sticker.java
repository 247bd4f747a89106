// Stand-in for the AXEmojiView library (not served here): one sticker of the sticker page, made from a text.
package stickers;

public class Sticker {
    public final String text;

    public Sticker(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
