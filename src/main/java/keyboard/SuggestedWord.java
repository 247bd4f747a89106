package keyboard;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

/** A key; on the Panini keypad its label and output are replaced by suggested words. */
public final class SuggestedWord extends Keyboard.Key {
    public final int code;

    public SuggestedWord(Resources res, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
        super(res, parent, x, y, parser);
        // Keeps the first of the codes the key was built with, read once when the key is created.
        this.code = codes[0];
    }
}
