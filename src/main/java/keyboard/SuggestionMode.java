package keyboard;

import app.keyboard.LayoutSetParams;

/** Which keyboard of the layout set is shown: its element id (0-4 English, 9/13-16 Tamil, 19 Panini keypad). */
public final class SuggestionMode {
    public final int elementId;
    public final LayoutSetParams params;

    public SuggestionMode(int elementId, LayoutSetParams params) {
        this.elementId = elementId;
        this.params = params;
    }

    @Override
    public String toString() {
        // Only elementId is printed; params is left out.
        return "SuggestionMode{elementId=" + elementId + "}";
    }
}
